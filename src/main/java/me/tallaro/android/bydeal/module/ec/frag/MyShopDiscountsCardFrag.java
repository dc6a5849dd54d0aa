/*
 * Shows two pages of ShopDiscountsCardFrag for one store, one of type TYPE_MY_COLLECTION and one
 * of type TYPE_MY_DISTRIBUTION. The pages sit in a ForbidScrollViewPager linked to an XTabLayout,
 * so each tab selects one page.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.adapter.FragmentAdapter;
import me.tallaro.android.bydeal.base.widget.ForbidScrollViewPager;

@LayoutRes(resId = R.layout.frag_my_shop_dusciybts_card)
public class MyShopDiscountsCardFrag extends BaseFragment {


    @BindView(R.id.tabLayout)
    XTabLayout tlTitle;
    @BindView(R.id.view_pager)
    ForbidScrollViewPager vpContent;

    /**
     * Child pages created in init and handed to the pager's adapter.
     */
    private ShopDiscountsCardFrag collectionCardFrag;
    private ShopDiscountsCardFrag distributionCardFrag;

    public static MyShopDiscountsCardFrag newInstance() {
        Bundle args = new Bundle();
        MyShopDiscountsCardFrag fragment = new MyShopDiscountsCardFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // The store id comes from the store_id argument. Both pages get the same id and differ
        // only in their type constant.
        String id = getArguments().getString("store_id");
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        collectionCardFrag = ShopDiscountsCardFrag.newInstance(id,ShopDiscountsCardFrag.TYPE_MY_COLLECTION);
        distributionCardFrag = ShopDiscountsCardFrag.newInstance(id,ShopDiscountsCardFrag.TYPE_MY_DISTRIBUTION);

        // Pages are added in this order, so the collected tab comes first and the distributed tab
        // second.
        adapter.addFragment(collectionCardFrag,"我收藏的");
        adapter.addFragment(distributionCardFrag,"我分销的");

        // Fixed mode lays the two tabs across the bar instead of making it scroll.
        tlTitle.setTabMode(XTabLayout.MODE_FIXED);
        // With only two pages, a limit of 2 keeps both attached while switching between them.
        vpContent.setOffscreenPageLimit(2);
        vpContent.setAdapter(adapter);
        // Called after setAdapter so the tabs are built from pages the adapter already holds.
        tlTitle.setupWithViewPager(vpContent);
    }

    @Override
    protected String getTitle() {
        return "小店优惠卡";
    }
}
