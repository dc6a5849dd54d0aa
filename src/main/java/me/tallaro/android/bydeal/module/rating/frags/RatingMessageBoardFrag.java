/*
 * Shows a paged list of leave-messages for one project, loaded from the comment repo ten at a
 * time. initData reads the arguments, maps the user type to a project type, wires item clicks to a
 * detail page and head clicks to a user home page, then loads page one. Pull-to-refresh, load-more
 * and an incoming EmptyModelTwo event all go through getData and share the mPage counter. Each
 * response also passes a LabelCodeHolder carrying the total count to the default EventBus. The
 * APPBAR_STATUS global callback turns pull-to-refresh on or off.
 */
package me.tallaro.android.bydeal.module.rating.frags;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.ContentEntity;
import me.tallaro.android.bydeal.base.entity.comments.LeaveMessageEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.callback.CallBackManager;
import me.tallaro.android.bydeal.base.util.callback.CallBackType;
import me.tallaro.android.bydeal.base.util.callback.IGlobalCallBack;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.merchant.model.EmptyModelTwo;
import me.tallaro.android.bydeal.module.merchant.model.LabelCodeHolder;
import me.tallaro.android.bydeal.module.merchant.frag.EvaluateManageFrag;
import me.tallaro.android.bydeal.module.mine.frags.MyHomePageFragment;
import me.tallaro.android.bydeal.module.rating.adapter.RatingMessageBoardAdapter;
import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商号评分留言列表
 */

public class RatingMessageBoardFrag extends BaseRVFragment {
  private String mProjectKey;
  private String mProjectType;
  /**
   * Raw "userType" argument. Only MERCHANT, PERSON and BUSINESS are mapped to mProjectType; any
   * other value leaves mProjectType null when getData runs.
   */
  private String mCommentType;
  /**
   * Null when the two-argument newInstance was used. It is passed on unchanged to every
   * RatingDetailFrag opened from this list.
   */
  private Parcelable merchantInfo;
  private IGlobalCallBack appBarCallBack;

  /**
   * Leaves merchantInfo out, so detail pages opened from this instance receive null for it.
   */
  public static RatingMessageBoardFrag newInstance(String projectKey, String type) {
    Bundle arg = new Bundle();
    arg.putString("projectKey", projectKey);
    arg.putString("userType", type);
    RatingMessageBoardFrag frag = new RatingMessageBoardFrag();
    frag.setArguments(arg);

    return frag;
  }

  public static RatingMessageBoardFrag newInstance(String projectKey, String type, Parcelable info) {
    Bundle arg = new Bundle();
    arg.putString("projectKey", projectKey);
    arg.putString("userType", type);
    arg.putParcelable("merchantInfo", info);
    RatingMessageBoardFrag frag = new RatingMessageBoardFrag();
    frag.setArguments(arg);

    return frag;
  }

  @Override
  protected BaseQuickAdapter getAdapter() {
    return new RatingMessageBoardAdapter();
  }

