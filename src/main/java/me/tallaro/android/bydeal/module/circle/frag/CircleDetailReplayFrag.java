/*
 * Hosts a circle topic detail screen: it embeds a child CircleDetailFrag in fragment_container and
 * surrounds it with a translucent header, a bottom bar (collect, comment count, comment prompt)
 * and a comment/reply editor with an emoji panel. The child reports its data state, reply targets,
 * author info, favorite state, comment count and scroll position through the
 * CommentsCallbackAdapter set in initView, and this fragment updates its own views from those
 * calls. Submitted text goes to the repository either as a top-level comment or as a reply, chosen
 * by isReply. On success the child is told to reload, or is given the finished reply to show. The
 * publish flags are cleared when a request starts and set again in _onComplete.
 */
package me.tallaro.android.bydeal.module.circle.frag;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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

import com.jaeger.library.StatusBarUtil;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.circle.CircleDetailAllEntity;
import me.tallaro.android.bydeal.base.entity.comments.SendReplyData;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.KeyboardUtils;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.view.ExpressionView;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.index.inter.CommentsCallbackAdapter;
import me.tallaro.android.bydeal.module.mine.FavoriteChangedEvent;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 圈子详情列表
 */
@LayoutRes(resId = R.layout.frag_master_article_replay)
public class CircleDetailReplayFrag extends BaseFragment implements View.OnClickListener {

