/*
 * Shows past search keywords as tappable chips in a flow layout, or an empty state when there are
 * none. getHistory reads the keywords from the "search_key" preference, a JSON array of strings
 * written by the goods search. It runs at start and again whenever an empty DefaultTextHolder
 * arrives, which happens when the search box is cleared. Tapping a chip posts
 * DefaultTextValueHolder with its text, and the search screen turns that into a new search. The
 * clear button, after confirmation, blanks the stored history and shows the empty state.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.util.LayoutManagerHelper;
import me.tallaro.android.bydeal.base.util.SpUtils;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.widget.FlowListAdapter;
import me.tallaro.android.bydeal.module.ec.event.DefaultTextHolder;
import me.tallaro.android.bydeal.module.ec.event.DefaultTextValueHolder;
import me.tallaro.base.autolayout.AutoConstraintLayout;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@LayoutRes(resId = R.layout.frag_search_goods_shop_history)
public class SearchGoodsShopHistoryFrag extends BaseFragment {


    //搜索历史列表
    @BindView(R.id.tv_search_history)
    RecyclerView rvSearchHistory;

    //搜索历史
    @BindView(R.id.cl_history)
    AutoConstraintLayout clHistory;
    //空白历史
    @BindView(R.id.empty_view)
    EmptyViewCompt emptyView;
    private FlowListAdapter mAdapter = null;


    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void init(View root, Bundle savedInstanceState) {
        registerEventBus();
        emptyView.setEmptyIcon(R.mipmap.ic_comm_empty_his);
        emptyView.setEmptyContent("暂无搜索记录");

        // The adapter must exist before getHistory runs, because getHistory passes the parsed
        // chips to mAdapter.setData.
        mAdapter = new FlowListAdapter(getContext(), R.layout.item_search_goods_shop_history);
        mAdapter.setOnBindViewHolderListener(new FlowListAdapter.OnBindViewHolderListener() {
            @Override
            public void onBindViewHolder(ClassifyEntity entity, FlowListAdapter.MyViewHolder holder, int position) {
                TextView tv = holder.getItemView().findViewById(R.id.tv);
                // Each chip shows only the entity's title, which holds the raw keyword.
                tv.setText(entity.getTitle());
            }
        });
        getHistory();
        rvSearchHistory.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives every chip a gap of 20 scaled units above and to its right, spacing the
                // flow layout in both directions.
                outRect.top = AutoLayoutUtils.scaleSize(20);
                outRect.right = AutoLayoutUtils.scaleSize(20);
            }
        });
        rvSearchHistory.setLayoutManager(LayoutManagerHelper.getFlowLayoutManager(getContext()));
        rvSearchHistory.setAdapter(mAdapter);

        mAdapter.setOnItemChooseListener(new FlowListAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(int position, String value) {
                // Sends the adapter item's title for the tapped position; the value parameter is
                // not used.
                ClassifyEntity entity = mAdapter.getItem(position);
                EventBus.getDefault().post(new DefaultTextValueHolder(entity.getTitle()));
            }
        });

    }

    @Subscribe
    public void onSubscribe(DefaultTextHolder event) {
        if (event != null) {
            // Only an empty text reloads history, so a search that just added a keyword shows up
            // once the box is cleared.
            if (TextUtils.isEmpty(event.getText())) {
                getHistory();
            }
        }
    }

    @OnClick(R.id.tv_clear)
    public void onClick(View view) {
        dialogClear();
    }

    /**
     * Clearing writes "" instead of removing the key. An empty string is exactly what getHistory
     * and the goods search treat as no history. The adapter data is left in place and its
     * container is hidden.
     */
    private void dialogClear() {
        CmDialogFragment.getInstance("清空历史记录")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        SpUtils.putValue(getContext(), "search_key", "");
                        clHistory.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }).show(getChildFragmentManager(), null);
    }

    /**
     * An empty or missing preference shows the empty view. Otherwise the JSON array is turned into
     * one chip per keyword in stored order, oldest first: "[\"a\",\"b\"]" gives chips a, b.
     */
    private void getHistory() {
        String historyStr = (String) SpUtils.getValue(getContext(), "search_key", "");
        if (TextUtils.isEmpty(historyStr)) {
            clHistory.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {

            clHistory.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            List<ClassifyEntity> list = new ArrayList<>();
            List<String> history = JsonUtil.getInstance().fromJsonList(historyStr, String.class);
            clHistory.setVisibility(View.VISIBLE);
            for (String each : history) {
                ClassifyEntity entity = new ClassifyEntity();
                entity.setTitle(each);
                list.add(entity);
            }
            mAdapter.setData(list);
        }
    }
}
