/*
 * Hosts a reply-detail list as a child fragment and adds a bottom input bar for writing replies to
 * a comment. The child fragment's callback sets the reply target and opens the bar, and it closes
 * the bar when the list scrolls. Sending goes through one of two paths. When a merchant or
 * freelance Parcelable was passed in, the reply is sent under that business identity through the
 * comment repository; otherwise it goes under the logged-in user's nickname through the index
 * repository. On success the filled-in SendReplyData is passed back to the child with updateReplay
 * so the list shows the new reply.
 */
package me.tallaro.android.bydeal.module.index.frag;

import android.os.Bundle;
import android.os.Parcelable;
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
import me.tallaro.android.bydeal.base.entity.comments.CommentsEntity;
import me.tallaro.android.bydeal.base.entity.comments.SendReplyData;
import me.tallaro.android.bydeal.base.entity.merchant.FreelanceDetailEntity;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantDetailEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.KeyboardUtils;
import me.tallaro.android.bydeal.base.view.ExpressionView;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.index.inter.CommentsCallbackAdapter;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.AutoRelativeLayout;

@LayoutRes(resId = R.layout.frag_master_article_replay)
public class MasterReplyDetailReplyFrag extends BaseFragment {

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.ivCommentsNum)
    ImageView ivCommentsNum;
    @BindView(R.id.tvCommentsNumber)
    TextView tvCommentsNumber;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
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
    @BindView(R.id.ll_content)
    AutoRelativeLayout llContent;
    @BindView(R.id.expression_view)
    ExpressionView expressionView;
    @BindView(R.id.rlAll)
    AutoRelativeLayout llEdt;
    @BindView(R.id.rl_bodyLayout)
    AutoRelativeLayout bodyLayout;
    @BindView(R.id.reply_bottom)
    View replyBottom;
    /**
     * True while the expression panel is shown in place of the soft keyboard; only
     * inputMethodOperating flips it.
     */
    private boolean expressFlag;
    /**
     * Reply target set by the child's reply callback; both send methods do nothing while it is
     * null, so submitting before picking a target is ignored.
     */
    private SendReplyData sendReplyData;
    /**
     * Mirrors whether the input bar llEdt is visible, so that scrolling only hides a bar that is
     * actually shown.
     */
    private boolean isShowEditext;
    private MasterReplyDetailFrag frag;

    private int groupPosition;
    private boolean isList;
    private String lat;
    private String lng;
    private String city;
    private CommentsEntity entity;

    /**
     * Null in user mode; when set, sends go through replyMerchantComment and logout pops this
     * screen.
     */
    private Parcelable merchantInfo;

    /**
     * User-mode factory: replyUuid is stored only when non-empty, so init then reads null for it,
     * and merchantInfo is absent, so it is read back as null.
     */
    public static MasterReplyDetailReplyFrag newInstance(CommentsEntity entity,
                                                         String replyUuid,
                                                         boolean isShowFavour) {
        Bundle args = new Bundle();
        args.putParcelable("extra_comments_entity", entity);
        if (!TextUtils.isEmpty(replyUuid))
        {args.putString("replyUuid",replyUuid);}
        args.putBoolean("extra_is_show_favour", isShowFavour);
        MasterReplyDetailReplyFrag fragment = new MasterReplyDetailReplyFrag();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Merchant-mode factory: it stores merchantInfo but no replyUuid, and the non-null
     * merchantInfo later switches sending to replyMerchantComment.
     */
    public static MasterReplyDetailReplyFrag newInstance(CommentsEntity entity, boolean isShowFavour, Parcelable merchantInfo) {
        Bundle args = new Bundle();
        args.putParcelable("extra_comments_entity", entity);
        args.putBoolean("extra_is_show_favour", isShowFavour);
        args.putParcelable("merchantInfo", merchantInfo);
        MasterReplyDetailReplyFrag fragment = new MasterReplyDetailReplyFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        entity = getArguments().getParcelable("extra_comments_entity");
        merchantInfo = getArguments().getParcelable("merchantInfo");
        String replyUuid = getArguments().getString("replyUuid");
        boolean isShowFavour = getArguments().getBoolean("extra_is_show_favour");
        // The child gets the same arguments, and frag must be assigned before initView because
        // initView registers the callback on it.
        frag = MasterReplyDetailFrag.newInstance(entity, replyUuid, isShowFavour, merchantInfo);
        // commitAllowingStateLoss lets the add run even after the host state has been saved,
        // instead of throwing, at the cost that the add may not be kept across a state restore.
        getChildFragmentManager().beginTransaction().add(R.id.fragment_container, frag).commitAllowingStateLoss();
        initView(view);
    }

    private void initView(View view) {
        // The input bar and reply footer start hidden and only appear through
        // updateEditTextBodyVisible, driven by the child's callbacks.
        llEdt.setVisibility(View.GONE);
        replyBottom.setVisibility(View.GONE);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Because && binds tighter than ||, the condition is: SEND, or DONE, or a non-null
                // Enter key-down event. Only zero-length text is rejected, so text made only of
                // spaces is still sent.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(editText.getText().toString()))
                    {ToastUtils.showToast(getContext(), "评论内容不能为空");}
                    else if (merchantInfo != null)
                    {replyMerchantComment();}
                    else
                    {sendReply();}
                }
                // Returning false leaves the editor action unconsumed, so the default IME handling
                // still runs after the send.
                return false;
            }
        });
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping the field while the expression panel is up switches back to the
                // keyboard; returning false lets the EditText still place the cursor.
                if (event.getAction() == MotionEvent.ACTION_UP && expressFlag)
                {inputMethodOperating();}
                return false;
            }
        });
        expressionView.setOnClickListener(new ExpressionView.OnClickListener() {
            @Override
            public void click(String expression) {
                // Inserts the expression at the cursor (selection start) rather than appending it
                // at the end of the text.
                int cursor = editText.getSelectionStart();
                editText.getText().insert(cursor, expression);
                getFocusHideKeyboard();
            }

            @Override
            public void delete() {

                // Simulates a DEL key press and release on the EditText so it removes text exactly
                // as a hardware backspace would.
                KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                editText.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
                editText.onKeyUp(KeyEvent.KEYCODE_DEL, keyEventUp);
                getFocusHideKeyboard();
            }
        });

        frag.setCallback(new CommentsCallbackAdapter() {
            @Override
            public void onScroll(RecyclerView recyclerView, int dx, int dy) {
                // Any vertical scroll (dy non-zero) closes an open bar, which also hides the
                // keyboard and the panel.
                if (isShowEditext && dy != 0)
                {updateEditTextBodyVisible(View.GONE);}
            }

            @Override
            public void reply(SendReplyData data, int groupPosition, boolean isList) {
                // A null target is ignored, so the previous target and hint stay in place.
                if (data == null) return;
                MasterReplyDetailReplyFrag.this.groupPosition = groupPosition;
                MasterReplyDetailReplyFrag.this.isList = isList;
                sendReplyData = data;
                // Text typed for the previous target is cleared whenever a new target is chosen.
                editText.setText("");
                // For a USER target the hint uses the anonymous label or the user's name, and it
                // is left unchanged when the name is empty. Any other goal type gets the
                // reply-to-merchant hint.
                if ("USER".equals(data.getToGoalType())) {//回复人
                    if (!TextUtils.isEmpty(data.getToUserName()))
                    {editText.setHint("回复" + (data.isAnonymous() ? "匿名用户" : data.getToUserName()));}
                } else
                {editText.setHint("回复商家");}
                updateEditTextBodyVisible(View.VISIBLE);
            }

            @Override
            public void onEmptyViewClick() {
                updateEditTextBodyVisible(View.VISIBLE);
            }
        });
    }

    /**
     * Shows or hides the input bar and keeps isShowEditext in step. When shown, the current
     * expressFlag picks between the keyboard (field focused) and the expression panel. Hiding
     * closes both. Hiding does not reset expressFlag, so reopening restores the panel mode. Values
     * other than VISIBLE and GONE only set the visibility and clear the flag.
     */
    public void updateEditTextBodyVisible(int visibility) {
        llEdt.setVisibility(visibility);
        isShowEditext = visibility == View.VISIBLE;
        if (View.VISIBLE == visibility) {
            if (expressFlag)
            {KeyboardUtils.hideKeyboard(editText.getContext(), editText);expressionView.setVisibility(View.VISIBLE);}
            else
            {editText.requestFocus();KeyboardUtils.showKeyboard(editText.getContext(), editText);expressionView.setVisibility(View.GONE);}
        } else if (View.GONE == visibility)
        {KeyboardUtils.hideKeyboard(editText.getContext(), editText);expressionView.setVisibility(View.GONE);}
    }

    /**
     * Keeps focus in the field so the cursor stays visible while expressions are picked, without
     * bringing the keyboard up.
     */
    private void getFocusHideKeyboard() {
        editText.requestFocus();
        KeyboardUtils.hideSoftInput(editText, getContext());
    }

    /**
     * Toggles between keyboard and expression panel and sets the switch icon to the mode you would
     * switch to next. The flag is flipped last, so the branch tests the mode that was active
     * before the tap.
     */
    private void inputMethodOperating() {
        editText.requestFocus();
        if (expressFlag)
        {KeyboardUtils.showKeyboard(editText.getContext(), editText);expressionView.setVisibility(View.GONE);ivExpression.setImageResource(R.mipmap.im_expression);}
        else
        {KeyboardUtils.hideSoftInput(editText, getContext());expressionView.setVisibility(View.VISIBLE);ivExpression.setImageResource(R.mipmap.im_keyboard);}
        expressFlag = !expressFlag;
    }

    @OnClick({R.id.iv_switch, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                inputMethodOperating();
                break;
            case R.id.tv_submit:
                // Same empty-text rule and mode choice as the keyboard send action.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtils.showToast(getContext(), "评论内容不能为空");
                } else {
                    if (merchantInfo != null)
                    {replyMerchantComment();}
                    else
                    {sendReply();}
                }
                break;
        }
    }

    /**
     * Guards against overlapping sends: it is cleared when a request starts and set again only in
     * _onComplete.
     */
    private boolean isReplyPublish = true;

    /**
     * Sends a reply as the current user. The content is copied from the field into sendReplyData
     * first, so the success handler can hand the same object to the child.
     */
    private void sendReply() {
        if (sendReplyData == null || !isReplyPublish) return;
        sendReplyData.setContent(editText.getText().toString());
        isReplyPublish = false;
        RepoProvider
                .getInstance()
                .getIndexRepo()
                .sendReplaceV2(entity.getUuid(),
                        sendReplyData.getToUserId(),
                        sendReplyData.getToGoalType(),
                        sendReplyData.getToUserName(),
                        sendReplyData.getRealNameType(),
                        sendReplyData.getContent(),
                        sendReplyData.isComment(),
                        UserManager.getInstance().getNickName(),
                        "NICKNAME",
                        UserManager.getInstance().getLogo())
                .subscribe(new RxSubscribe<String>() {
                    @Override
                    protected void _onNext(String replyId) {
                        onReplySuccess(replyId);
                    }

                    // After success the bar is closed, the field is cleared, and the server's
                    // reply id plus the sender's nickname and goal type are written into
                    // sendReplyData, so the child can show the reply without reloading.
                    protected void onReplySuccess(String replyId) {
                        updateEditTextBodyVisible(View.GONE);
                        editText.setText("");
                        sendReplyData.setId(replyId);
                        sendReplyData.setFromUserName(UserManager.getInstance().getNickName());
                        sendReplyData.setRealNameType("NICKNAME");
                        sendReplyData.setFromGoalType("USER");
                        frag.updateReplay(sendReplyData);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(MasterReplyDetailReplyFrag.this.getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        isReplyPublish = true;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the request with the fragment's subscription tracking from
                        // BaseFragment.
                        addSubscription(d);
                    }
                });

    }

    /**
     * Sends a reply under the business identity from merchantInfo. MerchantDetailEntity maps to
     * BUSINESS and FreelanceDetailEntity to PERSON, both with ANONYMITY as the name type. Any
     * other Parcelable leaves every sender field null.
     */
    private void replyMerchantComment() {
        if (sendReplyData == null || !isReplyPublish) return;
        sendReplyData.setContent(editText.getText().toString());
        isReplyPublish = false;
        String fromUserName = null;
        String fromUserId = null;
        String fromGoalType = null;
        String realNameType = null;
        String logo = null;
        if (merchantInfo instanceof MerchantDetailEntity) {
            fromUserName = ((MerchantDetailEntity) merchantInfo).getBusinessName();
            fromUserId = ((MerchantDetailEntity) merchantInfo).getBusinessId();
            fromGoalType = "BUSINESS";
            logo = ((MerchantDetailEntity) merchantInfo).getLogo();
            realNameType = "ANONYMITY";
        } else if (merchantInfo instanceof FreelanceDetailEntity) {
            fromUserName = ((FreelanceDetailEntity) merchantInfo).getBusinessName();
            fromUserId = ((FreelanceDetailEntity) merchantInfo).getBusinessId();
            fromGoalType = "PERSON";
            logo = ((FreelanceDetailEntity) merchantInfo).getLogo();
            realNameType = "ANONYMITY";
        }
        // A final copy so that the anonymous subscriber can read the resolved sender name.
        final String fromUserName1 = fromUserName;

        RepoProvider
                .getInstance()
                .getCommentRepo()
                .sendReplaceV2(entity.getUuid(),
                        sendReplyData.getToUserId(),
                        sendReplyData.getToGoalType(),
                        sendReplyData.getToUserName(),
                        sendReplyData.getRealNameType(),
                        sendReplyData.getContent(),
                        sendReplyData.isComment(),

                        fromUserId,
                        fromGoalType,
                        fromUserName,
                        realNameType,
                        logo)
                .subscribe(new RxSubscribe<String>() {
                    @Override
                    protected void _onNext(String replyId) {
                        onReplySuccess(replyId);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onReplySuccess(String replyId) {
                        updateEditTextBodyVisible(View.GONE);
                        editText.setText("");
                        sendReplyData.setId(replyId);
                        sendReplyData.setFromUserName(fromUserName1);
                        // The goal type is derived again from merchantInfo. Anything that is not a
                        // MerchantDetailEntity is reported as PERSON here.
                        sendReplyData.setFromGoalType(merchantInfo instanceof MerchantDetailEntity ? "BUSINESS" : "PERSON");
                        frag.updateReplay(sendReplyData);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(MasterReplyDetailReplyFrag.this.getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        isReplyPublish = true;
                    }
                });

    }

    /**
     * Only merchant mode closes this screen on logout; in user mode the screen stays open.
     */
    @Override
    public void onLogout() {
        super.onLogout();
        if (merchantInfo != null)
        {pop();}
    }

    @Override
    protected String getTitle() {
        // Screen title meaning "reply details".
        return "回复详情";
    }
}
