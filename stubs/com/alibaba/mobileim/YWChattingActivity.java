/*
 * Stand-in for the instant messaging SDK's chatting page, opened by YWIMKit's intents (the manifest
 * must declare com.alibaba.mobileim.YWChattingActivity). A plain screen: a title bar, the
 * conversation's text messages and an input bar to send text. The app's customisation, the
 * IMChattingPageUI bound with AdviceBinder, gets its hooks: the title bar view, the input bar items,
 * the record button's style, message bubbles, text colours, head image and background, and the
 * page's created and destroyed events. Messages arriving while it shows are added to it.
 */
package com.alibaba.mobileim;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.model.YWInputViewPlugin;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.RecordButton;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.lib.presenter.conversation.P2PConversation;
import com.alibaba.mobileim.lib.presenter.conversation.TribeConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one chat from the launching intent's extras. The activity closes at once when the user id
 * is empty, or when the intent has neither a group id nor a peer id; otherwise it adds one
 * ChattingFragment, and skips that on a restored state. The fragment gets the kit and conversation
 * through YWAPI and builds a title bar, a scrolling message list and an input bar. The
 * AdviceBinder chatting-page UI can replace or reorder each of these parts. Push listeners are
 * registered in onActivityCreated and removed in onDestroy. A push that matches this conversation
 * posts a redraw to the main thread, and each redraw marks the messages read, rebuilds every row
 * and scrolls to the end.
 */
public class YWChattingActivity extends FragmentActivity {

    /** The kit's user id and app key. */
    public static final String EXTRA_USER_ID = "ywim_user_id";
    public static final String EXTRA_APP_KEY = "ywim_app_key";
    /** The other user of a one-to-one chat. */
    public static final String EXTRA_PEER_USER_ID = "ywim_peer_user_id";
    /** The group of a group chat (a long). */
    public static final String EXTRA_TRIBE_ID = "ywim_tribe_id";

