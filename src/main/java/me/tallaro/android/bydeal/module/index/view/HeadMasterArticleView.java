/*
 * Header of a master-article detail screen. It shows the title, the article body as HTML in a
 * WebView, the author, the like count with its icon, the latest-comment count, a banner and a
 * non-scrolling list of recommended articles. setData fills all of these from a MasterNewsEntity.
 * The like count can later be changed on its own, either from a given count or by adjusting the
 * number already on screen. Taps on the like count and on recommended items go to a HeadCallback
 * set with setCallback and are ignored while none is set.
 */
package me.tallaro.android.bydeal.module.index.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.bydeal.base.entity.comments.MasterNewsEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.widget.banner.AutoScrollCycleBannerView;
import me.tallaro.android.bydeal.webview.MyWebView;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.AutoRelativeLayout;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

public class HeadMasterArticleView extends AutoLinearLayout {
    @BindView(R.id.tvHeadTitle)
    TextView tvHeadTitle;
    @BindView(R.id.webview)
    MyWebView mWebView;
    @BindView(R.id.tvFavNumber)
    TextView tvFavNumber;
    @BindView(R.id.recyclerViewCommend)
    RecyclerView recyclerViewCommend;
    @BindView(R.id.layoutRecmdNews)
    AutoRelativeLayout layoutRecmdNews;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    /**
     * Exposed through getBannerView; this class never fills the banner itself.
     */
    @BindView(R.id.banner_view)
    AutoScrollCycleBannerView<IndexDTO.BannerBean> bannerView;

    private QuickRecyclerAdapter<MasterNewsEntity.RecommendNewsBean> mRecmdAdapter;
    private HeadCallback callback;

    public HeadMasterArticleView(Context context) {
        this(context, null);
    }

