/*
 * Shows keyword search results as a paged list of topics from the contact repository, sent with
 * the current city code. Ad rows and topic rows are drawn by one CircleMainAdapter subclass. A
 * keyword arrives through onKeyWordChange, which resets mPage to 1 and calls requestData once the
 * adapter exists. initData makes the first request and loads the "reportTopic" classify list into
 * menus. Responses pass through setTopicsAndAdvs into mList, which backs the adapter, and a
 * topic's delete icon opens a menu whose choices send a no-interest or complaint request and drop
 * the row.
 */
package me.tallaro.android.bydeal.module.index.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.BannerNavigator;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleMainDTO;
import me.tallaro.android.bydeal.base.entity.circle.CircleMultiEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.circle.adapter.CircleMainAdapter;
import me.tallaro.android.bydeal.module.circle.frag.CircleDetailReplayFrag;
import me.tallaro.android.bydeal.module.index.IndexMainFragment;
import me.tallaro.android.bydeal.module.index.IndexSearchKeyChange;
import me.tallaro.android.bydeal.module.index.dialog.NewsMenuDialog;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * <p>Description  : 搜索结果--同城.</p>
 */
public class IndexCircleResultFrag extends BaseRVFragment implements IndexSearchKeyChange {

  /**
   * Backing list given to the adapter at construction; setTopicsAndAdvs clears it on the first
   * page, appends to it on later pages, then notifies the adapter.
   */
  private List<CircleMultiEntity> mList = new ArrayList<>();
  private CircleMainAdapter mCircleAdapter;
  /**
   * Current search keyword; while null or empty, requestData returns without sending anything.
   */
  private String mKeyword;

