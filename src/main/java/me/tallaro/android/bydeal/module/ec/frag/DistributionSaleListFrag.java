/*
 * Shows a fixed list of twenty blank rows through DistributionSaleListAdapter. The refresh and
 * load-more hooks are empty, so nothing changes the rows after initData sets them.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.view.BaseRVDecoration;
import me.tallaro.android.bydeal.module.ec.adapter.DistributionSaleListAdapter;

/**
 * Extends the raw BaseRVFragment, which lets initData pass a List of String to setNewData.
 */
public class DistributionSaleListFrag extends BaseRVFragment {

    public static DistributionSaleListFrag newInstance() {
        Bundle args = new Bundle();
        DistributionSaleListFrag fragment = new DistributionSaleListFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onPullToRefresh() {

    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new DistributionSaleListAdapter();
    }

    @Override
    protected void initData() {
        // fills the list with 20 empty rows
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            list.add("");
        }
        // Adds the spacing straight to mRecyclerView with four fixed values, instead of using the
        // setItemDecoration helper.
        mRecyclerView.addItemDecoration(new BaseRVDecoration(20, 30, 0, 30));
        mAdapter.setNewData(list);
    }
}