    public HeadMasterArticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation and binding come before init, because init configures the bound WebView and
        // RecyclerView.
        inflate(context, R.layout.head_master_article_view, this);
        ButterKnife.bind(this);
        init();
    }

    public AutoScrollCycleBannerView<IndexDTO.BannerBean> getBannerView() {
        return bannerView;
    }

    private void init() {
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置WebView排版
        webSetting.setLoadWithOverviewMode(true);//设置WebView是否使用预览模式加载界面。
        webSetting.setBuiltInZoomControls(false);  // 隐藏缩放按钮
        webSetting.setUseWideViewPort(true);   //大视图模式
        webSetting.setSavePassword(false);    //设置WebView是否应保存密码
        webSetting.setAllowFileAccess(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSaveFormData(true);
        webSetting.setTextSize(WebSettings.TextSize.LARGER);
        webSetting.setDomStorageEnabled(true);
        // The external cache directory may be null or missing, and then no app cache path is set.
        File cacheDirPath = getContext().getExternalCacheDir();
        if (cacheDirPath != null && cacheDirPath.exists()) {
            webSetting.setAppCachePath(cacheDirPath.getAbsolutePath());
        }
        webSetting.setAllowFileAccess(true);              // 允许访问文件
        webSetting.setAppCacheEnabled(true);

        mRecmdAdapter = new QuickRecyclerAdapter<MasterNewsEntity.RecommendNewsBean>(R.layout.compt_master_article_recmd_item) {
            @Override
            protected void onBindView(View itemView, final int position, final MasterNewsEntity.RecommendNewsBean recommendNewsBean) {
                // The root of the item layout must be a MasterArticleRecmdItemCompt, or this cast
                // throws ClassCastException.
                MasterArticleRecmdItemCompt compt = (MasterArticleRecmdItemCompt) itemView;
                compt.setData(recommendNewsBean);
                // A new listener is set on every bind, so a recycled row reports the bean it
                // currently shows.
                compt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onRecommendNewsClick(recommendNewsBean);
                        }
                    }
                });
            }
        };
        // Vertical scrolling is turned off, so the list never scrolls by itself.
        recyclerViewCommend.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerViewCommend.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds AutoLayoutUtils.dp(2) below every item, including the last one.
                outRect.bottom = AutoLayoutUtils.dp(2);
            }
        });
        recyclerViewCommend.setAdapter(mRecmdAdapter);
    }

    public void setCommentsNumber(String number) {
        // The count is passed as the format argument of the zhide_detail_comment_lastest string.
        tvCommentNumber.setText(getResources().getString(R.string.zhide_detail_comment_lastest, number));
    }

    public void fontUpdate(String content) {
        // Empty content is skipped, so the HTML loaded earlier stays on screen.
        if (TextUtils.isEmpty(content))
            return;
        // The HTML is loaded as UTF-8 text/html with an empty base URL and an empty history URL.
        mWebView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
    }

    public void setData(MasterNewsEntity entity) {
        // A null entity changes nothing, not even the visibility.
        if (entity == null)
            return;
        setVisibility(VISIBLE);
        if (TextUtils.isEmpty(entity.getTitle())) {
            tvHeadTitle.setVisibility(GONE);
        } else {
            tvHeadTitle.setVisibility(VISIBLE);
            tvHeadTitle.setText(entity.getTitle());
        }
        fontUpdate(entity.getContent());
        updateUpIcon(entity.isUp(), entity.getUpNum());

        // With no recommendations the section is hidden, and the adapter keeps its old rows.
        if (CollectionUtils.isEmpty(entity.getRecommendNews())) {
            layoutRecmdNews.setVisibility(GONE);
        } else {
            layoutRecmdNews.setVisibility(VISIBLE);
            mRecmdAdapter.clear();
            mRecmdAdapter.addAll(entity.getRecommendNews());
        }
        tvAuthor.setText(entity.getName());
    }

    /**
     * Adjusts the number already shown by one instead of taking a count from the caller. Text "12"
     * with isUp true gives 13. Text containing + is read as 1000 and stays 999+. Text that fails
     * to parse, such as an empty string, leaves count at -1 and shows 1 when liking, or 0
     * otherwise.
     */
    public void updateUpIcon(boolean isUp) {
        String strFavNumber = tvFavNumber.getText().toString();
        int count = -1;
        try {
            if (strFavNumber.contains("+")) {
                count = 1000;
            } else {
                count = Integer.parseInt(strFavNumber);
            }
        } catch (Exception e) {
            updateUpIcon(isUp, isUp ? 1 : count);
            return;
        } catch (Throwable e) {
            updateUpIcon(isUp, isUp ? 1 : count);
            throw e;
        }
        // The count < 0 branch sets only the text; the icon changes only on paths that reach
        // updateUpIcon(isUp, count).
        if (count > 999) {
            updateUpIcon(isUp, count);
        } else if (count < 0) {
            tvFavNumber.setText("0");
        } else {
            if (isUp) {
                count += 1;
            } else {
                count -= 1;
            }
            updateUpIcon(isUp, count);
        }
    }

    public void updateUpIcon(boolean isUp, int count) {
        // The icon follows isUp, and the count is clamped for display: 1200 shows as 999+ and -1
        // as 0.
        tvFavNumber.setCompoundDrawablesWithIntrinsicBounds(0, isUp ? R.mipmap.ic_master_article_fav_selected : R.mipmap.ic_master_article_fav_normal, 0, 0);
        if (count > 999) {
            tvFavNumber.setText("999+");
        } else if (count < 0) {
            tvFavNumber.setText("0");
        } else {
            tvFavNumber.setText(String.valueOf(count));
        }
    }

    @OnClick({R.id.tvFavNumber})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFavNumber:
                if (callback != null) {
                    callback.onUp();
                }
                break;
        }
    }

    public void setCallback(HeadCallback callback) {
        this.callback = callback;
    }

    /**
     * Returned for direct access; updateUpIcon(boolean) relies on this view's text being a number
     * or containing +.
     */
    public TextView getTvFavNumber() {
        return tvFavNumber;
    }

    public interface HeadCallback {
        void onUp();
        void onRecommendNewsClick(MasterNewsEntity.RecommendNewsBean recommendNewsBean);
    }
}
