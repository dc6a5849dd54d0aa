/*
 * Hosts two search-result tabs, one for merchants and one for individual merchants, in a ViewPager
 * with fixed tabs. setKeyword forwards one keyword to both result fragments. It therefore works
 * only after init has created them.
 */
package me.tallaro.android.bydeal.module.rating.frags;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.adapter.FragmentAdapter;

@LayoutRes(resId = R.layout.frag_container_viewpager)
public class RatingResultFrag extends BaseFragment {

  @BindView(R.id.tabLayout)
  XTabLayout tlTitle;
  @BindView(R.id.view_pager)
  ViewPager vpContent;
  /**
   * Both result fields are null until init runs, so calling setKeyword earlier throws
   * NullPointerException.
   */
  private RatingMerchantResult merchantSearchResult;
  private RatingFreelanceResult freelanceResultFrag;

  public static RatingResultFrag newInstance() {
    Bundle arg = new Bundle();

    RatingResultFrag fragment = new RatingResultFrag();
    fragment.setArguments(arg);
    return fragment;
  }

  @Override
  protected void init(View view, Bundle bundle) {

    FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
    merchantSearchResult = RatingMerchantResult.newInstance();
    freelanceResultFrag = RatingFreelanceResult.newInstance();

    adapter.addFragment(merchantSearchResult, "商号");
    adapter.addFragment(freelanceResultFrag, "个人商号");
    tlTitle.setTabMode(XTabLayout.MODE_FIXED);
    // There are only two pages, so a limit of 2 keeps both result fragments attached while the
    // user swipes.
    vpContent.setOffscreenPageLimit(2);
    vpContent.setAdapter(adapter);
    // setupWithViewPager runs after setAdapter so the tabs are built from the titles added to the
    // adapter.
    tlTitle.setupWithViewPager(vpContent);
  }

  public void setKeyword(String key) {
    merchantSearchResult.setKeyWord(key);
    freelanceResultFrag.setKeyWord(key);
  }

  @Override
  protected String getTitle() {
    return null;
  }
}