    /** Ids of the input bar items (YWInputViewPlugin.getId). */
    public static final int PLUGIN_VOICE_SWITCH = 0;
    public static final int PLUGIN_INPUT = 1;
    public static final int PLUGIN_EXPRESSION = 2;
    public static final int PLUGIN_APPEND = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (TextUtils.isEmpty(intent.getStringExtra(EXTRA_USER_ID))
                || (!intent.hasExtra(EXTRA_TRIBE_ID) && TextUtils.isEmpty(intent.getStringExtra(EXTRA_PEER_USER_ID)))) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ChattingFragment())
                    .commit();
        }
    }

    /** The page itself; the chatting page UI hooks get this fragment. */
    public static class ChattingFragment extends Fragment {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private YWIMCore core;
        private YWConversation conversation;
        private IMChattingPageUI ui;
        private ScrollView scrollView;
        private LinearLayout messageList;
        private EditText inputView;

        private final IYWP2PPushListener p2pPushListener = new IYWP2PPushListener() {
            @Override
            public void onPushMessage(IYWContact contact, List<YWMessage> messages) {
                if (conversation instanceof P2PConversation
                        && ((P2PConversation) conversation).getPeerUserId().equals(contact.getUserId())) {
                    refreshLater();
                }
            }
        };

        private final IYWTribePushListener tribePushListener = new IYWTribePushListener() {
            @Override
            public void onPushMessage(YWTribe tribe, List<YWMessage> messages) {
                if (conversation instanceof TribeConversation
                        && ((TribeConversation) conversation).getTribeId() == tribe.getTribeId()) {
                    refreshLater();
                }
            }
        };

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent intent = getActivity().getIntent();
            YWIMKit kit = YWAPI.getIMKitInstance(intent.getStringExtra(EXTRA_USER_ID),
                    intent.getStringExtra(EXTRA_APP_KEY));
            core = kit.getIMCore();
            if (intent.hasExtra(EXTRA_TRIBE_ID)) {
                conversation = kit.getConversationService().getTribeConversation(intent.getLongExtra(EXTRA_TRIBE_ID, 0));
            } else {
                conversation = kit.getConversationService().getP2PConversation(intent.getStringExtra(EXTRA_PEER_USER_ID));
            }
            ui = AdviceBinder.newChattingPageUI();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Context context = getActivity();
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            int background = ui.getChattingBackgroundResId();
            if (background != 0) {
                root.setBackgroundResource(background);
            }

            View titleView = ui.getCustomTitleView(this, context, inflater, conversation);
            if (titleView == null) {
                titleView = defaultTitleView(context);
            }
            root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            scrollView = new ScrollView(context);
            messageList = new LinearLayout(context);
            messageList.setOrientation(LinearLayout.VERTICAL);
            scrollView.addView(messageList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

            LinearLayout inputBar = new LinearLayout(context);
            inputBar.setOrientation(LinearLayout.HORIZONTAL);
            inputBar.setGravity(Gravity.CENTER_VERTICAL);
            int padding = dp(6);
            inputBar.setPadding(padding, padding, padding, padding);
            List<YWInputViewPlugin> plugins = ui.adjustCustomInputViewPlugins(this, conversation, inputPlugins(context));
            if (plugins != null) {
                for (YWInputViewPlugin plugin : plugins) {
                    LinearLayout.LayoutParams params = plugin.getId() == PLUGIN_INPUT
                            ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                            : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = padding;
                    inputBar.addView(plugin.getView(), params);
                }
            }
            root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return root;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            ui.onActivityCreated(savedInstanceState, this, conversation);
            core.getConversationService().addP2PPushListener(p2pPushListener);
            core.getConversationService().addTribePushListener(tribePushListener);
            showMessages();
        }

        @Override
        public void onDestroy() {
            core.getConversationService().removeP2PPushListener(p2pPushListener);
            core.getConversationService().removeTribePushListener(tribePushListener);
            mainHandler.removeCallbacksAndMessages(null);
            ui.onDestory();
            super.onDestroy();
        }

        private View defaultTitleView(Context context) {
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setPadding(0, dp(12), 0, dp(12));
            if (conversation instanceof TribeConversation) {
                long tribeId = ((TribeConversation) conversation).getTribeId();
                YWTribe tribe = core.getTribeService().getTribe(tribeId);
                title.setText(tribe == null ? String.valueOf(tribeId) : tribe.getTribeName());
            } else {
                String peer = ((P2PConversation) conversation).getPeerUserId();
                title.setText(core.getContactService().getContactProfileInfo(peer, core.getAppKey()).getShowName());
            }
            return title;
        }

        /** The input bar items, by id: see YWInputViewPlugin. */
        private List<YWInputViewPlugin> inputPlugins(Context context) {
            final FrameLayout inputArea = new FrameLayout(context);
            inputView = new EditText(context);
            inputView.setId(resourceId(context, "chat_inputtext"));
            inputView.setMaxLines(4);
            inputArea.addView(inputView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            final RecordButton recordButton = new RecordButton(context);
            recordButton.setVisibility(View.GONE);
            inputArea.addView(recordButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            recordButton.setOnPressChangeListener(new RecordButton.OnPressChangeListener() {
                @Override
                public void onPressChange(RecordButton button) {
                    ui.onCustomDrawRecordButton(new Canvas(), button);
                }
            });

            CheckBox voiceSwitch = new CheckBox(context);
            voiceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean voice) {
                    inputView.setVisibility(voice ? View.GONE : View.VISIBLE);
                    recordButton.setVisibility(voice ? View.VISIBLE : View.GONE);
                }
            });

            ImageView expression = new ImageView(context);
            expression.setMinimumWidth(dp(32));
            expression.setMinimumHeight(dp(32));

            LinearLayout appendArea = new LinearLayout(context);
            appendArea.setOrientation(LinearLayout.HORIZONTAL);
            appendArea.setGravity(Gravity.CENTER_VERTICAL);
            ImageView expand = new ImageView(context);
            expand.setId(resourceId(context, "reply_bar_expand"));
            appendArea.addView(expand, new LinearLayout.LayoutParams(dp(32), dp(32)));
            Button send = new Button(context);
            send.setText("\u53d1\u9001");
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendText();
                }
            });
            appendArea.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            List<YWInputViewPlugin> plugins = new ArrayList<>();
            plugins.add(new YWInputViewPlugin(PLUGIN_VOICE_SWITCH, voiceSwitch));
            plugins.add(new YWInputViewPlugin(PLUGIN_INPUT, inputArea));
            plugins.add(new YWInputViewPlugin(PLUGIN_EXPRESSION, expression));
            plugins.add(new YWInputViewPlugin(PLUGIN_APPEND, appendArea));
            return plugins;
        }

        private void sendText() {
            conversation.sendText(inputView.getText().toString(), new IWxCallback() {
                @Override
                public void onSuccess(Object... result) {
                    inputView.setText("");
                    showMessages();
                }

                @Override
                public void onError(int code, String info) {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onProgress(int progress) {
                }
            });
        }

        private void refreshLater() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && messageList != null) {
                        showMessages();
                    }
                }
            });
        }

        private void showMessages() {
            Context context = getActivity();
            conversation.markRead();
            messageList.removeAllViews();
            int headRes = ui.getDefaultHeadImageResId();
            List<YWMessage> messages = conversation.getMessages();
            for (int position = 0; position < messages.size(); position++) {
                YWMessage message = messages.get(position);
                boolean self = core.getUserId().equals(message.getAuthorUserId());
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(self ? Gravity.END : Gravity.START);
                int padding = dp(8);
                row.setPadding(padding, padding, padding, padding);

                TextView text = new TextView(context);
                text.setText(message.getMessageBody().getContent());
                text.setPadding(dp(10), dp(8), dp(10), dp(8));
                int bubble = ui.getMsgBackgroundResId(conversation, message, self);
                if (bubble != 0) {
                    text.setBackgroundResource(bubble);
                }
                int color = ui.getCustomTextColor(conversation, !self, position);
                if (color != 0) {
                    text.setTextColor(ContextCompat.getColor(context, color));
                }
                ImageView head = null;
                if (headRes != 0) {
                    head = new ImageView(context);
                    head.setImageResource(headRes);
                }
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textParams.leftMargin = padding;
                textParams.rightMargin = padding;
                if (!self && head != null) {
                    row.addView(head, new LinearLayout.LayoutParams(dp(40), dp(40)));
                }
                row.addView(text, textParams);
                if (self && head != null) {
                    row.addView(head, new LinearLayout.LayoutParams(dp(40), dp(40)));
                }
                messageList.addView(row);
            }
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }

        /** The app's id resource of that name (the customisation looks views up by it), else a new id. */
        private static int resourceId(Context context, String name) {
            int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
            return id != 0 ? id : View.generateViewId();
        }

        private int dp(int value) {
            return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
