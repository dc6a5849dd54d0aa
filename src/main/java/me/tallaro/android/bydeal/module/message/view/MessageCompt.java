/*
 * Shows one instant-messaging conversation as a horizontal list row: its avatar or group icon, its
 * title, the time and summary of the latest message, an unread badge and, for tribes, a user-type
 * tag. The constructors inflate item_conversion into the view itself and bind the child views.
 * setData is the entry point and fills all of them from a YWConversation. For tribe conversations,
 * the tribe's name is parsed as JSON to get the title and the tag. For one-to-one conversations,
 * the contact profile is looked up through the IM core held by ImManager.
 */
package me.tallaro.android.bydeal.module.message.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeType;
import com.alibaba.mobileim.lib.presenter.conversation.P2PConversation;
import com.alibaba.mobileim.lib.presenter.conversation.TribeConversation;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.google.gson.Gson;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.biz.im.ImManager;
import me.tallaro.android.bydeal.base.biz.im.MessageJsonFixer;
import me.tallaro.android.bydeal.base.entity.message.IMMessageEntity;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.TimeUtils;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class MessageCompt extends AutoLinearLayout {
    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;
    @BindView(R.id.tv_unread_num)
    TextView tvUnreadNum;
    @BindView(R.id.tv_last_time)
    TextView tvLastTime;
    @BindView(R.id.tv_last_content)
    TextView tvLastContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tribe_type)
    TextView tvTribeType;

    /**
     * Passes null attributes to the two-argument constructor, so both construction paths do the
     * same setup.
     */
    public MessageCompt(Context context) {
        this(context, null);
    }

    public MessageCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        // Inflation has to come before ButterKnife.bind, because the binding looks up the child
        // ids inside this view and fails if they are not there yet.
        inflate(context, R.layout.item_conversion, this);

        ButterKnife.bind(this);

    }

    /**
     * A count of zero hides the badge. Any other value shows it, and counts above 99 are capped in
     * the text: 150 shows as "99+", while 42 shows as "42".
     */
    public void setUnreadNum(int num) {
        tvUnreadNum.setVisibility(num == 0 ? GONE : VISIBLE);
        if (num > 99) {
            tvUnreadNum.setText("99+");
        } else {
            tvUnreadNum.setText(String.valueOf(num));
        }
    }

    /**
     * An empty or null time hides the time view. Otherwise the view shows the text as given.
     */
    private void setLastTime(String lastTime) {
        tvLastTime.setVisibility(TextUtils.isEmpty(lastTime) ? GONE : VISIBLE);
        tvLastTime.setText(lastTime);
    }


    /**
     * Like setLastTime, this hides the view when the text is empty and shows it otherwise.
     */
    private void setLastContent(String lastContent) {
        tvLastContent.setVisibility(TextUtils.isEmpty(lastContent) ? GONE : VISIBLE);
        tvLastContent.setText(lastContent);
    }

    /**
     * Picks the first non-empty value in this order: the nick, then the user id, then an empty
     * string. The row never shows null.
     */
    private void setUserName(TextView userNameView, String userId, String nick) {
        if (!TextUtils.isEmpty(nick)) {
            userNameView.setText(nick);
        } else if (!TextUtils.isEmpty(userId)) {
            userNameView.setText(userId);
        } else {
            userNameView.setText("");
        }
    }

    /**
     * Does nothing for a null conversation. Views that no branch reaches keep their earlier
     * values. For example, a conversation with no latest message leaves the content text as it
     * was.
     */
    public void setData(YWConversation data) {
        if (data == null) {
            return;
        }
        IYWContact userProfile;
        IYWTribeService tribeService;
        YWIMCore imCore = ImManager.getInstance().getImKit().getIMCore();
        YWTribe tribe;
        YWMessage lastestMessage = data.getLastestMessage();
        // Sets the time before the type-specific work, so every kind of conversation gets a time
        // label.
        setLastTime(TimeUtils.formatRelativeTime(data.getLatestTimeInMillisecond()));

        if (lastestMessage != null) {
            String conversionSummary = lastestMessage.getMessageBody().getSummary();
            // Uses the message body's summary when it has text, and falls back to the
            // conversation's own latest-content string when the summary is empty.
            if (conversionSummary.isEmpty()) {
                setLastContent(data.getLatestContent());
            } else {
                setLastContent(conversionSummary);
            }
        }

        setUnreadNum(data.getUnreadCount());
        // Tribe and one-to-one conversations take separate paths. Any other conversation type gets
        // only the time, content and unread count.
        if (data instanceof TribeConversation) {
            if (imCore != null) {
                tribeService = imCore.getTribeService();
                if (tribeService != null) {
                    tribe = tribeService.getTribe(((TribeConversation) data).getTribeId());
                    if (tribe != null) {
                        // Only the group and tribe types change the logo. For any other type, the
                        // logo stays as it was.
                        if (tribe.getTribeType() == YWTribeType.CHATTING_GROUP) {
                            ivLogo.setImageResource(R.mipmap.ic_tribe_group);
                        } else if (tribe.getTribeType() == YWTribeType.CHATTING_TRIBE) {
                            ivLogo.setImageResource(R.mipmap.ic_tribe_tribe);
                        }
                        // The tribe name holds a JSON object. MessageJsonFixer first adjusts the
                        // string, and then Gson maps it to IMMessageEntity.
                        String json = MessageJsonFixer.fixJson(tribe.getTribeName());
                        if (!TextUtils.isEmpty(json)) {
                            try {
                                IMMessageEntity imMessageEntity = new Gson().fromJson(json, IMMessageEntity.class);
                                if (imMessageEntity != null) {
                                    // The short key N wins over name when N is not empty.
                                    String name = TextUtils.isEmpty(imMessageEntity.getN()) ? imMessageEntity.getName() : imMessageEntity.getN();
                                    String fixName = name;
                                    // Names longer than nine characters are cut to nine and end
                                    // with "...". For example, an eleven-character name becomes
                                    // its first nine characters followed by "...". Shorter names
                                    // and null are passed through unchanged.
                                    if (name != null && name.length() > 9) {
                                        fixName = name.substring(0, 9).concat("...");
                                    }
                                    tvTitle.setText(fixName);

                                    String userType = imMessageEntity.getFlag();
                                    // A non-empty F value overrides flag as the user type.
                                    if (!TextUtils.isEmpty(imMessageEntity.getF())) {
                                        userType = imMessageEntity.getF();
                                    }
                                    if (TextUtils.isEmpty(userType)) {
                                        tvTribeType.setVisibility(INVISIBLE);
                                    } else {
                                        tvTribeType.setVisibility(VISIBLE);
                                        // The contains call tests whether userType is a substring
                                        // of the literal. Short forms such as "pa", or "pal",
                                        // therefore match the palmar tag. Both merchant kinds map
                                        // to the same label, and anything unrecognised hides the
                                        // tag.
                                        if ("palmar".contains(userType) || "pa".equals(userType)) {
                                            tvTribeType.setText(R.string.tribe_palmar);
                                        } else if ("personMerchant".contains(userType) || "pe".equals(userType)) {
                                            tvTribeType.setText(R.string.tribe_merchant);
                                        } else if ("aloneMerchant".contains(userType) || "me".equals(userType)) {
                                            tvTribeType.setText(R.string.tribe_merchant);
                                        } else {
                                            tvTribeType.setVisibility(INVISIBLE);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                tvTitle.setText(json);
                                tvTribeType.setVisibility(INVISIBLE);
                            }

                        }
                    }
                }
            }

        } else if (data instanceof P2PConversation) {
            // One-to-one rows never show the tribe-type tag.
            tvTribeType.setVisibility(INVISIBLE);
            if (imCore != null) {
                tribeService = imCore.getTribeService();
                if (tribeService != null) {
                    YWP2PConversationBody conversationBody = (YWP2PConversationBody) data.getConversationBody();
                    IYWContact iywContact = conversationBody.getContact();
                    if (iywContact != null) {
                        String userId = iywContact.getUserId();
                        // Looks up the profile by the contact's user id under ImManager.appKey.
                        // The avatar and title change only when a profile comes back.
                        userProfile = imCore.getContactService().getContactProfileInfo(userId, ImManager.appKey);
                        if (userProfile != null) {
                            // Loads the avatar path into the logo, with ic_my_default_white as the
                            // fallback image.
                            ImageLoader.loadImage(ivLogo, userProfile.getAvatarPath(), R.mipmap.ic_my_default_white);
                            tvTitle.setText(userProfile.getShowName());
                        }
                    }
                }
            }
        }

    }
}
