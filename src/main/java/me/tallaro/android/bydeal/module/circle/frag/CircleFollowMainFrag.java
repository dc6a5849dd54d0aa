/*
 * Hosts two tabs in a ViewPager, the following list and the fans list for one user, and shows
 * their counts in the tab titles. init adds the pages in the order that INDEX_ATTENTION and
 * INDEX_FANS assume, selects the requested tab, fetches the counts, and registers on EventBus.
 * When a CircleItem event arrives and the shown user is the logged-in one, the counts are fetched
 * again. onDestroy undoes the registration.
 */
package me.tallaro.android.bydeal.module.circle.frag;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.adapter.FragmentAdapter;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.circle.CircleFollowCountEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.text.CountFormatter;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.circle.model.CircleItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 圈子>我的(他人)关注频道
 */

@LayoutRes(resId = R.layout.frag_my_follow)
public class CircleFollowMainFrag extends BaseFragment {

  /**
   * Tab positions; they must match the order of the addFragment calls in init.
   */
  public static final int INDEX_ATTENTION = 0;
  public static final int INDEX_FANS = 1;
  @BindView(R.id.tabLayout)
  XTabLayout tabLayout;
  @BindView(R.id.vp_content)
  ViewPager vpContent;
  private FragmentAdapter mAdapter = null;
  private String mUserId;

  public static CircleFollowMainFrag newInstance(int index, String userId) {
    Bundle args = new Bundle();
    args.putInt("defaultIndex", index);
    args.putString("userId", userId);
    CircleFollowMainFrag fragment = new CircleFollowMainFrag();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected String getTitle() {
    // Reads the argument itself and picks the "my" or "other" title by comparing it with the
    // logged-in id as a string.
    mUserId = getArguments() != null ? getArguments().getString("userId", "") : "";
    return getString(String.valueOf(UserManager.getInstance().getId()).equals(mUserId) ?
        R.string.circle_my_follow_title : R.string.circle_other_follow_title);
  }

  @Override
  protected void init(View view, Bundle savedInstanceState) {
    mAdapter = new FragmentAdapter(getChildFragmentManager());
    mUserId = getArguments() != null ? getArguments().getString("userId", "") : "";
    // 我的关注
    mAdapter.addFragment(CircleFollowingFrag.newInstance(mUserId), getString(R.string.circle_my_following));
    // 我的粉丝
    mAdapter.addFragment(CircleFansFrag.newInstance(mUserId), getString(R.string.circle_my_followers));
    vpContent.setAdapter(mAdapter);
    tabLayout.setupWithViewPager(vpContent);

    // With no "defaultIndex" argument, the following tab (0) opens.
    int defaultIndex = getArguments() != null ? getArguments().getInt("defaultIndex", 0) : 0;
    vpContent.setCurrentItem(defaultIndex);
    // A limit of 2 keeps both pages alive when swiping between them.
    vpContent.setOffscreenPageLimit(2);
    // 更新关注人数和粉丝人数
    getTotal();
    // The guard avoids a second registration, which EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this))
      EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    if (EventBus.getDefault().isRegistered(this))
      EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscribe
  public void onSubscribe(CircleItem circleItem) {
    // 更新关注数量
    if (String.valueOf(UserManager.getInstance().getId()).equals(mUserId)) {
      getTotal();
    }
  }

  private void getTotal() {
    RepoProvider.getInstance().getCircleRepo().getTotal(mUserId)
        .subscribe(new RxSubscribe<CircleFollowCountEntity>() {

          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          protected void _onNext(CircleFollowCountEntity entity) {
            // The titles are updated only while the fragment is attached and both tabs exist,
            // since getTabAt returns null for a missing index. The counts are formatted with
            // CountFormatter.format2.
            if (isAttach() && entity != null) {
              if (null == tabLayout || tabLayout.getTabCount() < 2) return;
              tabLayout.getTabAt(INDEX_ATTENTION).setText(getString(R.string.circle_my_following_s, CountFormatter.format2(entity.getAttention())));
              tabLayout.getTabAt(INDEX_FANS).setText(getString(R.string.circle_my_followers_s, CountFormatter.format2(entity.getFans())));
            }
          }

          @Override
          protected void _onError(String code, String message) {
            ToastUtils.showToast(getContext(), message);
          }

          @Override
          protected void _onComplete() {

          }
        });
  }
}
