/*
 * Stand-in for the BaseRecyclerViewAdapterHelper library (com.chad.library.adapter.base): the
 * load-more row at the end of a BaseQuickAdapter's list, built in code. It shows one of three
 * states: loading (a spinner and a line of text), failed (tap to retry) and no more data.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

final class LoadMoreFooter {
    static final int STATUS_DEFAULT = 1;
    static final int STATUS_LOADING = 2;
    static final int STATUS_FAIL = 3;
    static final int STATUS_END = 4;

    int status = STATUS_DEFAULT;
    boolean endGone;

    View create(Context context) {
        int height = dp(context, 40);
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        LinearLayout loadingLayout = new LinearLayout(context);
        loadingLayout.setOrientation(LinearLayout.HORIZONTAL);
        loadingLayout.setGravity(Gravity.CENTER);
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        loadingLayout.addView(progress, new LinearLayout.LayoutParams(dp(context, 16), dp(context, 16)));
        TextView loadingText = text(context, "正在加载中...");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(context, 8);
        loadingLayout.addView(loadingText, lp);
        View loading = loadingLayout;
        View fail = text(context, "加载失败，请点我重试");
        View end = text(context, "没有更多数据了");

        FrameLayout.LayoutParams fill = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        root.addView(loading, fill);
        root.addView(fail, new FrameLayout.LayoutParams(fill));
        root.addView(end, new FrameLayout.LayoutParams(fill));
        return root;
    }

    /** Shows the view of the current status in a load-more row. */
    void convert(BaseViewHolder holder) {
        ViewGroup group = (ViewGroup) holder.itemView;
        // The three children are added in create(): loading, fail, end.
        View loadingView = group.getChildAt(0);
        View failView = group.getChildAt(1);
        View endView = group.getChildAt(2);
        loadingView.setVisibility(status == STATUS_LOADING || status == STATUS_DEFAULT ? View.VISIBLE : View.GONE);
        failView.setVisibility(status == STATUS_FAIL ? View.VISIBLE : View.GONE);
        endView.setVisibility(status == STATUS_END ? View.VISIBLE : View.GONE);
    }

    private static TextView text(Context context, String value) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(0xFF999999);
        tv.setText(value);
        return tv;
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
