/*
 * Hosts a tab bar over a ViewPager of deal lists, with one DealMineListChildFrag per tab. init
 * builds a fixed list of seven tabs and gives each tab its own request parameter carrying its tab
 * id. The child pages are added with their titles to a FragmentAdapter on the child fragment
 * manager, and the tab layout is then linked to the pager.
 */
package me.tallaro.android.bydeal.module.deal.frags;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.adapter.FragmentAdapter;
import me.tallaro.android.bydeal.base.entity.deal.DealListRequestParam;
import me.tallaro.android.bydeal.module.deal.DealConstant;

@LayoutRes(resId = R.layout.frag_my_appoint)
public class DealMineListFrag extends BaseFragment {

  @BindView(R.id.tl_title)
  XTabLayout tlTitle;
  @BindView(R.id.vp_content)
  ViewPager vpContent;

  private FragmentAdapter mAdapter;

  private ArrayList<Tab> mTabs = new ArrayList<>();

  public static DealMineListFrag newInstance() {
    Bundle bundle = new Bundle();

    DealMineListFrag fragment = new DealMineListFrag();
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  protected String getTitle() {
    return getString(R.string.deal_main_mine);
  }

  @Override
  protected void init(View view, Bundle savedInstanceState) {
    setTitleLineVisible(false);

    // The child fragment manager ties the pages' lifecycle to this fragment and makes it their
    // parent fragment, which the pages use to open details.
    mAdapter = new FragmentAdapter(getChildFragmentManager());

    // Cleared so that a repeated init does not append a second set of tabs.
    mTabs.clear();
    mTabs.add(new Tab(DealConstant.TabType.NO_SIGN_ME, getString(R.string.deal_mine_no_sign_me)));
    mTabs.add(new Tab(DealConstant.TabType.NO_SIGN_EXECUTE, getString(R.string.deal_mine_no_sign_execute)));
    mTabs.add(new Tab(DealConstant.TabType.MINE, getString(R.string.deal_mine_mine)));
    mTabs.add(new Tab(DealConstant.TabType.ING, getString(R.string.deal_mine_ing)));
    mTabs.add(new Tab(DealConstant.TabType.FINISHED, getString(R.string.deal_mine_finished)));
    mTabs.add(new Tab(DealConstant.TabType.DISCARD, getString(R.string.deal_mine_discard)));
    mTabs.add(new Tab(DealConstant.TabType.WITNESS, getString(R.string.deal_mine_witness)));

    for (int i = 0; i < mTabs.size(); i++) {
      // Only the tab id differs between pages; the other arguments are the same for each.
      DealListRequestParam param = new DealListRequestParam(1, 10, mTabs.get(i).tabId, "", "");
      mAdapter.addFragment(DealMineListChildFrag.newInstance(param), mTabs.get(i).tabTitle);
    }
    vpContent.setAdapter(mAdapter);

    tlTitle.setupWithViewPager(vpContent);
    vpContent.setCurrentItem(0);
    // The limit equals the tab count, so all seven pages stay alive once created and each keeps
    // its EventBus subscription.
    vpContent.setOffscreenPageLimit(mTabs.size());
  }

  /**
   * Pairs a tab id with the title shown for it.
   */
  private class Tab {
    Tab(int tabId, String tabTitle) {
      this.tabId = tabId;
      this.tabTitle = tabTitle;
    }

    public int tabId;
    public String tabTitle;
  }
}
