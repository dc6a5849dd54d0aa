/*
 * Builds an article detail screen: it embeds a MasterArticleFrag child that shows the article and
 * its comments, and adds a bottom bar and a comment/reply input panel above it. The child reports
 * events through a CommentsCallbackAdapter: scrolling, reply requests, favorite state, comment
 * count and whether data exists. This fragment reacts by showing or hiding the panel and updating
 * the badge and icons. A submit goes through the index repo: a new comment makes the child reload,
 * and a reply is handed back to the child with its server id. isReply chooses which request a
 * submit sends, and expressFlag tracks whether the emoji panel or the soft keyboard is active.
 */
package me.tallaro.android.bydeal.module.index.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import me.tallaro.android.bydeal.module.index.inter.CommentsCallbackAdapter;
import me.tallaro.android.bydeal.module.mine.FavoriteChangedEvent;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;

@LayoutRes(resId = R.layout.frag_master_article_replay)
public class MasterArticleReplayFrag extends BaseFragment implements View.OnClickListener {

    /**
     * The same key is reused for the child fragment's arguments, so both fragments read the id
     * under one name.
     */
    public static final String EXTRA_KEY_MASTER_ID = "extra_key_master_id";

    /**
     * init reads the id back from these arguments with getArguments(), so instances are expected
     * to come from this factory.
     */
    public static MasterArticleReplayFrag newInstance(String masterId){
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_MASTER_ID, masterId);
        MasterArticleReplayFrag frag = new MasterArticleReplayFrag();
        frag.setArguments(args);
        return frag;
    }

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
    View reply_bottom;


    /**
     * Set from the child's collect callback and flipped after each successful favorite request; it
     * decides which collect icon is drawn.
     */
    private boolean isFavorite;
    /**
     * True after the child asks for a reply, false after tvContent is tapped; both the submit
     * button and the IME send action branch on it.
     */
    private boolean isReply;
    /**
     * Holds the reply target; its content is filled in before sending, and its id and sender are
     * filled in after success so the child can show it.
     */
    private SendReplyData sendReplyData;
    /**
     * Only when this is true does a scroll in the child close the panel.
     */
    private boolean isShowEditext;
    /**
     * Sent with each new comment, with an empty string in place of null.
     */
    private String city;
    private String lng;
    private String lat;
    private String masterId;
    private boolean expressFlag;    // true表情键盘展示，false表情键盘不展示
    /**
     * groupPosition and isList are passed back unchanged to frag.updateReplay so the child can
     * place the new reply.
     */
    private int groupPosition;      //启动评论回复时的index
    private boolean isList;
    /**
     * Both publish flags block a second request while one is in flight; each is set back to true
     * in its _onComplete.
     */
    private boolean isReplyPublish = true;
    private boolean isCommentsPublish = true;
    /**
     * Created in init before initView runs, because initView sets a callback on it.
     */
    private MasterArticleFrag frag;


    /**
     * Sets the share text, reads the id, attaches the child under fragment_container, then wires
     * the views and the child callback.
     */
    @Override
    protected void init(View v, @Nullable Bundle savedInstanceState) {

        setCmTitleRightText(getString(R.string.common_share));

        masterId = getArguments().getString(EXTRA_KEY_MASTER_ID);
        frag = new MasterArticleFrag();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_MASTER_ID, masterId);
        frag.setArguments(bundle);
        // The commit runs later, but the child object already exists, so initView can set its
        // callback right away.
        getChildFragmentManager().beginTransaction().add(R.id.fragment_container, frag).commitAllowingStateLoss();

        initView(v);

    }

    /**
     * Sharing is delegated to the child, which owns the article data.
     */
    @Override
    public void onRightTextClick() {
        if (frag!=null){
            frag.share();
        }

    }

    private void initView(View v) {

        // The input panel starts hidden until a comment, reply or empty-view tap opens it.
        llEdt.setVisibility(View.GONE);

        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, Done or a hardware Enter key-down all submit; event is null for IME
                // actions, hence the null check.
                if ((actionId == EditorInfo.IME_ACTION_SEND) || (actionId == EditorInfo.IME_ACTION_DONE) || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    // Empty text shows a toast and nothing is sent; returning false leaves the
                    // default IME handling in place.
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        ToastUtils.showToast(getContext(), "评论内容不能为空");
                        return false;
                    }
                    if (isReply) {
                        sendReply();
                    } else {
                        sendComment();
                    }
                    return false;
                }
                return false;
            }
        });

        // Tapping the field while the emoji panel is open switches back to the keyboard; returning
        // false lets the EditText still handle the touch.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && expressFlag) {
                    inputMethodOperating();
                }
                return false;
            }
        });

        expressionView.setOnClickListener(new ExpressionView.OnClickListener() {
            @Override
            public void click(String key) {
                // The emoji key text is inserted at the cursor, not appended.
                int index = editText.getSelectionStart();
                editText.getText().insert(index, key);
                getFocusHideKeyboard();
            }

            @Override
            public void delete() {
                // Backspace is simulated with a down/up key pair, so the EditText deletes the
                // character before the cursor as a keyboard would.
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
                // Only vertical movement closes an open panel, so a horizontal scroll (dy 0)
                // leaves it alone.
                if (isShowEditext) {
                    if (dy != 0) {
                        updateEditTextBodyVisible(View.GONE);
                    }
                }
            }

            @Override
            public void onFabulous(boolean isFabulous) {

            }

            @Override
            public void reply(SendReplyData sendReplyData, int groupPosition, boolean isList) {
                // Stores where the reply goes, switches to reply mode and clears old text; the
                // hint changes only when a recipient name is present, otherwise the previous hint
                // stays.
                if (sendReplyData == null) return;
                MasterArticleReplayFrag.this.groupPosition = groupPosition;
                MasterArticleReplayFrag.this.isList = isList;
                isReply = true;
                MasterArticleReplayFrag.this.sendReplyData = sendReplyData;
                editText.setText("");

                if (!TextUtils.isEmpty(sendReplyData.getToUserName())) {
                    editText.setHint("回复" + (sendReplyData.isAnonymous() ? "匿名用户"
                            : sendReplyData.getToUserName()));
                }
                updateEditTextBodyVisible(View.VISIBLE);
            }

            @Override
            public void collect(boolean collect) {
                // Keeps local state in line with the child so the next toggle starts from the
                // right value.
                isFavorite = collect;
                ivCollect.setImageResource(isFavorite? R.mipmap.ic_comments_collect : R.mipmap.ic_comments_un_collect);
            }

            @Override
            public void onCommentsNumber(long number) {
                setBagNumber(number);
            }

            @Override
            public void dataExistOrNot(boolean hasData) {
                // The bottom bar is hidden when the child has no data to show.
                reply_bottom.setVisibility(hasData? View.VISIBLE : View.GONE);
            }

            @Override
            public void onEmptyViewClick() {
                // Opens the panel without touching isReply, so it keeps whichever mode was last
                // set.
                updateEditTextBodyVisible(View.VISIBLE);
            }
        });

    }

    /**
     * 显示或隐藏输入框；显示时编辑框获取焦点，弹出软键盘
     */
    public void updateEditTextBodyVisible(int visibility) {
        // With VISIBLE, expressFlag picks the emoji panel (keyboard hidden) or a focused field
        // with the keyboard; GONE hides both; INVISIBLE only hides the panel and clears
        // isShowEditext.
        llEdt.setVisibility(visibility);

        isShowEditext = visibility == View.VISIBLE;
        if (View.VISIBLE==visibility){
            if (expressFlag) {
                KeyboardUtils.hideKeyboard(editText.getContext(), editText);
                expressionView.setVisibility(View.VISIBLE);
            } else {
                editText.requestFocus();
                KeyboardUtils.showKeyboard(editText.getContext(), editText);
                expressionView.setVisibility(View.GONE);
            }
        } else if (View.GONE==visibility){
            KeyboardUtils.hideKeyboard(editText.getContext(), editText);
            expressionView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取焦点，隐藏软键盘
     */
    private void getFocusHideKeyboard() {
        editText.requestFocus();
        KeyboardUtils.showKeyboard(editText, getContext());
    }

    /**
     * Toggles between keyboard and emoji panel and swaps the switch icon; the flag flips last, so
     * it records the new mode. Example: from false, a switch tap shows the panel and sets true; a
     * later tap on the field calls this again and sets false.
     */
    private void inputMethodOperating() {
        editText.requestFocus();
        if (expressFlag){
            KeyboardUtils.showKeyboard(editText.getContext(), editText);
            expressionView.setVisibility(View.GONE);
            ivExpression.setImageResource(R.mipmap.im_expression);
        } else {
            KeyboardUtils.showKeyboard(editText, getContext());
            expressionView.setVisibility(View.VISIBLE);
            ivExpression.setImageResource(R.mipmap.im_keyboard);
        }
        expressFlag = !expressFlag;
    }


    /**
     * Receives clicks from the five views bound in MasterArticleReplayFrag_ViewBinding.
     */
    @Override
    @OnClick({R.id.iv_switch, R.id.tv_submit, R.id.tvContent, R.id.ivCollect, R.id.ivCommentsNum})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_switch:    //切换键盘与表情框
                inputMethodOperating();
                break;
            // Same empty check and reply-or-comment branch as the IME send action.
            case R.id.tv_submit:
                String content = editText.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(getContext(), "评论内容不能为空");
                    return;
                }

                if (isReply) {
                    sendReply();
                } else {
                    sendComment();
                }
                break;
            // Switches to a new top-level comment: reply mode is cleared and the text emptied, but
            // the hint is not reset.
            case R.id.tvContent:
                isReply = false;
                editText.setText("");
                updateEditTextBodyVisible(View.VISIBLE);
                break;
            case R.id.ivCollect:
                if (frag!=null) {
                    collect();
                }
                break;
            case R.id.ivCommentsNum:
                // Scrolling to the top needs the child, so there is nothing to do without it.
                if (frag == null) return;
                frag.scrollFirst();
                break;
        }
    }

    /**
     * Returns at once when there is no reply target or a reply is still being sent.
     */
    private void sendReply() {
        if (sendReplyData == null || !isReplyPublish) return;
        sendReplyData.setContent(editText.getText().toString());
        isReplyPublish = false;
        // The sender is always described with the current user's nickname, logo and the fixed
        // "NICKNAME" name type.
        RepoProvider.getInstance().getIndexRepo().sendReplaceV2(sendReplyData.getCommentId(), sendReplyData.getToUserId(),
                sendReplyData.getToGoalType(), sendReplyData.getToUserName(), sendReplyData.getRealNameType(),
                sendReplyData.getContent(), sendReplyData.isComment(),
                UserManager.getInstance().getNickName(), "NICKNAME", UserManager.getInstance().getLogo())
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The repo is expected to emit the new reply's id as a String; the cast
                        // fails otherwise.
                        handleReplySuccess((String) o);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(MasterArticleReplayFrag.this.getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        isReplyPublish = true;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is handed to BaseFragment via addSubscription.
                        addSubscription(d);
                    }

                    // Closes the panel, then stamps the id, the nickname and the name type onto
                    // the same data object so the child can insert the reply locally instead of
                    // reloading.
                    protected void handleReplySuccess(String id) {
                        updateEditTextBodyVisible(View.GONE);
                        editText.setText("");
                        sendReplyData.setId(id);
                        sendReplyData.setFromUserName(UserManager.getInstance().getNickName());
                        sendReplyData.setRealNameType("NICKNAME");
                        frag.updateReplay(sendReplyData, groupPosition, isList);
                    }
                });
    }

    /**
     * Posts a top-level comment on masterId with the fixed type "NEWS"; location fields fall back
     * to empty strings.
     */
    private void sendComment() {
        if (!isCommentsPublish) return;
        isCommentsPublish = false;
        RepoProvider.getInstance().getIndexRepo().sendCommentV2(
                masterId + "", "NEWS",
                editText.getText().toString(),
                "",
                lat == null ? "" : lat,
                lng == null ? "" : lng,
                city == null ? "" : city,
                UserManager.getInstance().getNickName(),
                UserManager.getInstance().getLogo(),
                "NICKNAME", false
        )
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleCommentSuccess((String) o);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(MasterArticleReplayFrag.this.getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        isCommentsPublish = true;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    // Unlike a reply, a new comment makes the child reload its list through
                    // requestData.
                    protected void handleCommentSuccess(String id) {
                        updateEditTextBodyVisible(View.GONE);
                        editText.setText("");
                        frag.requestData();
                    }
                });
    }

    /**
     * Example: 0 shows the plain icon and no text; 42 shows "42"; 100 or more shows the
     * comment_more_than_100 string, since the test is number > 99.
     */
    private void setBagNumber(long number) {
        if (number > 0) {
            ivCommentsNum.setImageResource(R.mipmap.ic_comments_reply_black_number);
            if (number > 99) {
                tvCommentsNumber.setText(R.string.comment_more_than_100);
            } else {
                tvCommentsNumber.setText(String.valueOf(number));
            }
        } else {
            ivCommentsNum.setImageResource(R.mipmap.ic_comments_reply_black);
            tvCommentsNumber.setText("");
        }
    }

    private void collect() {
        // The button stays disabled until _onComplete, so repeated taps cannot send overlapping
        // toggle requests.
        ivCollect.setEnabled(false);

        RepoProvider.getInstance().getIndexRepo().addOrcancelFavoriteNews(masterId + "").subscribe(new RxSubscribe() {

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onNext(Object o) {
                handleCollectSuccess((Boolean) o);
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(MasterArticleReplayFrag.this.getContext(), message);
            }

            @Override
            protected void _onComplete() {
                ivCollect.setEnabled(true);
            }

            protected void handleCollectSuccess(Boolean isFavorite) {
                // Flips the local flag rather than reading the emitted value, redraws the icon,
                // then posts FavoriteChangedEvent so other subscribers can refresh.
                MasterArticleReplayFrag.this.isFavorite = !MasterArticleReplayFrag.this.isFavorite;
                ivCollect.setImageResource(MasterArticleReplayFrag.this.isFavorite ?
                                R.mipmap.ic_comments_collect : R.mipmap.ic_comments_un_collect);
                EventBus.getDefault().post(new FavoriteChangedEvent());
            }
        });
    }

    /**
     * Screen title shown by BaseFragment.
     */
    @Override
    protected String getTitle() {
        return "文章详情";
    }

}
