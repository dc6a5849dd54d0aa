/*
 * Customizes the IM SDK's chat page. It builds a title bar that names the P2P contact or the
 * tribe, restyles the input bar, the record button and the message bubbles, and watches the IM
 * connection. onActivityCreated registers a listener that counts reconnect attempts; once there
 * are too many, it logs out and shows a reconnect banner that lives inside the title view.
 * showReconnectView therefore depends on reconnectView, which only getCustomTitleView assigns.
 * getCustomTitleView also registers this object with EventBus, and onDestory undoes that
 * registration and the listener registration.
 */
package me.tallaro.android.bydeal.base.biz.im;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.model.YWInputViewPlugin;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.fundamental.widget.RecordButton;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.lib.presenter.conversation.P2PConversation;
import com.alibaba.mobileim.lib.presenter.conversation.TribeConversation;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.biz.im.event.ImEvent;
import me.tallaro.android.bydeal.base.entity.message.IMMessageEntity;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.statusbar.OSUtil;
import me.tallaro.android.bydeal.base.util.statusbar.StatusBarModeUtil;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomChattingUi extends IMChattingPageUI {


    private TextView titleView;
    /**
     * Counts consecutive onReConnecting callbacks; only onReConnected resets it to 0.
     */
    private int retryCount = 0;
    /**
     * Banner inside the custom title view; it stays null until getCustomTitleView has run.
     */
    private View reconnectView;
    private UserEntity mConversationUser;
    /**
     * Host activity captured in getCustomTitleView, later used to finish the page on an ImEvent
     * and to show error toasts.
     */
    private Activity activity;
    /**
     * Kept so that onDestory can remove the same listener instance it registered.
     */
    private IYWConnectionListener connectionListener;

    /**
     * Tints the status bar, then picks a ROM-specific mode: 1 on MIUI, 2 on Flyme. Other ROMs keep
     * the default mode.
     */
    protected void setStatusBarColor(Activity activity) {
        OSUtil.ROM_TYPE systemType = OSUtil.getRomType();

        // Setting the visibility to 0 on API 23+ clears any flag left on the decor view, such as
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            activity.getWindow().getDecorView().setSystemUiVisibility(0);

        // The third argument is StatusBarUtil's overlay alpha on a 0–255 scale, so 51 is about 20
        // percent.
        StatusBarUtil.setColor(activity, activity.getResources().getColor(R.color.statusBarColor), 51);
        if (systemType == OSUtil.ROM_TYPE.MIUI_ROM)
            StatusBarModeUtil.setStatusBarMode(activity, 1);
        else if (systemType == OSUtil.ROM_TYPE.FLYME_ROM)
            StatusBarModeUtil.setStatusBarMode(activity, 2);
    }

    public CustomChattingUi(Pointcut pointcut) {
        super(pointcut);
    }


    /**
     * The listener is registered before the super call, so reconnect events are counted from the
     * moment the page exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState, final Fragment fragment, YWConversation conversation) {
        setStatusBarColor(fragment.getActivity());
        // Assigning the field inside the call keeps a reference for removeConnectionListener in
        // onDestory.
        ImManager.getInstance().addConnectionListener(connectionListener = new IYWConnectionListener() {
            @Override
            public void onReConnecting() {
                // after too many automatic retries, offer a manual reconnect instead
                if (retryCount > 5) {
                    // This dereferences reconnectView, so it relies on getCustomTitleView having
                    // already run.
                    showReconnectView(fragment.getContext());
                    ImManager.getInstance().
                            logout(null);
                }
                // The increment comes after the check, so calls 1–6 see 0–5 and only the 7th
                // consecutive callback (count 6) shows the banner. Every later callback repeats
                // the banner and the logout until onReConnected resets the count.
                retryCount++;
            }

            @Override
            public void onReConnected() {
                retryCount = 0;
            }

            @Override
            public void onDisconnect(int i, String s) {

            }
        });
        super.onActivityCreated(savedInstanceState, fragment, conversation);
    }

    /**
     * Ids matched against plugin.getId() in adjustCustomInputViewPlugins: 0 is the toggle
     * CheckBox, 1 the text input, 2 the expression button and 3 the expand button.
     */
    private static final int VOICE_PLUGIN_ID_FILE = 0;

    private static final int VOICE_PLUGIN_ID_INPUT = 1;

    private static final int VOICE_PLUGIN_ID_EXPRESSION = 2;

    private static final int VOICE_PLUGIN_ID_APPEND = 3;

    /**
     * Restyles the SDK's plugin views in place, then returns the superclass result, so the SDK
     * still decides the list's contents and order. A null or empty list skips styling, and plugins
     * with other ids are left untouched.
     */
    @Override
    public List<YWInputViewPlugin> adjustCustomInputViewPlugins(Fragment fragment, YWConversation conversation, List<YWInputViewPlugin> inputViewPlugins) {
        if (inputViewPlugins != null && inputViewPlugins.size() > 0) {
            for (YWInputViewPlugin plugin : inputViewPlugins) {
                switch (plugin.getId()) {
                    case VOICE_PLUGIN_ID_FILE:
                        View view = plugin.getView();
                        // Only a CheckBox gets the voice/keyboard background; any other view type
                        // is left as it is.
                        if (view instanceof CheckBox) {
                            ((CheckBox) view).setBackgroundResource(R.drawable.im_voice_keyboard);
                        }
                        break;
                    case VOICE_PLUGIN_ID_INPUT:
                        View textView = plugin.getView().findViewById(R.id.chat_inputtext);
                        // Copies the right padding into the left to make the horizontal padding
                        // symmetric, e.g. left 10, right 24 becomes 24/24.
                        textView.setPadding(textView.getPaddingRight(), textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
                        textView.setBackgroundResource(R.drawable.shape_sowhite_stedeeee_co15dp);
                        break;
                    case VOICE_PLUGIN_ID_EXPRESSION:
                        plugin.getView().setBackgroundResource(R.mipmap.im_expression);
                        break;
                    case VOICE_PLUGIN_ID_APPEND:
                        View appendView = plugin.getView().findViewById(R.id.reply_bar_expand);
                        appendView.setBackgroundResource(R.mipmap.im_more);
                        break;
                }
            }
        }
        return super.adjustCustomInputViewPlugins(fragment, conversation, inputViewPlugins);
    }

    /**
     * Returns color resource ids rather than color ints: received messages use txt_333333 and sent
     * ones use rgb_33.
     */
    @Override
    public int getCustomTextColor(YWConversation conversation, boolean bIsReceived, int position) {
        if (bIsReceived) {
            return R.color.txt_333333;
        } else {
            return R.color.rgb_33;
        }
    }

    /**
     * Runs on every draw of the record button, so the label follows the press state: "release to
     * end" while long-pressed and "hold to talk" otherwise.
     */
    @Override
    public void onCustomDrawRecordButton(Canvas canvas, RecordButton button) {
        if (button.isLongPress()) {
            button.setText("松开 结束");
        } else {
            button.setText("按住 说话");
        }
        button.setBackgroundResource(R.drawable.shape_sowhite_stedeeee_co15dp);
        // AutoLayoutUtils scales the 30 design units to screen pixels, which is why the unit is
        // COMPLEX_UNIT_PX.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoLayoutUtils.getScaledSize(30));
        button.setTextColor(button.getResources().getColor(R.color.rgb_33));
        button.getPaint().setFakeBoldText(true);
    }

    /**
     * Shows the banner and wires its button to log in again with ImManager's stored user id and
     * password. Calling this again replaces the click listener rather than stacking a second one.
     */
    private void showReconnectView(final Context context) {
        reconnectView.setVisibility(View.VISIBLE);
        final View button = reconnectView.findViewById(R.id.tv_reconnect);
        final TextView messageView = (TextView) reconnectView.findViewById(R.id.tv_connect_msg);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the button while the login is pending, so it cannot be tapped twice.
                button.setVisibility(View.GONE);
                messageView.setText(context.getString(R.string.connecting));
                ImManager imManager = ImManager.getInstance();
                imManager.login(imManager.getImUserId2(), imManager.getImPwd2(), new IWxCallback() {
                    @Override
                    public void onSuccess(Object... o) {
                        // On success only the banner is hidden; retryCount is reset separately
                        // when the listener receives onReConnected.
                        reconnectView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(int i, String s) {
                        // On failure the button comes back so the user can retry, and the failure
                        // text is shown both in the banner and as a toast.
                        button.setVisibility(View.VISIBLE);
                        messageView.setText(context.getString(R.string.connect_fail));
                        ToastUtils.showToast(context, R.string.connect_fail);
                    }

                    @Override
                    public void onProgress(int i) {

                    }
                });
            }
        });
    }



    @Override
    public int getDefaultHeadImageResId() {
        return R.mipmap.ic_my_default_white;
    }

    @Override
    public int getChattingBackgroundResId() {
        return R.color.appBackground;
    }


    /**
     * isSelf selects the right-hand bubble for the user's own messages and the left-hand one for
     * others.
     */
    @Override
    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message, boolean isSelf) {
        return isSelf ? R.drawable.ic_im_right_bg : R.drawable.ic_im_left_bg;
    }

    /**
     * Unregisters from EventBus only if registered, then removes the connection listener so the
     * SDK stops calling into this page and its fragment. The superclass cleanup runs last.
     */
    @Override
    public void onDestory() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ImManager.getInstance().removeConnectionListener(connectionListener);
        super.onDestory();
    }

    /**
     * Builds the title bar and assigns activity, reconnectView and titleView, which the other
     * methods rely on. The isRegistered guard keeps repeated calls from registering with EventBus
     * twice.
     */
    @Override
    public View getCustomTitleView(final Fragment fragment, Context context, LayoutInflater layoutInflater, final YWConversation conversation) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        activity = fragment.getActivity();
        // Inflating against a throwaway RelativeLayout with attachToRoot false lets the XML layout
        // params resolve without attaching the view anywhere.
        final View customTitleView = layoutInflater.inflate(R.layout.custom_layout_chatting_ui_title_bar, new RelativeLayout(context), false);
        customTitleView.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.getActivity().finish();
            }
        });
        reconnectView = customTitleView.findViewById(R.id.layout_reconnect);
        titleView = (TextView) customTitleView.findViewById(R.id.toolbar_title);
        ImageView rightIconView = (ImageView) customTitleView.findViewById(R.id.img_right_icon);
        // Without "extra_bundle" the right icon keeps its layout visibility; with it,
        // "showRightMenu" defaults to true.
        Bundle bundle = activity.getIntent().getBundleExtra("extra_bundle");
        if (null != bundle) {
            rightIconView.setVisibility(bundle.getBoolean("showRightMenu", true) ? View.VISIBLE : View.GONE);
        }
        // For a tribe the title starts as the tribe id. It is replaced only if the tribe is found
        // and its name parses as JSON. If the name is empty or the tribe is unknown, the id
        // remains.
        if (conversation instanceof TribeConversation) {
            rightIconView.setImageResource(R.mipmap.ic_chat_group);
            YWIMCore imCore = ImManager.getInstance().getImKit().getIMCore();
            if (imCore != null) {
                IYWTribeService tribeService = imCore.getTribeService();
                if (tribeService != null) {
                    final long tribeId = ((TribeConversation) conversation).getTribeId();
                    titleView.setText(String.valueOf(tribeId));
                    YWTribe tribe = tribeService.getTribe(tribeId);
                    if (tribe != null) {
                        String tribeName = tribe.getTribeName();
                        // Tribe names are stored as JSON; the text is passed through
                        // MessageJsonFixer before Gson parses it into IMMessageEntity.
                        tribeName = MessageJsonFixer.fixJson(tribeName);
                        if (!TextUtils.isEmpty(tribeName)) {
                            try {
                                Gson gson = new Gson();
                                IMMessageEntity entity = gson.fromJson(tribeName, IMMessageEntity.class);
                                if (entity != null) {
                                    // A one-element array lets the anonymous callbacks read and
                                    // update the name; getN() is preferred, with getName() as the
                                    // fallback.
                                    final String[] names = new String[]{entity.getN()};
                                    if (TextUtils.isEmpty(names[0]))
                                        names[0] = entity.getName();

                                    if (!TextUtils.isEmpty(names[0]) && names[0].length() > 5) {
                                        // Names longer than 5 characters are cut, e.g. "ABCDEFG"
                                        // becomes "ABCDE...".
                                        names[0] = names[0].substring(0, 5).concat("...");
                                    }
                                    // Fetches the member list to add a count: 12 members gives
                                    // "ABCDE...(12)", an empty list shows the bare name, and an
                                    // error falls back to the tribe id.
                                    tribeService.getMembersFromServer(new IWxCallback() {
                                        @Override
                                        public void onSuccess(final Object... result) {
                                            // The callback result is applied on the main thread
                                            // because it updates the TextView.
                                            TaskRunner.runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    List<?> list = (List<?>) result[0];
                                                    if (CollectionUtils.isEmpty(list)) {
                                                        titleView.setText(names[0]);
                                                    } else {
                                                        names[0] = String.format(Locale.getDefault(), "%1$s(%2$d)", names[0], list.size());
                                                        titleView.setText(names[0]);
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(int code, String info) {
                                            com.orhanobut.logger.Logger.d(info);
                                            TaskRunner.runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    titleView.setText(String.valueOf(tribeId));
                                                }
                                            });
                                        }

                                        @Override
                                        public void onProgress(int i) {

                                        }
                                    }, tribeId);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If parsing throws, the fixed name string itself is shown as the
                                // title.
                                titleView.setText(tribeName);
                            }


                        } else {
                            titleView.setText(String.valueOf(tribeId));
                        }

                    }
                }
            }
        } else if (conversation instanceof P2PConversation) {
            rightIconView.setImageResource(R.mipmap.ic_chat_person);
            YWIMCore imCore = ImManager.getInstance().getImKit().getIMCore();
            if (imCore != null && imCore.getTribeService() != null) {
                IYWContact contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
                if (contact != null) {
                    String userId = contact.getUserId();
                    IYWContact profileInfo = imCore.getContactService().getContactProfileInfo(userId, ImManager.appKey);
                    if (profileInfo != null)
                        titleView.setText(profileInfo.getShowName());
                }
            }
        }

        // Tapping the icon opens the person page for a P2P chat or routes to ExtraActivity with
        // type "tribe" and the tribe id. Other conversation types do nothing.
        rightIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (conversation instanceof P2PConversation) {
                    gotoPersonView(conversation);
                } else if (conversation instanceof TribeConversation) {
                    long tribeId = ((TribeConversation) conversation).getTribeId();
                    ARouter.getInstance().build("/extra/ExtraActivity")
                            .withString("type", "tribe")
                            .withLong("tribeId", tribeId)
                            .navigation();
                }
            }
        });

        return customTitleView;

    }

    /**
     * Maps the IM user id to the app's UserEntity through the repository, then routes with that
     * entity's numeric id. It returns early when the IM core or tribe service is missing; errors
     * are toasted on the captured activity.
     */
    private void gotoPersonView(YWConversation conversation) {
        YWIMCore imCore = ImManager.getInstance().getImKit().getIMCore();
        if (imCore == null || imCore.getTribeService() == null) {
            return;
        }
        IYWContact contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
        if (contact != null) {
            String userId = contact.getUserId();
            RepoProvider.getInstance().getBizRepo().getUserInfoByImId(userId)
                    .subscribe(new RxSubscribe() {
                        @Override
                        protected void _onNext(Object o) {
                            UserEntity entity = (UserEntity) o;
                            ARouter.getInstance().build("/extra/ExtraActivity")
                                    .withString("type", "person")
                                    .withLong("id", entity.getId())
                                    .navigation();
                        }

                        @Override
                        protected void _onError(String code, String msg) {
                            ToastUtils.showToast(activity, msg);
                        }

                        @Override
                        protected void _onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });
        }

    }

    /**
     * Any ImEvent finishes the host activity. Before getCustomTitleView runs, activity is null and
     * the event is ignored.
     */
    @Subscribe
    public void onSubscribe(ImEvent imEvent) {
        if (activity != null)
            activity.finish();
    }
}