    /**
     * Argument keys written by newInstance and read back in init, then passed on to the child
     * CircleDetailFrag.
     */
    public static final String EXTRA_KEY_TOPIC_ID = "extra_key_topic_id";
    public static final String EXTRA_KEY_COMMENTS_ID = "extra_key_comments_id";
    public static final String EXTRA_KEY_IS_SHOW_CIRCLE_INFO = "extra_key_is_show_circle_info";

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.ivCommentsNum)
    ImageView ivCommentsNum;

    @BindView(R.id.tvCommentsNumber)
    TextView tvCommentsNumber;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.reply_bottom)
    View reply_bottom;

    @BindView(R.id.et_content)
    EditText editText;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.rl_head)
    AutoRelativeLayout rlHead;

    @BindView(R.id.imgIconCenter)
    CircleImageView imgIconCenter;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ll_head_title)
    AutoLinearLayout llHeadTitle;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rl_bodyLayout)
    AutoRelativeLayout bodyLayout;

    @BindView(R.id.ll_content)
    AutoRelativeLayout llContent;
    //编辑评论或回复
    @BindView(R.id.rlAll)
    AutoRelativeLayout llEdt;
    @BindView(R.id.ll_edit_content)
    AutoLinearLayout llEditContent;

    // 表情
    @BindView(R.id.expression_view)
    ExpressionView expressionView;
    @BindView(R.id.iv_switch)
    ImageView ivExpression;

    /**
     * Child list fragment, created in init; initView calls setCallback on it, so it must exist
     * before initView runs.
     */
    private CircleDetailFrag frag;

    //主Id
    private String topicId;
    /**
     * Chooses sendReply (true) or sendComment (false) on submit; the reply callback sets it true
     * and a tvContent click sets it false.
     */
    private boolean isReply;
    /**
     * Reply target supplied by the child; sendReply fills in its content, and after success its id
     * and sender, then hands it back to the child.
     */
    private SendReplyData sendReplyData;
    private boolean isFavorite;

    //回来的楼层
    private int groupPosition;
    /**
     * Kept from the reply callback and passed back unchanged, with groupPosition, to
     * frag.updateReplay.
     */
    private boolean isList;

    /**
     * Location fields sent with a new comment; sendComment sends an empty string for each one that
     * is null.
     */
    private String lat;
    private String lng;
    private String city;
    /**
     * True while the emoji panel is the active input instead of the soft keyboard; only
     * inputMethodOperating flips it.
     */
    private boolean expressFlag;

    /**
     * Mirrors whether the editor is visible; onScroll uses it to close the editor only when it is
     * open.
     */
    private boolean isShowEditext;

    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the on-screen y of the author row.
     */
    private int[] headerAuthorLoc = new int[2];

    /**
     * Guard against double submission; sendReply clears it before the request and _onComplete sets
     * it again.
     */
    private boolean isReplyPublish = true;
    private boolean isCommentsPublish = true;

    /**
     * Builds the fragment without a comment id, so init reads null for EXTRA_KEY_COMMENTS_ID and
     * passes null to the child.
     */
    public static CircleDetailReplayFrag newInstance(String topicId, boolean showcircleInfo) {

        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_TOPIC_ID, topicId);
        args.putBoolean(EXTRA_KEY_IS_SHOW_CIRCLE_INFO, showcircleInfo);
        CircleDetailReplayFrag fragment = new CircleDetailReplayFrag();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the other factory, but also stores a comment id, which init forwards to
     * CircleDetailFrag.newInstance.
     */
    public static CircleDetailReplayFrag newInstance(String topicId, boolean showcircleInfo, String commentId) {

        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_TOPIC_ID, topicId);
        args.putString(EXTRA_KEY_COMMENTS_ID, commentId);
        args.putBoolean(EXTRA_KEY_IS_SHOW_CIRCLE_INFO, showcircleInfo);
        CircleDetailReplayFrag fragment = new CircleDetailReplayFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * Makes the status bar translucent over the header layout rlHead instead of using the default
     * status bar handling.
     */
    @Override
    public boolean getCustomStatusBarUtil() {
        StatusBarUtil.setTranslucentForImageView(_mActivity, rlHead);
        return true;
    }

    /**
     * Needs arguments set by a newInstance factory, since getArguments is read without a null
     * check. The child is added with commitAllowingStateLoss before initView, because initView
     * registers callbacks on it.
     */
    @Override
    protected void init(View view, Bundle savedInstanceState) {
        rlHead.setVisibility(View.VISIBLE);

        topicId = getArguments().getString(EXTRA_KEY_TOPIC_ID);
        boolean isShowCircleInfo = getArguments().getBoolean(EXTRA_KEY_IS_SHOW_CIRCLE_INFO);
        String commentsId = getArguments().getString(EXTRA_KEY_COMMENTS_ID);
        frag = CircleDetailFrag.newInstance(topicId, isShowCircleInfo, commentsId);
        getChildFragmentManager().beginTransaction()
                .add(R.id.fragment_container, frag)
                .commitAllowingStateLoss();
        initView(view);
    }

    private void initView(View view) {

        // The editor starts hidden; it opens only on a reply callback, a tvContent click or an
        // empty-view click.
        llEdt.setVisibility(View.GONE);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the SEND or DONE IME actions or a hardware Enter key-down; returning
                // false leaves the event for normal handling.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() &&
                                KeyEvent.ACTION_DOWN == event.getAction())) {
                    // isEmpty rejects only zero-length text, so text made only of spaces is still
                    // sent.
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        ToastUtils.showToast(getContext(), "评论内容不能为空");
                    } else if (isReply) {
                        sendReply();
                    } else {
                        sendComment();
                    }
                }
                return false;
            }
        });
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping the field while the emoji panel is up switches back to the keyboard;
                // returning false lets the tap still place the cursor.
                if (event.getAction() == MotionEvent.ACTION_UP && expressFlag) {
                    inputMethodOperating();
                }
                return false;
            }
        });


        //点击表情
        expressionView.setOnClickListener(new ExpressionView.OnClickListener() {
            @Override
            public void click(String str) {
                // Inserts the emoji at the selection start; any selected text stays in place
                // rather than being replaced.
                int index = editText.getSelectionStart();
                Editable text = editText.getText();
                text.insert(index, str);
                getFocusHideKeyboard();
            }

            @Override
            public void delete() {
                // Sends a synthetic DEL key down/up pair, so deletion behaves like the keyboard
                // backspace, including removing the character before the cursor.
                KeyEvent keyDownEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL);
                KeyEvent keyUpEvent = new KeyEvent(KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_DEL);
                editText.onKeyDown(KeyEvent.KEYCODE_DEL, keyDownEvent);
                editText.onKeyUp(KeyEvent.KEYCODE_DEL, keyUpEvent);
                getFocusHideKeyboard();
            }
        });
        frag.setCallback(new CommentsCallbackAdapter() {
            @Override
            public void dataExistOrNot(boolean isDataExist) {
                // The bottom reply bar is shown only while the child reports data to display.
                reply_bottom.setVisibility(isDataExist ? View.VISIBLE : View.GONE);
            }

            @Override
            public void reply(SendReplyData commentsData, int index, boolean isList) {
                if (commentsData == null) {
                    return;
                }
                groupPosition = index;
                CircleDetailReplayFrag.this.isList = isList;
                isReply = true;
                sendReplyData = commentsData;
                editText.setText("");
                if (!TextUtils.isEmpty(commentsData.getToUserName())) {
                    editText.setHint("回复" + (commentsData.isAnonymous() ? "匿名用户" : commentsData.getToUserName()));
                }
                updateEditTextBodyVisible(View.VISIBLE);
            }


            @Override
            public void onAttention(final CircleDetailAllEntity allEntity) {
                if (allEntity == null) {
                    return;
                }
                // An anonymous topic disables the header button and shows a fixed name and default
                // icon. Otherwise the icon loads, and if the current user's id as a string (id 42
                // becomes "42") equals goalId, the title shows the name and follow is disabled;
                // any other viewer sees the follow state.
                if (!allEntity.getTopic().isIsAnonymous()) {
                    ImageLoader.loadImage(imgIconCenter, allEntity.getTopic().getIcon());
                    if (String.valueOf(UserManager.getInstance().getUser().getId()).equals(allEntity.getTopic().getGoalId())) {
                        tvTitle.setText(allEntity.getTopic().getName());
                        llHeadTitle.setEnabled(false);
                    } else {
                        llHeadTitle.setEnabled(true);
                        updateAttetion(allEntity.isAttention());
                    }

                } else {
                    llHeadTitle.setEnabled(false);
                    tvTitle.setText(getResources().getString(R.string.circle_anonymity_user));
                    imgIconCenter.setImageResource(R.mipmap.ic_my_default_white);
                }

            }

            @Override
            public void updateAttention(boolean isAttention) {
                updateAttetion(isAttention);
            }


            // Intentionally empty; likes need no change in this fragment's views.
            @Override
            public void onFabulous(boolean isFabulous) {
            }

            @Override
            public void collect(boolean isCollect) {
                // Sets the starting favorite state that collect() later toggles.
                isFavorite = isCollect;
                ivCollect.setImageResource(isFavorite ? R.mipmap.ic_comments_collect : R.mipmap.ic_comments_un_collect);
            }

            //评论数
            @Override
            public void onCommentsNumber(long commentsNumber) {
                setBagNumber(commentsNumber);
            }

            @Override
            public void onEmptyViewClick() {
                updateEditTextBodyVisible(View.VISIBLE);
            }

            @Override
            public void onScroll(RecyclerView recyclerView, int newState, int dy, AutoLinearLayout llAuthor) {
                // The header title shows once the author row has scrolled up under the header:
                // with a 150 px header, an author row at y=120 shows it and one at y=200 hides it.
                // An open editor is then closed on any real scroll (dy not 0).
                llAuthor.getLocationOnScreen(headerAuthorLoc);
                if (headerAuthorLoc[1] <= rlHead.getMeasuredHeight()) {
                    llHeadTitle.setVisibility(View.VISIBLE);
                } else {
                    llHeadTitle.setVisibility(View.GONE);
                }

                //输入评论或者回复的时候关闭键盘
                if (!isShowEditext || dy == 0) {
                    return;
                }
                updateEditTextBodyVisible(View.GONE);
            }
        });
    }

    /**
     * Switches the header button between the followed look (white text, grey shape) and the follow
     * prompt (dark text, light shape).
     */
    public void updateAttetion(boolean isAttetion) {
        tvTitle.setText(getResources().getString(isAttetion ? R.string.circle_already_attention : R.string.circle_add_attention));
        tvTitle.setTextColor(isAttetion ? getResources().getColor(R.color.white) : getResources().getColor(R.color.rgb_33));
        llHeadTitle.setBackgroundResource(isAttetion ? R.drawable.shape_socccccc_co30px : R.drawable.shape_f6f6f6_co30px);
    }


    /**
     * VISIBLE opens the editor with either the emoji panel (keyboard closed) or the focused
     * keyboard, by expressFlag; GONE closes both. Other values such as INVISIBLE only change llEdt
     * and isShowEditext, with no keyboard change.
     */
    public void updateEditTextBodyVisible(int visibility) {
        llEdt.setVisibility(visibility);
        isShowEditext = visibility == View.VISIBLE;

        if (View.VISIBLE == visibility) {
            if (expressFlag) {
                KeyboardUtils.closeKeyboard(editText.getContext(), editText);
                expressionView.setVisibility(View.VISIBLE);
            } else {

                editText.requestFocus();
                KeyboardUtils.showKeyboard(editText.getContext(), editText);
                expressionView.setVisibility(View.GONE);
            }
        } else if (View.GONE == visibility) {
            KeyboardUtils.closeKeyboard(editText.getContext(), editText);
            expressionView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps focus and the cursor in the field while hiding the keyboard, so the emoji panel stays
     * the visible input.
     */
    private void getFocusHideKeyboard() {
        editText.requestFocus();
        KeyboardUtils.hideKeyboard(editText, getContext());
    }

    /**
     * Swaps between keyboard and emoji panel based on the current expressFlag, then flips the
     * flag; the switch icon shows the mode a tap would switch to.
     */
    private void inputMethodOperating() {
        editText.requestFocus();
        if (expressFlag) {
            KeyboardUtils.showKeyboard(editText.getContext(), editText);
            expressionView.setVisibility(View.GONE);
            ivExpression.setImageResource(R.mipmap.im_expression);
        } else {

            KeyboardUtils.hideKeyboard(editText, getContext());
            expressionView.setVisibility(View.VISIBLE);
            ivExpression.setImageResource(R.mipmap.im_keyboard);

        }
        expressFlag = !expressFlag;
    }

    @Override
    @OnClick({R.id.imgBack, R.id.imgRightIcon, R.id.ivCollect, R.id.iv_switch, R.id.tv_submit, R.id.ivCommentsNum, R.id.tvContent, R.id.ll_head_title})
    public void onClick(View v) {
        // Dispatches every click bound by @OnClick; the actions that use the child skip themselves
        // when frag is null.
        int i = v.getId();
        if (i == R.id.iv_switch) {
            inputMethodOperating();
        } else if (i == R.id.tv_submit) {
            if (TextUtils.isEmpty(editText.getText().toString())) {
                ToastUtils.showToast(getContext(), "评论内容不能为空");
            } else {
                if (isReply) {
                    sendReply();
                } else {
                    sendComment();
                }
            }
        } else if (i == R.id.tvContent) {
            // Starts a new top-level comment instead of a reply, clearing any text left from an
            // earlier reply.
            isReply = false;
            editText.setText("");
            updateEditTextBodyVisible(View.VISIBLE);
        } else if (i == R.id.ivCollect) {
            if (frag != null) {
                collect();
            }
        } else if (i == R.id.ivCommentsNum) {
            if (frag == null) {
                return;
            }
            // Asks the child to scroll its list; the meaning of the argument lies in
            // CircleDetailFrag.
            frag.scrollFirst(1);
        } else if (i == R.id.imgBack) {
            pop();
        } else if (i == R.id.imgRightIcon) {
            if (frag != null) {
                frag.moreDialg(rlHead);
            }
        } else if (i == R.id.ll_head_title) {
            if (frag != null) {
                frag.updateAttention();
            }
        }
    }

    /**
     * 发表二级评论
     */
    private void sendReply() {
        // Returns without a target or while a reply is pending. The content is copied into
        // sendReplyData before the request, so the same object later carries it to the child.
        if (sendReplyData == null || !isReplyPublish) {
            return;
        }
        sendReplyData.setContent(editText.getText().toString());
        isReplyPublish = false;
        RepoProvider.getInstance()
                .getIndexRepo()
                .sendReplaceV2(
                        sendReplyData.getCommentId(),
                        sendReplyData.getToUserId(),
                        sendReplyData.getToGoalType(),
                        sendReplyData.getToUserName(),
                        sendReplyData.getRealNameType(),
                        sendReplyData.getContent(),
                        sendReplyData.isComment(),
                        UserManager.getInstance().getUser().getNickName(),
                        "NICKNAME",
                        UserManager.getInstance().getUser().getLogo()
                ).subscribe(new RxSubscribe<String>() {

            @Override
            protected void _onNext(String replyId) {
                // The server returns the new reply id; the local object gets that id and the
                // user's nickname so the child can insert the reply at groupPosition without
                // reloading.
                updateEditTextBodyVisible(View.GONE);
                editText.setText("");
                sendReplyData.setId(replyId);
                sendReplyData.setFromUserName(UserManager.getInstance().getUser().getNickName());
                sendReplyData.setRealNameType("NICKNAME");
                frag.updateReplay(sendReplyData, groupPosition, isList);
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                // Re-allows replying only once the request completes.
                isReplyPublish = true;
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Hands the Disposable to addSubscription on the base fragment.
                addSubscription(d);
            }
        });
    }

    /**
     * 发表新的一级评论
     */
    private void sendComment() {
        // Returns while a comment is pending. The comment is posted with type "CIRCLE" and the
        // user's nickname and logo.
        if (!isCommentsPublish) {
            return;
        }
        isCommentsPublish = false;
        RepoProvider.getInstance()
                .getIndexRepo()
                .sendCommentV2("" + topicId,
                        "CIRCLE",
                        editText.getText().toString(),
                        "",
                        lat == null ? "" : lat,
                        lng == null ? "" : lng,
                        city == null ? "" : city,
                        UserManager.getInstance().getUser().getNickName(),
                        UserManager.getInstance().getUser().getLogo(),
                        "NICKNAME",
                        true
                )
                .subscribe(new RxSubscribe<String>() {
                    @Override
                    protected void _onNext(String commentId) {
                        updateEditTextBodyVisible(View.GONE);
                        editText.setText("");
                        // A new top-level comment makes the child reload its data instead of
                        // inserting one item.
                        frag.requestData();
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        isCommentsPublish = true;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                       addSubscription(d);
                    }
                });
    }

    /**
     * 显示评论数量
     *
     * @param commentsNumber
     */
    private void setBagNumber(long commentsNumber) {
        // 0 or a negative count shows the plain icon and empty text; 57 shows "57"; 100 or more
        // (above 99) shows the comment_more_than_100 string.
        if (commentsNumber > 0) {
            ivCommentsNum.setImageResource(R.mipmap.ic_comments_reply_black_number);
            if (commentsNumber > 99) {
                tvCommentsNumber.setText(R.string.comment_more_than_100);
            } else {
                tvCommentsNumber.setText(String.valueOf(commentsNumber));
            }
        } else {
            ivCommentsNum.setImageResource(R.mipmap.ic_comments_reply_black);
            tvCommentsNumber.setText("");
        }
    }

    private void collect() {
        // The button is disabled so repeated taps can't start parallel requests; _onComplete
        // enables it again.
        ivCollect.setEnabled(false);
        RepoProvider.getInstance().getCircleRepo()
                .userFavorite("CIRCLE", topicId + "")
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    protected void _onNext(Boolean result) {
                        // The local state is flipped rather than read from result, and
                        // FavoriteChangedEvent is posted so EventBus subscribers can refresh their
                        // favorite lists.
                        isFavorite = !isFavorite;
                        ivCollect.setImageResource(isFavorite ? R.mipmap.ic_comments_collect : R.mipmap.ic_comments_un_collect);
                        EventBus.getDefault().post(new FavoriteChangedEvent());
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        ivCollect.setEnabled(true);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });

    }

}
