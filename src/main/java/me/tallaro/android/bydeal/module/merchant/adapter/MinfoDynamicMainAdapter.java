/*
 * Binds a merchant's dynamic posts: the publish time, an expandable text body, an optional image
 * grid and a delete button. The delete button's click is forwarded as an item-child click with the
 * current adapter position. Image taps go to the OnViewMaxImageListener given to the constructor,
 * together with the tapped index and the full list of image strings for that post.
 */
package me.tallaro.android.bydeal.module.merchant.adapter;

import android.content.Context;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import java.util.Arrays;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.merchant.MinfoDynamicItemEntity;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.widget.ExpandableTextLayout;
import me.tallaro.android.bydeal.base.widget.MyGridView;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

public class MinfoDynamicMainAdapter extends BaseQuickAdapter<MinfoDynamicItemEntity, BaseViewHolder> {

    private static final int MAX_DESCRIBE_LINES = 4;

    private Context mContext;

    /**
     * Receives the tapped image's index and every image string of the same post, so a full-screen
     * viewer can open at that image.
     */
    public interface OnViewMaxImageListener {
        void onViewMaxImage(int index, List<String> imgDatas);
    }

    private OnViewMaxImageListener mOnViewMaxImageListener;

    /**
     * The context is kept to build one MinfoDynamicImgAdapter per bound post. The listener may be
     * null, and in that case image taps do nothing.
     */
    public MinfoDynamicMainAdapter(Context context, OnViewMaxImageListener l) {
        super(R.layout.list_item_minfo_dynamic);
        this.mContext = context;
        this.mOnViewMaxImageListener = l;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MinfoDynamicItemEntity item) {
        // DateUtils.formatSmartDate turns the publish time into the text shown in the row.
        helper.setText(R.id.tvTime, DateUtils.formatSmartDate(item.getPublishTime()));

        //set event
        helper.getView(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(MinfoDynamicMainAdapter.this, v, helper.getAdapterPosition());
                }
            }
        });

        MyGridView gridView = helper.getView(R.id.gridView);
        // Both spacings use 30 design units scaled by AutoLayoutUtils to the screen size.
        int spacing = AutoLayoutUtils.scaleSize(30);
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
        String images = item.getPublishPhotos();
        //set image data
        if (!TextUtils.isEmpty(images)) {
            // The photos field is a comma-separated list. A non-empty string can still split into
            // no parts, for example ",," gives length 0 and the grid is hidden.
            String[] split = images.split(",");
            if (split.length > 0) {
                gridView.setVisibility(View.VISIBLE);
                // Each bind creates a fresh grid adapter, so no images carry over from the
                // recycled row.
                final MinfoDynamicImgAdapter adapter = new MinfoDynamicImgAdapter(mContext);
                gridView.setAdapter(adapter);
                // The click listener captures this post's adapter, so it passes only this post's
                // images.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (mOnViewMaxImageListener != null)
                            mOnViewMaxImageListener.onViewMaxImage(position, adapter.getDatas());
                    }
                });
                // Items are added after the adapter and click listener are attached.
                adapter.addAll(Arrays.asList(split));
            } else {
                gridView.setVisibility(View.GONE);
            }
        } else {
            gridView.setVisibility(View.GONE);
        }

        ((ExpandableTextLayout) helper.getView(R.id.expandText)).setContent(item.getDynamicId(), item.getPublishText());
        // setGone with true shows the button, so delete appears only on editable posts.
        helper.setGone(R.id.tvDelete, item.isEditable());
    }

    private void setTitle(final String text, final TextView contentView, final TextView toggleView) {
        // 如果为空
        if (TextUtils.isEmpty(text)) {
            contentView.setVisibility(View.GONE);
            toggleView.setVisibility(View.GONE);
            return;
        }
        contentView.setVisibility(View.VISIBLE);
        contentView.setText(text);
        //布局完成后计算行数
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setTitleText(text, contentView, toggleView);
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void setTitleText(final String text, final TextView contentView, final TextView toggleView) {
        DynamicLayout layout = new DynamicLayout(text, contentView.getPaint(), contentView.getMeasuredWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, false);
        int lineCount = layout.getLineCount();
        Logger.d("text = " + text + ", lineCount = " + lineCount);
        if (lineCount > MAX_DESCRIBE_LINES) {
            toggleView.setVisibility(View.VISIBLE);
            toggleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(contentView.getLineCount() == MAX_DESCRIBE_LINES) {
                        contentView.setMaxLines(Integer.MAX_VALUE);
                        toggleView.setText(R.string.minfo_dynamic_close);
                    } else {
                        contentView.setMaxLines(MAX_DESCRIBE_LINES);
                        toggleView.setText(R.string.minfo_dynamic_expand);
                    }
                }
            });
        } else {
            toggleView.setVisibility(View.GONE);
        }
    }

}
