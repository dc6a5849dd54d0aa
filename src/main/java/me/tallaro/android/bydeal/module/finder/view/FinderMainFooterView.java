/*
 * Shows a horizontally scrolling strip of banner ads and forwards a tapped banner to an optional
 * Callback. The constructor inflates its own layout into itself, binds the RecyclerView and
 * installs an ImageAdapter with a horizontal LinearLayoutManager. setAdList later replaces that
 * adapter's data. The click listener reads the tapped banner back from the same adapter by
 * position, so it always reports an item from the latest list.
 */
package me.tallaro.android.bydeal.module.finder.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.module.finder.adapter.ImageAdapter;
import me.tallaro.base.autolayout.AutoConstraintLayout;

public class FinderMainFooterView extends AutoConstraintLayout {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ImageAdapter imageAdapter;

    /**
     * Read at click time rather than at construction, so a callback set later through setCallback
     * still receives taps. While it is null, taps are ignored.
     */
    Callback callback;

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public FinderMainFooterView(Context context) {
        this(context, null);
    }

    public FinderMainFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_finder_footer, this);
        // Binding must come after inflate, because the recycler_view it looks up exists only once
        // the layout has been added to this view.
        ButterKnife.bind(this);

        imageAdapter = new ImageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(callback!=null){
                    callback.adClick(imageAdapter.getItem(position));
                }
            }
        });
    }

    public interface Callback{
        public void adClick(IndexDTO.BannerBean item);
    }

    public void setAdList(List<IndexDTO.BannerBean> list){
        imageAdapter.setNewData(list);
    }

}
