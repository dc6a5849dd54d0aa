/*
 * Binds one contact row in several layouts, with one method per kind of screen: alphabetical lists
 * from app entities or from IM contacts, an add-friend row, a plain line row, a search result, a
 * list row with a status button, and a block-list row. The list binders show the letter header at
 * position 0 or where the letter from PinyinUtils.getLetter differs from the previous item's.
 * Status buttons report clicks through OnAddListener or OnRemoveListener. Each binder sets only
 * some views, so a recycled row keeps state in the views a binder leaves alone.
 */
package me.tallaro.android.bydeal.module.message.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.biz.im.ImManager;
import me.tallaro.android.bydeal.base.entity.contact.BlockContactEntity;
import me.tallaro.android.bydeal.base.entity.contact.LinkContactsEntity;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.NameAbbrUtils;
import me.tallaro.android.bydeal.base.util.PinyinUtils;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.base.PhoneTextView;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

/**
 * 联系人列表项
 */
public class LinkContactCompt extends AutoLinearLayout {
    /**
     * Status codes compared against LinkContactsEntity.getStatus(); only FRIENDS is tested here,
     * and any other value gets the add button.
     */
    public static final int ADD = 0;
    public static final int FRIENDS = 1;
    public static final int APPLICATION = 2;
    public static final int REFUSE = 3;

    TextView tvLetter;
    CircleImageView ivHead;
    TextView tvHead;
    TextView tvName;
    TextView tvReal;
    TextView tvPost;
    TextView tvStatus;

    /**
     * Either listener may stay null; the click handlers check before calling.
     */
    OnRemoveListener onRemoveListener;
    OnAddListener onAddListener;

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    public void setOnAddListener(OnAddListener onAddListener) {
        this.onAddListener = onAddListener;
    }

    public LinkContactCompt(Context context) {
        this(context, null);
    }

