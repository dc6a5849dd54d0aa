/*
 * Header for a circle topic detail screen: it fills a title, an HTML body in a WebView, the
 * circle's icon and name, the author, a follow button and a like counter from a
 * CircleDetailAllEntity, then routes clicks to a HeadCallback. setData stores the topic in entity,
 * which onClick later reads to open the author's home page. The update methods let the host change
 * the like, follow, sort and comment-tab display after a callback returns, without calling setData
 * again.
 */
package me.tallaro.android.bydeal.module.circle.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.circle.CircleDetailAllEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleDetailEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.widget.banner.AutoScrollCycleBannerView;
import me.tallaro.android.bydeal.webview.MyWebView;
import me.tallaro.base.autolayout.AutoLinearLayout;

/**
 * 圈子详情头部信息
 *
 */

public class HeadCircleDetailView extends AutoLinearLayout {


    @BindView(R.id.iv_head)
    CircleImageView ivHead;

    /**
     * Gives the host the banner so it can supply and drive its BannerBean items; this class never
     * fills it.
     */
    public AutoScrollCycleBannerView<IndexDTO.BannerBean> getBannerView() {
        return bannerView;
    }

    @BindView(R.id.banner_view)
    AutoScrollCycleBannerView<IndexDTO.BannerBean> bannerView;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.btn_attention)
    Button btnAttention;
    @BindView(R.id.webview)
    MyWebView mWebView;
    /**
     * Set through setCallback; every click is dropped while this is null.
     */
    private HeadCallback callback;

    /**
     * Gives the host the author row; this class binds it but never changes it.
     */
    public AutoLinearLayout getLlAuthor() {
        return llAuthor;
    }

    @BindView(R.id.tvFavNumber)
    TextView tvFavNumber;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.layoutCommentLatest)
    AutoLinearLayout layoutCommentLatest;
    @BindView(R.id.iv_all_comment)
    ImageView ivAllComment;
    @BindView(R.id.iv_comment)
    ImageView ivComment;

    @BindView(R.id.iv_circle_head)
    CircleImageView ivCircleHead;
    @BindView(R.id.tvHeadTitle)
    TextView tvHeadTitle;
    /**
     * Topic from the last successful setData; onClick reads it for the avatar click, so that click
     * needs setData to have run first.
     */
    private CircleDetailEntity entity;

    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.ll_author)
    AutoLinearLayout llAuthor;
    @BindView(R.id.ll_circle)
    AutoLinearLayout llCircle;

    public HeadCircleDetailView(Context context) {
        this(context, null);
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind can find the child ids,
     * and init() must follow bind because it reads mWebView.
     */
    public HeadCircleDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.head_circle_detail, this);
        ButterKnife.bind(this);
        init();

    }

    /**
     * WebView settings for rendering the topic HTML: single-column layout fitted to the view
     * width, larger text, JavaScript and DOM storage on, and no file access.
     */
    private void init() {
        WebSettings settings = mWebView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSavePassword(false);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(true);
        settings.setTextSize(WebSettings.TextSize.LARGER);
        settings.setDomStorageEnabled(true);
        // The cache path is set only when the external cache directory exists; the app cache is
        // switched on either way.
        File externalCacheDir = getContext().getExternalCacheDir();
        if (externalCacheDir != null) {
            if (externalCacheDir.exists()) {
                settings.setAppCachePath(externalCacheDir.getAbsolutePath());
            }
        }
        // 启用应用缓存
        settings.setAppCacheEnabled(true);

    }

    /**
     * A null or empty body is ignored, so the WebView keeps whatever it showed before; otherwise
     * the HTML is loaded as UTF-8 with empty base and history URLs.
     */
    public void fontUpdate(String content) {
        if (TextUtils.isEmpty(content)) return;
        mWebView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
    }

    /**
     * Returns without changes when the entity or its topic is null, so the header keeps its
     * current visibility. A title that is null or empty hides the title row.
     */
    public void setData(CircleDetailAllEntity all) {
        if (all == null || all.getTopic() == null) return;
        entity = all.getTopic();
        setVisibility(VISIBLE);
        if (TextUtils.isEmpty(all.getTopic().getTitle())) {
            tvHeadTitle.setVisibility(GONE);
        } else {
            tvHeadTitle.setVisibility(VISIBLE);
            tvHeadTitle.setText(all.getTopic().getTitle());
        }
        //加载内容
        fontUpdate(all.getTopic().getContent());
        ImageLoader.display(ivCircleHead, all.getTopic().getCircleIcon());
        tvCircleName.setText("话题来自\t\t" + all.getTopic().getCircleName());
        //点赞图标，点赞数
        updateUpIcon(all.isUp(), all.getTopic().getUpNum());
        //作者信息
        if (!all.getTopic().isIsAnonymous()) {
            tvAuthor.setTextColor(getResources().getColor(R.color.txt_333333));
            tvAuthor.setText(all.getTopic().getName());
            ImageLoader.display(ivHead, all.getTopic().getIcon());
            //重置关注按钮状态
            if (String.valueOf(UserManager.getInstance().getId()).equals(all.getTopic().getGoalId())) {//用户自己则隐藏关注按钮
                btnAttention.setVisibility(GONE);
            } else {
                btnAttention.setVisibility(VISIBLE);
                updateAttetion(all.isAttention());
            }
        } else {//匿名，隐藏关注按钮
            // For anonymous topics the author name and avatar are not set here, so they keep any
            // values set before.
            btnAttention.setVisibility(GONE);
        }
    }

    /**
     * 设置圈信息
     */
    public void setCircleInfoVisibility(int visibility) {
        llCircle.setVisibility(visibility);
    }

    /**
     * 更新关注状态
     */
    public void updateAttetion(boolean isSubscription) {
        // True shows the already-following text in white on one background; false shows the follow
        // text in rgb_33 on the other.
        btnAttention.setText(getResources().getString(isSubscription ? R.string.circle_already_attention : R.string.circle_add_attention));
        btnAttention.setTextColor(isSubscription ? getResources().getColor(R.color.white) : getResources().getColor(R.color.rgb_33));
        btnAttention.setBackgroundResource(isSubscription ? R.drawable.shape_socccccc_co3dp : R.drawable.shape_soffd500_co3dp);
    }

    /**
     * Toggles the like count from the number shown on screen. With "5" and isUped true it shows 6,
     * and with false it shows 4. A "999+" label counts as 1000 and stays "999+" while only the
     * icon changes. A negative number resets the text to "0" and returns. Text that won't parse,
     * such as an empty string, lands in the catch block.
     */
    public void updateUpIcon(boolean isUped) {
        String num = tvFavNumber.getText().toString();
        try {
            int number;
            if (num.contains("+")) {
                number = 1000;
            } else
                number = Integer.parseInt(num);
            if (number > 999) {//数字是否大于999
                updateUpIcon(isUped, number);
                return;
            }
            if (number < 0) {//数字小于0
                tvFavNumber.setText("0");
                return;
            }
            updateUpIcon(isUped, isUped ? number + 1 : number - 1);
        } catch (Exception e) {//内容空时，默认是0
            updateUpIcon(isUped, isUped ? 1 : -1);
        }


    }

    /**
     * 切换评论列表
     */
    public void updateComments(boolean isAll) {
        // True selects the all-comments icon and deselects the host icon; false does the opposite.
        ivAllComment.setImageResource(isAll ? R.mipmap.ic_all_select : R.mipmap.ic_all_unselect);
        ivComment.setImageResource(isAll ? R.mipmap.ic_host_unselect : R.mipmap.ic_host_select);
    }

    /**
     * 更新排序文字
     */
    public void updateSort(boolean isDefault) {
        tvSort.setText(isDefault ? "默认排序" : "倒序排序");
    }

    /**
     * Sets the icon as the top drawable, then clamps the label: 1000 shows "999+", -1 shows "0",
     * and 0 to 999 show as they are.
     */
    public void updateUpIcon(boolean isUped, int upCount) {
        tvFavNumber.setCompoundDrawablesWithIntrinsicBounds(0, isUped ? R.mipmap.ic_master_article_fav_selected : R.mipmap.ic_master_article_fav_normal, 0, 0);
        if (upCount > 999) {//数字是否大于999
            tvFavNumber.setText("999+");
        } else if (upCount < 0) {//数字小于0
            tvFavNumber.setText("0");
        } else
            tvFavNumber.setText(String.valueOf(upCount));
    }


    /**
     * Each listed view forwards to one callback method. The iv_comment icon is not listed, so
     * tapping it does nothing.
     */
    @OnClick({
            R.id.btn_attention,//关注按钮
            R.id.iv_head,//用户头像
            R.id.ll_circle,//圈子
            R.id.tvFavNumber,//点赞
            R.id.tv_sort,//排序
            R.id.layoutCommentLatest,//商家全部回复
            R.id.iv_all_comment//用户的全部评论
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_attention:
                if (callback != null)
                    callback.attention();
                break;
            case R.id.iv_head:
                if (callback != null) {
                    // Only a non-anonymous author opens a home page, and goalId must parse as a
                    // long.
                    if (!entity.isIsAnonymous())
                        callback.toHomePage(Long.parseLong(entity.getGoalId()));
                }
                break;
            case R.id.ll_circle://切换到圈
                if (callback != null)
                    callback.toCircle();
                break;
            case R.id.tvFavNumber://点赞
                if (callback != null)
                    callback.onUp();
                break;
            case R.id.tv_sort://排序
                if (callback != null)
                    callback.sort();
                break;
            case R.id.layoutCommentLatest://商家回复
                if (callback != null)
                    callback.hostList();
                break;
            case R.id.iv_all_comment://全部回复
                if (callback != null)
                    callback.allList();
                break;
        }
    }


    /**
     * Actions the host carries out for header clicks; the view only reports them.
     */
    public interface HeadCallback {

        void attention();

        void toHomePage(long usrid);

        void sort();

        void toCircle();

        void onUp();

        void hostList();

        void allList();
    }

    /**
     * Passing null turns off every click action.
     */
    public void setCallback(HeadCallback callback) {
        this.callback = callback;
    }

    public TextView getTvFavNumber() {
        return tvFavNumber;
    }
}
