/*
 * Hosts six favourites pages in a pager with linked tabs. The init hook builds a FragmentAdapter
 * on the child fragment manager and adds each page with a localized title. It then attaches the
 * adapter to the pager and links the tab layout to it. Two of the pages are search fragments
 * created with a true flag rather than dedicated collection pages.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.adapter.FragmentAdapter;
import me.tallaro.android.bydeal.base.widget.ForbidScrollViewPager;
import me.tallaro.android.bydeal.module.ec.frag.SearchGoodsFrag;
import me.tallaro.android.bydeal.module.ec.frag.SearchShopFrag;

@LayoutRes(resId = R.layout.frag_my_collection)
public class CollectionFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.vp_content)
    ForbidScrollViewPager vpContent;

    private FragmentAdapter mAdapter = null;

    public static CollectionFragment newInstance() {
        Bundle args = new Bundle();
        CollectionFragment fragment = new CollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.my_collection);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // The child fragment manager makes the pages children of this fragment; the goods and shop
        // pages rely on that when they call getParentFragment() to start detail screens.
        mAdapter = new FragmentAdapter(getChildFragmentManager());
        mAdapter.addFragment(CollectionShopFragment.newInstance(), getString(R.string.shop));
        mAdapter.addFragment(CollectionGoodsFragment.newInstance(), getString(R.string.goods));
        mAdapter.addFragment(SearchShopFrag.newInstance(true), getString(R.string.small_shop));
        mAdapter.addFragment(SearchGoodsFrag.newInstance(true), getString(R.string.discount));
        mAdapter.addFragment(CollectionArticleFragment.newInstance(), getString(R.string.article));
        mAdapter.addFragment(CollectionCircleFragment.newInstance(), getString(R.string.circle_article));
        vpContent.setAdapter(mAdapter);
        // This runs after setAdapter so the tab layout links to a pager that already has its pages
        // and titles.
        tabLayout.setupWithViewPager(vpContent);
        vpContent.setCurrentItem(0);
        // The offscreen limit equals the page count (6 here), so once created every page stays
        // alive and keeps its loaded list while the user switches tabs.
        vpContent.setOffscreenPageLimit(mAdapter.getCount());
    }

}