    public LinkContactCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.item_link_contact, this);
        // The clickable background is set once here rather than in the binders, so every row keeps
        // it.
        setBackgroundResource(R.drawable.bg_click_default);
        tvLetter = (TextView) findViewById(R.id.tv_letter);
        ivHead = (CircleImageView) findViewById(R.id.iv_head);
        tvHead = (TextView) findViewById(R.id.tv_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvReal = (TextView) findViewById(R.id.tv_real);
        tvPost = (TextView) findViewById(R.id.tv_post);
        tvStatus = (TextView) findViewById(R.id.tv_status);
    }

    /**
     * Shows the avatar or a default image, the nickname and a letter header. For nicknames Adam,
     * Alice, Bob where getLetter gives A, A, B, positions 0 and 2 show a header and position 1
     * hides it. Position must index into the given list, since the entry at position - 1 is read
     * from it.
     */
    public void setData(final LinkContactsEntity contactsEntity, final int position, List<LinkContactsEntity> contactsEntities) {
        if (TextUtils.isEmpty(contactsEntity.getHeadUrl())) {
            ivHead.setImageResource(R.mipmap.ic_my_default_white);
        } else {
            ImageLoader.load(ivHead, contactsEntity.getHeadUrl());
        }
        tvLetter.setText(PinyinUtils.getLetter(contactsEntity.getNick()));

        tvName.setText(contactsEntity.getNick());

        // An empty nickname hides the name view instead of leaving a blank line.
        if (TextUtils.isEmpty(contactsEntity.getNick())) {
            tvName.setVisibility(GONE);
        } else {
            tvName.setVisibility(VISIBLE);
        }

        if (position == 0) {
            tvLetter.setVisibility(VISIBLE);
        } else {
            if (!TextUtils.equals(PinyinUtils.getLetter(contactsEntity.getNick()), PinyinUtils.getLetter(contactsEntities.get(position - 1).getNick()))) {
                tvLetter.setVisibility(VISIBLE);
            } else {
                tvLetter.setVisibility(GONE);
            }
        }

    }

    /**
     * Same letter-header rule as the entity list, but every name comes from the IM SDK's profile
     * lookup by user id and ImManager.appKey. If the kit, the contact service or this contact's
     * profile is null, the method returns without touching any view.
     */
    public void setData(final IYWContact contacts, int position, List<IYWContact> contactsEntities) {
        YWIMKit ywimKit = ImManager.getInstance().getImKit();
        if (null != ywimKit) {
            IYWContactService contactService = ywimKit.getContactService();
            if (null != contactService) {
                IYWContact contact = contactService.getContactProfileInfo(contacts.getUserId(), ImManager.appKey);
                if (null != contact) {

                    if (TextUtils.isEmpty(contact.getAvatarPath())) {
                        ivHead.setImageResource(R.mipmap.ic_my_default_white);
                    } else {
                        ImageLoader.load(ivHead, contact.getAvatarPath());
                    }
                    // IM rows hide the real-name and post lines.
                    tvReal.setVisibility(GONE);
                    tvPost.setVisibility(GONE);
                    tvLetter.setText(PinyinUtils.getLetter(contact.getShowName()));
                    tvName.setText(contact.getShowName());

                    if (position == 0) {
                        tvLetter.setVisibility(VISIBLE);
                    } else {
                        // The previous row's name is fetched again through the service; if that
                        // profile is missing, the header is hidden rather than shown.
                        IYWContact iywContact = contactService.getContactProfileInfo(contactsEntities.get(position - 1).getUserId(), ImManager.appKey);
                        if (null != iywContact) {
                            if (!TextUtils.equals(PinyinUtils.getLetter(contact.getShowName()), PinyinUtils.getLetter(iywContact.getShowName()))) {
                                tvLetter.setVisibility(VISIBLE);
                            } else {
                                tvLetter.setVisibility(GONE);
                            }
                        } else {
                            tvLetter.setVisibility(GONE);
                        }
                    }
                }

            }
        }
    }


    /**
     * Add-friend row: always shows the name abbreviation instead of an image, and never a letter
     * header. Any status other than FRIENDS gets an enabled add button wired to onAddListener;
     * FRIENDS gets a disabled white label.
     */
    public void setData(final LinkContactsEntity contactsEntity) {
        ivHead.setVisibility(GONE);
        tvHead.setVisibility(VISIBLE);
        tvHead.setText(NameAbbrUtils.abbreviate(contactsEntity.getName()));
        tvLetter.setVisibility(GONE);

        tvName.setText(contactsEntity.getNick());

        tvStatus.setVisibility(VISIBLE);
        if (FRIENDS != contactsEntity.getStatus()) {
            tvStatus.setEnabled(true);
            tvStatus.setBackgroundResource(R.drawable.shape_soffd500_co3dp);
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.txt_333333));
            // TextView.setTextSize(float) takes scaled pixels, so this is 28sp.
            tvStatus.setTextSize(28);
            tvStatus.getLayoutParams().width = AutoLayoutUtils.scale(120);
            tvStatus.setGravity(Gravity.CENTER);
            tvStatus.setText(getContext().getString(R.string.add));
            tvStatus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onAddListener) {
                        onAddListener.onAdd();
                    }
                }
            });
        } else {
            // The text size, width, gravity and click listener set in the add branch are not reset
            // here, so a recycled row keeps them.
            tvStatus.setEnabled(false);
            tvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.txt_666666));
            tvStatus.setText(getContext().getString(R.string.already));
        }
    }

    /**
     * Single-line row with no letter header and no post line; the avatar falls back to the default
     * image as in the list binder.
     */
    public void setLineData(final LinkContactsEntity contactsEntity) {
        if (TextUtils.isEmpty(contactsEntity.getHeadUrl())) {
            ivHead.setImageResource(R.mipmap.ic_my_default_white);
        } else {
            ImageLoader.load(ivHead, contactsEntity.getHeadUrl());
        }
        tvLetter.setVisibility(GONE);

        tvName.setText(contactsEntity.getNick());

        if (TextUtils.isEmpty(contactsEntity.getNick())) {
            tvName.setVisibility(GONE);
        } else {
            tvName.setVisibility(VISIBLE);
        }

        tvPost.setVisibility(GONE);
    }

    /**
     * Search result: the name shown is the real name if present, otherwise the nickname, otherwise
     * the phone number, and the head text is abbreviated from that same value.
     */
    public void setSearchNewFriend(final LinkContactsEntity contactsEntity) {
        if (!TextUtils.isEmpty(contactsEntity.getHeadUrl())) {
            ivHead.setVisibility(VISIBLE);
            tvHead.setVisibility(GONE);
            ImageLoader.load(ivHead, contactsEntity.getHeadUrl());
        } else {
            // With no head URL the text circle is shown; its text is filled in below.
            ivHead.setVisibility(GONE);
            tvHead.setVisibility(View.VISIBLE);
        }

        tvLetter.setVisibility(GONE);
        tvPost.setText(contactsEntity.getPhone());
        tvPost.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(contactsEntity.getReal())) {
            tvHead.setText(NameAbbrUtils.abbreviate(contactsEntity.getReal()));
            tvName.setText(contactsEntity.getReal());
        } else if (!TextUtils.isEmpty(contactsEntity.getNick())) {
            tvHead.setText(NameAbbrUtils.abbreviate(contactsEntity.getNick()));
            tvName.setText(contactsEntity.getNick());
        }

        // With neither name, the head text is cleared and the abbreviation goes into the hint,
        // which a TextView shows only while its text is empty; the phone number then stands in as
        // the name.
        if (TextUtils.isEmpty(contactsEntity.getReal()) && TextUtils.isEmpty(contactsEntity.getNick())) {
            tvHead.setText(null);
            tvHead.setHint(NameAbbrUtils.abbreviate(contactsEntity.getPhone()));
            tvName.setText(contactsEntity.getPhone());
        }
    }

    /**
     * List row with phone and status. The head URL image is loaded into ivHead, but ivHead is then
     * hidden and the nickname abbreviation shown, so the user sees the text circle. The phone is
     * formatted by PhoneTextView.formatPhone with a space separator. The status button follows the
     * add-friend row's rule, and the letter header follows the previous-item rule.
     */
    public void setData(LinkContactsEntity contactsEntity, int position, List<LinkContactsEntity> contactsEntities, boolean hideStatus) {
        if (TextUtils.isEmpty(contactsEntity.getHeadUrl())) {
            ivHead.setImageResource(R.mipmap.ic_my_default_white);
        } else {
            ImageLoader.load(ivHead, contactsEntity.getHeadUrl());
        }
        ivHead.setVisibility(GONE);
        tvHead.setVisibility(VISIBLE);
        tvHead.setText(NameAbbrUtils.abbreviate(contactsEntity.getNick()));

        tvLetter.setText(PinyinUtils.getLetter(contactsEntity.getNick()));

        tvName.setText(contactsEntity.getNick());

        tvPost.setText(PhoneTextView.formatPhone(contactsEntity.getPhone(), " "));
        tvPost.setVisibility(VISIBLE);

        if (FRIENDS != contactsEntity.getStatus()) {
            tvStatus.setEnabled(true);
            tvStatus.setBackgroundResource(R.drawable.shape_soffd500_co3dp);
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.txt_333333));
            tvStatus.setTextSize(28);
            tvStatus.getLayoutParams().width = AutoLayoutUtils.scale(120);
            tvStatus.setGravity(Gravity.CENTER);
            tvStatus.setText(getContext().getString(R.string.add));
            tvStatus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onAddListener) {
                        onAddListener.onAdd();
                    }
                }
            });
        } else {
            tvStatus.setEnabled(false);
            tvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.txt_666666));
            tvStatus.setText(getContext().getString(R.string.already));
        }

        if (position == 0) {
            tvLetter.setVisibility(VISIBLE);
        } else {
            if (!TextUtils.equals(PinyinUtils.getLetter(contactsEntity.getNick()), PinyinUtils.getLetter(contactsEntities.get(position - 1).getNick()))) {
                tvLetter.setVisibility(VISIBLE);
            } else {
                tvLetter.setVisibility(GONE);
            }
        }
        // Applied last, so hideStatus overrides the visibility the status branches leave; a hidden
        // button still has its state updated.
        tvStatus.setVisibility(hideStatus ? GONE : VISIBLE);

    }

    /**
     * Block-list row: the letter comes from the entity rather than PinyinUtils and shows only when
     * the caller marks this row as first in its group. The remove button is always enabled and
     * calls onRemoveListener.
     */
    public void setBlockData(BlockContactEntity entity, boolean isFirst) {
        ivHead.setVisibility(GONE);
        tvLetter.setText(entity.getFirstLetter());

        tvName.setText(entity.getUserName());

        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setEnabled(true);
        tvStatus.setText(getContext().getString(R.string.block_remove));
        tvStatus.setBackgroundResource(R.drawable.shape_soffd500_co3dp);
        tvStatus.setTextColor(getContext().getResources().getColor(R.color.txt_333333));
        tvStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onRemoveListener) {
                    onRemoveListener.onRemove();
                }
            }
        });
        tvPost.setVisibility(GONE);
        tvLetter.setVisibility(isFirst ? VISIBLE : GONE);
    }

    /**
     * Fired with no arguments, so the row's data is not passed back.
     */
    public interface OnRemoveListener {
        void onRemove();
    }

    public interface OnAddListener {
        void onAdd();
    }
}
