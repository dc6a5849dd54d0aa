/*
 * Builds a two-tab pager holding the goods search list and the shop search list, both created in
 * search mode. The tab strip follows the pager.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.adapter.FragmentAdapter;

@LayoutRes(resId = R.layout.frag_search_goods_shop_result)
public class SearchGoodsShopResultFrag extends BaseFragment {

    @BindView(R.id.tl_title)
    XTabLayout tlTitle;

    @BindView(R.id.vp_content)
    ViewPager vpContent;
    private FragmentAdapter mAdapter = null;

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void init(View root, Bundle savedInstanceState) {

        mAdapter = new FragmentAdapter(getChildFragmentManager());
        mAdapter.addFragment(SearchGoodsFrag.newInstance(false), "商品");
        mAdapter.addFragment(SearchShopFrag.newInstance(false), "小店");
        vpContent.setAdapter(mAdapter);
        tlTitle.setupWithViewPager(vpContent);
        vpContent.setCurrentItem(0);
        // The limit equals the page count (2), so neither tab's fragment is dropped while the user
        // switches between them.
        vpContent.setOffscreenPageLimit(mAdapter.getCount());
    }
}