  public static IndexCircleResultFrag newInstance() {
    Bundle args = new Bundle();
    IndexCircleResultFrag fragment = new IndexCircleResultFrag();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected String getTitle() {
    return null;
  }

  @Override
  protected BaseQuickAdapter getAdapter() {
    // The adapter is built only once per fragment instance, so repeated calls return the same one,
    // though setHideDel(true) is applied on every call.
    if (mCircleAdapter == null) {
      mCircleAdapter = new CircleMainAdapter(mList, getContext()) {
        @SuppressWarnings("ALL")
        @Override
        protected void convertAd(final BaseViewHolder holder, final IndexDTO.BannerBean bean) {
          holder.setText(R.id.tv_ad_title, bean.getTitle());
          holder.setText(R.id.tv_author, bean.getItwriter());
          ImageView iv = holder.getView(R.id.iv_ad);
          // Low-density screens get the 2x image and all other screens get the 3x image.
          if (ScreenUtils.isLowDensity(_mActivity))
            ImageLoader.loadImage(iv, bean.getImages2X());
          else
            ImageLoader.loadImage(iv, bean.getImages3X());

          holder.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Adapter positions count header rows, so the header count is subtracted to get the
              // data index; e.g. with one header, adapter position 3 removes data item 2.
              mCircleAdapter.remove(holder.getAdapterPosition() - mCircleAdapter.getHeaderLayoutCount());
            }
          });

          holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Fragment searchResultFrag = getParentFragment();
              // Ads without a URL ignore taps; otherwise the banner opens through the parent
              // fragment's support delegate, and only when that parent is an ISupportFragment.
              if (TextUtils.isEmpty(bean.getUrl()))
                return;
              if (searchResultFrag instanceof ISupportFragment) {
                BannerNavigator.openBanner(((ISupportFragment) searchResultFrag).getSupportDelegate(), bean);
              }
            }
          });

          holder.setVisible(R.id.divider, true);
        }

        @SuppressWarnings("ALL")
        @Override
        protected void convertData(final BaseViewHolder holder, final CircleMainDTO.TopicsDTO.TopicsBean topic) {

          // One listener serves both the delete icon and the whole row, and the view id decides
          // between the complaint menu and the topic detail.
          View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if (view.getId() == R.id.iv_delete) {
                showMorePop(topic, holder.getAdapterPosition() - mAdapter.getHeaderLayoutCount());
              } else {
                Fragment searchResultFrag = getParentFragment();
                // The detail fragment, built from the topic id and true, goes to the support
                // delegate two fragment levels up, and only when that fragment is an
                // ISupportFragment.
                Fragment parent = searchResultFrag.getParentFragment();
                if (parent instanceof ISupportFragment) {
                  ((ISupportFragment) parent).getSupportDelegate().start(CircleDetailReplayFrag.newInstance(topic.getTopicId(), true));
                }
              }
            }
          };

          holder.getView(R.id.iv_delete).setOnClickListener(listener);
          holder.itemView.setOnClickListener(listener);
        }
      };
    }
    mCircleAdapter.setHideDel(true);
    return mCircleAdapter;
  }

  @Override
  protected void initData() {
    // The empty text embeds the keyword as it stands when initData runs; onKeyWordChange rebuilds
    // the text for later keywords.
    String result = String.format("找不到关于“%s”的内容", mKeyword);
    setEmptyView(R.mipmap.ic_empty_search, result);

    setItemDecoration(2);
    // Pull-to-refresh is off, so onPullToRefresh stays empty and new data comes only from keyword
    // changes or load-more.
    setCanPullToRefresh(false);

    requestData();
    requestTag();
  }

  @Override
  protected void onPullToRefresh() {

  }

  @Override
  protected void onLoadMore() {
    // Advances mPage and requests that page with the same keyword.
    mPage++;
    requestData();
  }

  //投诉菜单
  ArrayList<ClassifyEntity> menus = new ArrayList<>();

  private void requestTag() {
    // Fetches the "reportTopic" classifys. The handler refills menus in place and leaves it empty
    // on an empty response, and menus supplies the items for the complaint menu in showMorePop.
    RepoProvider.getInstance().getProfileRepo().getClassifys("reportTopic")
        .subscribe(new RxSubscribe() {
          @Override
          protected void _onNext(Object o) {
            handleClassifys((List) o);
          }

          @Override
          protected void _onError(String code, String msg) {
            ToastUtils.showToast(_mActivity, msg);
          }

          @Override
          protected void _onComplete() {

          }

          @Override
          public void onSubscribe(Disposable d) {
            // Every request in this fragment registers its Disposable through addSubscription.
            addSubscription(d);
          }

          protected void handleClassifys(List<ClassifyEntity> classifys) {
            menus.clear();
            if (!CollectionUtils.isEmpty(classifys)) {
              menus.addAll(classifys);
            }
          }
        });
  }

  private void showMorePop(final CircleMainDTO.TopicsDTO.TopicsBean topic, final int position) {
    // The dialog lists whatever menus holds at the moment it opens.
    final NewsMenuDialog dialog = new NewsMenuDialog.Builder().setItems(menus).build();
    dialog.setOnItemClickListener(new NewsMenuDialog.OnItemClickListener() {
      @Override
      public void interest(boolean interest) {
        // Only a false value acts: the topic is reported as not interesting, and its row is
        // removed at the index captured when the menu opened.
        if (!interest) {
          dialog.dismiss();
          noInterestTopic(topic.getTopicId());
          mAdapter.remove(position);
        }
      }


      @Override
      public void onItemClick(NameItem item, int index) {
        // The tapped index maps straight into menus, the list the dialog was built from, to pick
        // the marker sent with the complaint.
        ClassifyEntity entity = menus.get(index);
        dialog.dismiss();
        doComplaintV2(topic.getTopicId(), entity.getMarker());
        // The row is removed at once, without waiting for the complaint response.
        mAdapter.remove(position);
      }
    });
    dialog.show(getChildFragmentManager(), "");
  }

  /**
   * 不感兴趣
   *
   * @param topicId topicId
   */
  private void noInterestTopic(String topicId) {
    // showLoading is matched by dismissLoading in _onComplete.
    showLoading();
    RepoProvider.getInstance().getCircleRepo().noInterestTopic(topicId)
        .subscribe(new RxSubscribe() {
          @Override
          protected void _onNext(Object o) {
            handleResult((Boolean) o);
          }

          @Override
          protected void _onError(String code, String msg) {
            ToastUtils.showToast(getActivity(), msg);
          }

          @Override
          protected void _onComplete() {
            dismissLoading();
          }

          @Override
          public void onSubscribe(Disposable d) {
            addSubscription(d);
          }

          protected void handleResult(Boolean success) {
            // The Boolean response picks either the success toast or the failure toast.
            ToastUtils.showToast(getActivity(), success ? "操作成功" : "操作失败");
          }
        });
  }

  /**
   * 投诉
   *
   * @param topicId
   * @param marker
   */
  private void doComplaintV2(String topicId, String marker) {
    showLoading();
    // Sends a complaint of kind "topic" with an empty third argument and the chosen marker.
    RepoProvider.getInstance().getCircleRepo().doComplainV2("topic", topicId, "", marker)
        .subscribe(new RxSubscribe() {
          @Override
          protected void _onNext(Object o) {
            handleResult((Boolean) o);
          }

          @Override
          protected void _onError(String code, String msg) {
            ToastUtils.showToast(getContext(), msg);
          }

          @Override
          protected void _onComplete() {
            dismissLoading();
          }

          @Override
          public void onSubscribe(Disposable d) {
            addSubscription(d);
          }

          protected void handleResult(Boolean success) {
            // A false response is routed through _onError with an empty code, so its failure toast
            // takes the same path as request errors.
            if (success) {
              ToastUtils.showToast(getContext(), "投诉成功~");
            } else _onError("", "投诉失败~");
          }
        });
  }

  private void requestData() {
    if (TextUtils.isEmpty(mKeyword))
      return;
    // Requests 10 topics for page mPage and passes the city code from
    // IndexMainFragment.getCurrentCityCode.
    RepoProvider.getInstance().getCircleRepo().getTopics(mKeyword, mPage, DEFAULT_PAGE_SIZE, true, "index", true,
        IndexMainFragment.getCurrentCityCode(_mActivity))
        .subscribe(new RxSubscribe() {
          @Override
          protected void _onNext(Object o) {
            handleTopics((CircleMainDTO) o);
          }

          @Override
          protected void _onError(String code, String msg) {
            Logger.d("retCode=" + code + ",retMsg=" + msg);
            ToastUtils.showToast(getContext(), msg);
            loadMoreFail();
          }

          @Override
          protected void _onComplete() {
          }

          @Override
          public void onSubscribe(Disposable d) {
            addSubscription(d);
          }

          protected void handleTopics(CircleMainDTO dto) {
            // A null body is ignored, and the list and load-more state stay as they were.
            if (dto != null) {
              setTopicsAndAdvs(dto);
            }
          }
        });
  }

  private void setTopicsAndAdvs(CircleMainDTO dto) {
    CircleMainDTO.TopicsDTO topicDTO = dto.getTopics();
    // With no TopicsDTO nothing changes, including the load-more state.
    if (topicDTO != null) {
      List<CircleMainDTO.TopicsDTO.TopicsBean> topicsBean = topicDTO.getContent();
      // The first page clears old rows and disables load-more when fewer than 10 topics return.
      // Later pages end load-more on a short page and complete it on a full one; e.g. 10 topics
      // allow another load, and 7 end it.
      if (isFirstPage()) {
        refreshComplete();
        mList.clear();
        mCircleAdapter.setEnableLoadMore(!(topicsBean != null && topicsBean.size() < DEFAULT_PAGE_SIZE));
      } else {
        if (topicsBean != null && topicsBean.size() < DEFAULT_PAGE_SIZE)
          mCircleAdapter.loadMoreEnd();
        else
          mCircleAdapter.loadMoreComplete();
      }

      // Row type comes from the comma-separated pics string: empty gives 2, one or two parts give
      // 3, and three or more give 4; e.g. "a.jpg,b.jpg" splits into 2 parts and becomes type 3.
      if (!CollectionUtils.isEmpty(topicsBean)) {
        for (CircleMainDTO.TopicsDTO.TopicsBean bean : topicsBean) {
          String pic = bean.getPics();
          if (TextUtils.isEmpty(pic))
            mList.add(new CircleMultiEntity(CircleMultiEntity.TYPE_DATA_PIC_0, bean));
          else if (pic.split(",").length < 3)
            mList.add(new CircleMultiEntity(CircleMultiEntity.TYPE_DATA_PIC_1, bean));
          else
            mList.add(new CircleMultiEntity(CircleMultiEntity.TYPE_DATA_PIC_3, bean));
        }
      }
      // The adapter is notified even when the page held no topics, so a cleared first page is
      // redrawn.
      mCircleAdapter.notifyDataSetChanged();
    }
  }


  @Override
  public void onKeyWordChange(String keyword) {
    // The keyword and page are stored first; if the view isn't built yet (mAdapter is null),
    // initData later requests with the stored keyword.
    this.mKeyword = keyword;
    this.mPage = DEFAULT_PAGE_START;
    if (mAdapter != null) {
      String result = String.format("找不到关于“%s”的内容", mKeyword);
      setEmptyView(R.mipmap.ic_empty_search, result);
      requestData();
    }
  }
}
