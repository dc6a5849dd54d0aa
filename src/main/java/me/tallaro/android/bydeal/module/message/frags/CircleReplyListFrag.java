/*
 * Hosts a reply list in a child fragment and overlays an input bar for replying to an entry picked
 * in that list. init reads the circle id, goal type and self flag from the arguments and adds the
 * child list. It then wires the editor, the emoji panel and the list callbacks: a reply request
 * from the list stores the target and opens the bar, and scrolling the list closes it. A reply is
 * sent from the keyboard's send action or the submit button. The isReplyPublish flag drops further
 * sends until the current request completes, and expressFlag records whether the emoji panel or
 * the soft keyboard is the active input.
 */
package me.tallaro.android.bydeal.module.message.frags;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.comments.SendReplyData;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.KeyboardUtils;
import me.tallaro.android.bydeal.base.view.ExpressionView;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.circle.frag.CircleDetailReplayFrag;
import me.tallaro.android.bydeal.module.index.inter.CommentsCallbackAdapter;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.AutoRelativeLayout;

@LayoutRes(resId = R.layout.frag_master_article_replay)
public class CircleReplyListFrag extends BaseFragment {
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.et_content)
    EditText editText;
    @BindView(R.id.iv_switch)
    ImageView ivExpression;
    @BindView(R.id.ll_edit_content)
    AutoLinearLayout llEditContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * 点击按钮显示的内容
     */
    @BindView(R.id.ll_content)
    AutoRelativeLayout llContent;
    /**
     * 表情view
     */
    @BindView(R.id.expression_view)
    ExpressionView expressionView;
    @BindView(R.id.rlAll)
    AutoRelativeLayout llEdt;
    @BindView(R.id.rl_bodyLayout)
    AutoRelativeLayout bodyLayout;

    @BindView(R.id.reply_bottom)
    View replyBottom;//回复
    /**
     * 更换表情的flag
     */
    private boolean expressFlag;
    /**
     * Child list fragment, created in init before initView runs, because initView registers its
     * callback on it.
     */
    private CircleReplyContentFrag frag;
    private String circleId;
    /**
     * Mirrors whether the input bar is showing; only updateEditTextBodyVisible writes it, and the
     * scroll callback reads it.
     */
    private boolean isShowEditext;
    private String lat, lng, city;
    private int groupPosition;//回复点击位置
    private boolean isList;//是否是主评论
    /**
     * Null until the list reports a reply target; sendReply does nothing while it stays null.
     */
    private SendReplyData sendReplyData;
    /**
     * Cleared when a request starts and set again only in _onComplete, so a send while a request
     * is in flight is ignored.
     */
    private boolean isReplyPublish = true;//是否可以发布

    /**
     * The three values go into the argument Bundle under the same keys that init reads back.
     */
    public static CircleReplyListFrag newInstance(String circleId, String goalType, boolean isSelf) {
        Bundle args = new Bundle();
        CircleReplyListFrag fragment = new CircleReplyListFrag();
        args.putString("circleId", circleId);
        args.putString("goalType", goalType);
        args.putBoolean("isSelf", isSelf);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {

        circleId = getArguments().getString("circleId");
        String goalType = getArguments().getString("goalType");
        boolean isSelf = getArguments().getBoolean("isSelf");
        frag = CircleReplyContentFrag.newInstance(circleId, goalType, isSelf);
        // commitAllowingStateLoss adds the child list without throwing if the host's state has
        // already been saved.
        getChildFragmentManager().beginTransaction().add(R.id.fragment_container, frag).commitAllowingStateLoss();
        setCmTitleRightText("查看话题");
        // Must follow the creation of frag, since initView calls frag.setCallback.
        initView(rootView);
    }

    @Override
    public void onTitleRightTextClick() {
        super.onTitleRightTextClick();
        start(CircleDetailReplayFrag.newInstance(circleId,true));
    }

    private void initView(View view) {
        // The input bar and bottom view stay hidden until the list asks for a reply.
        llEdt.setVisibility(View.GONE);
        replyBottom.setVisibility(View.GONE);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME send or done action, or a hardware Enter key-down; Enter key-up
                // events do not trigger a second send.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        sendReply();
                    } else {
                        ToastUtils.showToast(getContext(), "评论内容不能为空");
                    }
                }
                // Returning false leaves the event unconsumed, so the editor still applies its
                // default handling.
                return false;
            }
        });
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Releasing a touch on the editor while the emoji panel is active switches back to
                // the keyboard; returning false lets the EditText still place the cursor.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (expressFlag) {
                        inputMethodOperating();
                    }
                }
                return false;
            }
        });
        expressionView.setOnClickListener(new ExpressionView.OnClickListener() {
            @Override
            public void click(String cs) {
                // The emoji text is inserted at the cursor rather than appended to the end.
                int index = editText.getSelectionStart();
                editText.getText().insert(index, cs);
                getFocusHideKeyboard();
            }

            @Override
            public void delete() {
                // A DEL down/up pair is fed to the EditText so it removes the character before the
                // cursor exactly as a real backspace would.
                KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                editText.onKeyDown(KeyEvent.KEYCODE_DEL, downEvent);
                editText.onKeyUp(KeyEvent.KEYCODE_DEL, upEvent);
                getFocusHideKeyboard();
            }
        });
        frag.setCallback(new CommentsCallbackAdapter() {
            @Override
            public void onScroll(RecyclerView recyclerView, int dx, int dy) {
                // Any vertical movement while the bar is open closes it and the keyboard;
                // horizontal-only scrolls with dy equal to 0 leave it open.
                if (isShowEditext && dy != 0) {
                    updateEditTextBodyVisible(View.GONE);
                }
            }

            @Override
            public void reply(SendReplyData data, int position, boolean isList) {
                if (data == null) {
                    return;
                }
                groupPosition = position;
                CircleReplyListFrag.this.isList = isList;
                sendReplyData = data;
                // Old text is cleared, but the hint changes only for a USER target with a name, so
                // other targets keep whatever hint was last set.
                editText.setText("");
                if ("USER".equals(data.getToGoalType()) && !TextUtils.isEmpty(data.getToUserName())) {
                    editText.setHint("回复" + data.getToUserName());
                }
                updateEditTextBodyVisible(View.VISIBLE);
            }
        });
    }

    /**
     * 显示或隐藏输入法
     */
    public void updateEditTextBodyVisible(int visibility) {
        // Returns to whichever input was last active: the emoji panel with the keyboard closed if
        // expressFlag is set, otherwise the focused editor with the keyboard.
        llEdt.setVisibility(visibility);//添加状态

        // Only VISIBLE counts as showing. INVISIBLE clears the flag but matches neither branch, so
        // the keyboard and panel stay as they are.
        isShowEditext = View.VISIBLE == visibility;
        if (View.VISIBLE == visibility) {
            if (expressFlag) {// 点击之前是点击过下面表情的
                KeyboardUtils.closeKeyboard(editText.getContext(), editText);
                expressionView.setVisibility(View.VISIBLE);
            } else {
                editText.requestFocus();
                KeyboardUtils.showKeyboard(editText.getContext(), editText);
                expressionView.setVisibility(View.GONE);
            }
        } else if (View.GONE == visibility) {
            //隐藏键盘
            KeyboardUtils.closeKeyboard(editText.getContext(), editText);
            expressionView.setVisibility(View.GONE);
        }
    }

    /**
     * 焦点 隐藏键盘
     */
    private void getFocusHideKeyboard() {
        editText.requestFocus();
        KeyboardUtils.hideKeyboard(editText, getContext());
    }

    /**
     * 输入法操作
     */
    private void inputMethodOperating() {
        editText.requestFocus();
        if (expressFlag) {//如果是表情面板，点击弹出输入法面板，流程上保证只会进一次
            KeyboardUtils.showKeyboard(editText.getContext(), editText);
            expressionView.setVisibility(View.GONE);
            ivExpression.setImageResource(R.mipmap.im_expression);
        } else {//输入法面板点击展示表情面板并，隐藏输入软件
            KeyboardUtils.hideKeyboard(editText, getContext());
            expressionView.setVisibility(View.VISIBLE);
            ivExpression.setImageResource(R.mipmap.im_keyboard);
        }
        expressFlag = !expressFlag;
    }

    @OnClick({R.id.iv_switch, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                inputMethodOperating();
                break;

            case R.id.tv_submit:
                // TextUtils.isEmpty checks only the length, so whitespace-only text still passes
                // and is sent.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    sendReply();
                } else {
                    ToastUtils.showToast(getContext(), "评论内容不能为空");
                }
                break;
        }
    }

    /* 发评论*/
    private void sendReply() {
        if (null == sendReplyData) {
            return;
        }
        // Drops a repeat send while an earlier request has not completed.
        if (!isReplyPublish) {
            return;
        }
        // The editor text is copied into the reply data before the request reads it back through
        // getContent.
        sendReplyData.setContent(editText.getText().toString());
        isReplyPublish = false;
        // The sender is sent as the current user's nickname and logo, with "NICKNAME" as the name
        // type.
        RepoProvider.getInstance().getIndexRepo().sendReplaceV2(
                sendReplyData.getCommentId(), sendReplyData.getToUserId(), sendReplyData.getToGoalType(),
                sendReplyData.getToUserName(), sendReplyData.getRealNameType(), sendReplyData.getContent(),
                sendReplyData.isComment(), UserManager.getInstance().getNickName(),
                "NICKNAME", UserManager.getInstance().getLogo())
                .subscribe(new RxSubscribe<String>() {

                    @Override
                    protected void _onNext(String data) {
                        replySuccess(data);
                    }

                    // On success, closes the bar, clears the editor and stamps sendReplyData with
                    // the returned id and the sender fields the request used.
                    protected void replySuccess(String replyId) {
                        updateEditTextBodyVisible(View.GONE);
                        editText.setText("");
                        sendReplyData.setId(replyId);
                        sendReplyData.setFromUserName(UserManager.getInstance().getNickName());
                        sendReplyData.setRealNameType("NICKNAME");
                        sendReplyData.setFromGoalType("USER");
                        ToastUtils.showToast(_mActivity, "回复成功");
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        isReplyPublish = true;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is passed to the fragment's addSubscription.
                        addSubscription(d);
                    }
                });

    }

    @Override
    protected String getTitle() {
        return "回复列表";
    }
}
