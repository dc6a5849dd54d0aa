/*
 * Shows a paged list of deal evaluations, loaded from one of three repository calls chosen by the
 * fragment arguments: a merchant's received evaluations, the signed-in user's own, or another
 * user's. The newInstance factories only fill a Bundle, and initData reads it back, wires the
 * click listeners, registers for app-bar and EventBus notifications, and triggers the first load.
 * Paging state (mPage) is shared by onLoadMore, onPullToRefresh and the NamePair handler, and each
 * of them re-runs loadData. Navigation starts new fragments through the parent's (or
 * grandparent's) support delegate, so this fragment must be hosted inside an ISupportFragment.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.ContentEntity;
import me.tallaro.android.bydeal.base.entity.mine.DealEvaluateEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.callback.CallBackManager;
import me.tallaro.android.bydeal.base.util.callback.CallBackType;
import me.tallaro.android.bydeal.base.util.callback.IGlobalCallBack;
import me.tallaro.android.bydeal.base.view.BaseRVDecoration;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.merchant.model.LabelCodeHolder;
import me.tallaro.android.bydeal.module.merchant.model.NamePair;
import me.tallaro.android.bydeal.module.merchant.frag.EvaluateManageFrag;
import me.tallaro.android.bydeal.module.merchant.frag.MerchantHomeFrag;
import me.tallaro.android.bydeal.module.mine.adapter.MyHomeEvaluateAdapter;
import me.tallaro.android.bydeal.module.rating.frags.RatingDetailFrag;
import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeEvaluateFragment extends BaseRVFragment {
  private String mEvaluateType;
  private String mToProjectKey;
  private String mToProjectType;
  private String mFromType;
  /**
   * Left at 0 unless a userId argument is given, and 0 means the signed-in user's own evaluations.
   */
  private long mUserId = 0;
  /**
   * Kept in a field so onDestroy can unregister the exact instance that initData registered.
   */
  private IGlobalCallBack appBarCallBack;

  /**
   * With no toProjectKey or userId, getLong returns 0, so loadData takes the own-evaluations
   * branch.
   */
  public static HomeEvaluateFragment newInstance(String evaluateType) {
    Bundle args = new Bundle();
    args.putString("evaluateType", evaluateType);
    HomeEvaluateFragment fragment = new HomeEvaluateFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * A non-zero userId selects the other-user branch in loadData, provided no toProjectKey is set.
   */
  public static HomeEvaluateFragment newInstance(long userId, String evaluateType, String fromType) {
    Bundle args = new Bundle();
    args.putString("evaluateType", evaluateType);
    args.putLong("userId", userId);
    args.putString("fromType", fromType);
    HomeEvaluateFragment fragment = new HomeEvaluateFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * A non-empty toProjectKey takes priority over any userId and selects the merchant branch.
   */
  public static HomeEvaluateFragment newInstance(String toProjectKey, String toProjectType, String evaluateType,String fromType) {
    Bundle args = new Bundle();
    args.putString("toProjectKey", toProjectKey);
    args.putString("toProjectType", toProjectType);
    args.putString("evaluateType", evaluateType);
    args.putString("fromType",fromType);
    HomeEvaluateFragment fragment = new HomeEvaluateFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * merchantInfo is not read by this fragment itself; it is handed on to RatingDetailFrag when an
   * item is clicked.
   */
  public static HomeEvaluateFragment newInstance(String toProjectKey, String toProjectType, String evaluateType,String fromType, Parcelable merchantInfo) {
    Bundle args = new Bundle();
    args.putString("toProjectKey", toProjectKey);
    args.putString("toProjectType", toProjectType);
    args.putString("evaluateType", evaluateType);
    args.putString("fromType",fromType);
    args.putParcelable("merchantInfo", merchantInfo);
    HomeEvaluateFragment fragment = new HomeEvaluateFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected BaseQuickAdapter getAdapter() {
    return new MyHomeEvaluateAdapter(this);
  }

  @Override
  protected void initData() {
    // Registered before the first load, so NamePair events can trigger reloads.
    registerEventBus();
    mToProjectKey = getArguments().getString("toProjectKey");
    mToProjectType = getArguments().getString("toProjectType");
    mEvaluateType = getArguments().getString("evaluateType");
    mFromType=getArguments().getString("fromType");
    ((MyHomeEvaluateAdapter)mAdapter).setFromType(mFromType);
    // Final because the anonymous click listener captures it; it is null for the factories that do
    // not put it.
    final Parcelable merchantInfo = getArguments().getParcelable("merchantInfo");
    mUserId = getArguments().getLong("userId");
    mRecyclerView.addItemDecoration(new BaseRVDecoration(0, 0, 20, 0));

    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DealEvaluateEntity dealEvaluateEntity = (DealEvaluateEntity) adapter.getItem(position);
        // This compares the exact class, so a subclass of EvaluateManageFrag takes the first
        // branch. When the parent is EvaluateManageFrag, navigation goes through the grandparent,
        // which must then be an ISupportFragment.
        if(getParentFragment().getClass() != EvaluateManageFrag.class) {
          // The detail screen is opened in "BUSINESS" mode for merchant lists and in "USER" mode
          // for both user lists.
          if (!TextUtils.isEmpty(mToProjectKey)) {
            ((ISupportFragment) getParentFragment()).getSupportDelegate().start(RatingDetailFrag.newInstance(dealEvaluateEntity.getUuid(), "BUSINESS", merchantInfo));
          } else {
            ((ISupportFragment) getParentFragment()).getSupportDelegate().start(RatingDetailFrag.newInstance(dealEvaluateEntity.getUuid(), "USER", merchantInfo));
          }
        }else{
          if (!TextUtils.isEmpty(mToProjectKey)) {
            ((ISupportFragment) getParentFragment().getParentFragment()).getSupportDelegate().start(RatingDetailFrag.newInstance(dealEvaluateEntity.getUuid(), "BUSINESS", merchantInfo));
          } else {
            ((ISupportFragment) getParentFragment().getParentFragment()).getSupportDelegate().start(RatingDetailFrag.newInstance(dealEvaluateEntity.getUuid(), "USER", merchantInfo));
          }
        }
      }
    });

    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DealEvaluateEntity item = (DealEvaluateEntity) adapter.getItem(position);
        // Only taps on the head view react; they open the home page for the item's goal id.
        if (view.getId() == R.id.ll_head) {
          if(getParentFragment().getClass() != EvaluateManageFrag.class) {
            ((ISupportFragment) getParentFragment()).getSupportDelegate().start(MyHomePageFragment.newInstance(item.getGoalId(), null));
          }else{
            ((ISupportFragment) getParentFragment().getParentFragment()).getSupportDelegate().start(MyHomePageFragment.newInstance(item.getGoalId(), null));
          }
        }
      }
    });

    ((MyHomeEvaluateAdapter)mAdapter).setOnMerchantPageListener(new MyHomeEvaluateAdapter.OnMerchantPageListener() {
      // Unlike the other listeners, this one always starts through the direct parent, even when
      // that parent is EvaluateManageFrag.
      @Override public void onMerchant(String projectType, String projectKey) {
        ((ISupportFragment) getParentFragment()).getSupportDelegate().start(MerchantHomeFrag.newInstance(projectType, projectKey));
      }
    });

    // When the app bar reports a status, the Boolean value becomes the pull-to-refresh switch;
    // callbacks of any other type are ignored.
    CallBackManager.getInstance().register(CallBackType.APPBAR_STATUS, appBarCallBack = new IGlobalCallBack() {
      @Override public void executeCallback(Enum type, Object value) {
        onAppBarStatus(type, (Boolean) value);
      }

      public void onAppBarStatus(Enum type, Boolean status) {
        if (type == CallBackType.APPBAR_STATUS) {
          setCanPullToRefresh(status);
        }
      }
    });
    loadData();

  }

  /**
   * Checks run in this order: toProjectKey, then userId. For example, a key "k1" with a userId of
   * 42 still loads merchant data, while no key and a userId of 0 loads the signed-in user's list.
   */
  private void loadData() {
    // The empty view is set again on every load, before the request is sent.
    setEmptyView(R.mipmap.ic_law_noreply, "暂时还没有评价~");
    if (!TextUtils.isEmpty(mToProjectKey)) {
      getOtherMerchantData(mToProjectKey, mToProjectType, mEvaluateType);
    } else if (mUserId == 0) {
      getMineData(mEvaluateType);
    } else {
      getOtherUserData(mUserId,mEvaluateType);
    }
  }

  @Override
  protected String getTitle() {
    return null;
  }

  @Override
  protected void onLoadMore() {
    // The page counter is advanced before the request, so the reload fetches the next page from
    // the same source chosen by loadData.
    mPage++;
    loadData();
  }

  @Override
  protected void onPullToRefresh() {
    // Pull-to-refresh restarts at the first page; loadMoreSuccess then receives that page's list.
    mPage = DEFAULT_PAGE_START;
    loadData();
  }

  private void getMineData(String evaluateType) {
    // A successful page goes to loadMoreSuccess; a failure shows the server message and calls
    // loadMoreFail, leaving mPage already advanced.
    RepoProvider.getInstance().getProfileRepo().getUserEstimate(evaluateType, mPage, DEFAULT_PAGE_SIZE).subscribe(new RxSubscribe<List<DealEvaluateEntity>>() {
      @Override protected void _onNext(final List<DealEvaluateEntity> dealEvaluateEntities) {
        handleEvaluates(dealEvaluateEntities);
      }

      @Override protected void _onError(final String code, final String message) {
        ToastUtils.showToast(getContext(), message);
        loadMoreFail();
      }

      @Override protected void _onComplete() {
      }

      @Override public void onSubscribe(final Disposable d) {
        // The disposable is handed to the base class through addSubscription.
        addSubscription(d);
      }

      protected void handleEvaluates(final List<DealEvaluateEntity> dealEvaluateEntities) {
        loadMoreSuccess(dealEvaluateEntities);
      }
    });
  }

  private void getOtherMerchantData(String toProjectKey, String toProjectType, final String evaluateType) {
    // This endpoint wraps the list in a ContentEntity, which also carries a total element count.
    RepoProvider.getInstance().getMerchantRepo().getBeEstimate(toProjectKey, toProjectType, evaluateType, mPage, DEFAULT_PAGE_SIZE).subscribe(new RxSubscribe<ContentEntity<List<DealEvaluateEntity>>>() {
      @Override protected void _onNext(final ContentEntity<List<DealEvaluateEntity>> contentEntity) {
        handleEntity(contentEntity);
      }

      @Override protected void _onError(final String code, final String message) {
        ToastUtils.showToast(getContext(), message);
        loadMoreFail();
      }

      @Override protected void _onComplete() {
      }

      @Override public void onSubscribe(final Disposable d) {
        addSubscription(d);
      }

      protected void handleEntity(final ContentEntity<List<DealEvaluateEntity>> contentEntity) {
        // Before the list is appended, the total count is posted together with evaluateType, so
        // listeners can label this evaluation type with its count.
        EventBus.getDefault().post(new LabelCodeHolder(evaluateType, contentEntity.getTotalElements()));
        loadMoreSuccess(contentEntity.getResult());
      }
    });
  }

  private void getOtherUserData(long userId,String evaluateType) {
    // Same paging and error handling as getMineData, with the target userId added to the request.
    RepoProvider.getInstance().getProfileRepo().getOtherUserEstimate(userId,evaluateType, mPage, DEFAULT_PAGE_SIZE).subscribe(new RxSubscribe<List<DealEvaluateEntity>>() {
      @Override protected void _onNext(final List<DealEvaluateEntity> dealEvaluateEntities) {
        handleEvaluates(dealEvaluateEntities);
      }

      @Override protected void _onError(final String code, final String message) {
        ToastUtils.showToast(getContext(), message);
        loadMoreFail();
      }

      @Override protected void _onComplete() {
      }

      @Override public void onSubscribe(final Disposable d) {
        addSubscription(d);
      }

      protected void handleEvaluates(final List<DealEvaluateEntity> dealEvaluateEntities) {
        loadMoreSuccess(dealEvaluateEntities);
      }
    });
  }

  /**
   * Any NamePair event resets to the first page and reloads; the event's contents are not used.
   */
  @Subscribe
  public void onSubscribe(NamePair namePair) {
    mPage = DEFAULT_PAGE_START;
    loadData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters the app-bar callback so the manager stops calling into a destroyed fragment.
    CallBackManager.getInstance().removeCallBack(CallBackType.APPBAR_STATUS, appBarCallBack);
  }
}