  @Override
  protected void initData() {
    // Registration lets onScubscribe receive EmptyModelTwo events while this fragment lives.
    registerEventBus();
    mProjectKey = getArguments().getString("projectKey");
    mCommentType = getArguments().getString("userType");
    merchantInfo = getArguments().getParcelable("merchantInfo");
    // MERCHANT and BUSINESS both map to BUSINESS. For example, userType "MERCHANT" makes getData
    // query with project type "BUSINESS".
    if ("MERCHANT".equals(mCommentType)) {
      mProjectType = "BUSINESS";
    } else if ("PERSON".equals(mCommentType)) {
      mProjectType = "PERSON";
    } else if ("BUSINESS".equals(mCommentType)) {
      mProjectType = "BUSINESS";
    }
    setItemDecoration(2);
    setEmptyView(R.mipmap.ic_law_noreply, "暂时还没有留言~");
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items are cast to LeaveMessageEntity, the type getData loads into the adapter.
        LeaveMessageEntity entity = (LeaveMessageEntity) adapter.getItem(position);
        // inside EvaluateManageFrag the new page is started from that fragment's parent
        if (getParentFragment().getClass() != EvaluateManageFrag.class) {
          ((ISupportFragment) getParentFragment()).getSupportDelegate().start(RatingDetailFrag.newInstance(entity, "MESSAGE", merchantInfo));
        } else {
          ((ISupportFragment) getParentFragment().getParentFragment()).getSupportDelegate().start(RatingDetailFrag.newInstance(entity, "MESSAGE", merchantInfo));
        }
      }
    });
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LeaveMessageEntity entity = (LeaveMessageEntity) adapter.getItem(position);
        switch (view.getId()) {
          // Only the head area is handled; clicks on any other child id do nothing.
          case R.id.ll_head: {
            // getGoalId must hold a plain decimal number, because Long.parseLong throws
            // NumberFormatException on anything else.
            if (getParentFragment().getClass() != EvaluateManageFrag.class) {
              ((ISupportFragment) getParentFragment()).getSupportDelegate().start(MyHomePageFragment.newInstance(Long.parseLong(entity.getGoalId()), null));
            } else {
              ((ISupportFragment) getParentFragment().getParentFragment()).getSupportDelegate().start(MyHomePageFragment.newInstance(Long.parseLong(entity.getGoalId()), null));
            }
            break;
          }
        }
      }
    });

    // The Boolean sent with APPBAR_STATUS becomes the pull-to-refresh flag as is. The type check
    // ignores any other type delivered to this callback.
    CallBackManager.getInstance().registerCallBack(CallBackType.APPBAR_STATUS, appBarCallBack = new IGlobalCallBack<Boolean>() {
      @Override
      public void executeCallback(Enum type, Boolean args) {
        if (type == CallBackType.APPBAR_STATUS) {
          setCanPullToRefresh(args);
        }
      }

    });

    getData();
  }

  @Override
  protected void onLoadMore() {
    // mPage is advanced before the request. After the first load of page 1, scrolling to the end
    // therefore asks for page 2.
    mPage++;
    getData();
  }


  @Override
  protected void onPullToRefresh() {
    // Resetting to 1 makes getData fetch the first page again.
    mPage = DEFAULT_PAGE_START;
    getData();
  }

  /**
   * Receives the EmptyModelTwo that WriteLeaveMessageFrag passes to EventBus after a successful
   * post. It reloads from page one so the new message is listed.
   */
  @Subscribe
  public void onScubscribe(EmptyModelTwo entity) {
    mPage = DEFAULT_PAGE_START;
    getData();
  }

  private void getData() {

    // Asks for page mPage with a page size of 10. The Disposable is handed to addSubscription.
    RepoProvider.getInstance().getCommentRepo().getToLeaveWord(mProjectKey, mProjectType, mPage, DEFAULT_PAGE_SIZE).subscribe(new RxSubscribe<ContentEntity<List<LeaveMessageEntity>>>() {
      @Override
      public void onSubscribe(Disposable d) {
        addSubscription(d);
      }

      @Override
      protected void _onNext(ContentEntity<List<LeaveMessageEntity>> entity) {
        // The total element count is sent under the label "MESSAGE" on every successful response,
        // later pages included.
        EventBus.getDefault().post(new LabelCodeHolder("MESSAGE", entity.getTotalElements()));
        loadMoreSuccess(entity.getResult());
      }

      @Override
      protected void _onError(String code, String errorMsg) {
        ToastUtils.showToast(getContext(), errorMsg);
        // On failure the error text is toasted and loadMoreFail is called, which steps an advanced
        // mPage back so the next attempt asks for the same page.
        loadMoreFail();
      }

      @Override
      protected void _onComplete() {

      }
    });
  }

  @Override
  protected String getTitle() {
    return null;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    CallBackManager.getInstance().removeCallBack(CallBackType.APPBAR_STATUS, appBarCallBack);
  }
}
