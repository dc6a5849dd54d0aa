/*
 * Shows keyword search results for goods the user can add to their own store, as a child of a host
 * fragment that supplies the keyword through setKeyWord. Requests run only while a non-empty
 * keyword is set, 10 items per page with no city or category filter, and load-more advances mPage.
 * Opening details or store setup is handed to the parent fragment's support delegate, so nothing
 * happens when the parent is not an ISupportFragment. Adding a good removes it from the list and
 * posts a GoodsAddedEvent, as the browsing list does.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.ec.adapter.DistributionGoodAdapter;
import me.tallaro.android.bydeal.module.ec.event.GoodsAddedEvent;
import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;

public class DistributionGoodsResult extends BaseRVFragment<GoodsEntity> implements DistributionGoodAdapter.Callback{
	/**
	 * Current search term; while null or empty, requestData sends nothing.
	 */
	private           String             keyword;
	private           Disposable         mRequest;
	
	public static DistributionGoodsResult newInstance(){
		Bundle args = new Bundle();
		DistributionGoodsResult fragment = new DistributionGoodsResult();
		fragment.setArguments(args);
		return fragment;
	}
	@Override protected String getTitle(){
		return null;
	}
	@Override protected BaseQuickAdapter getAdapter(){
		return new DistributionGoodAdapter(this);
	}
	@Override protected void initData(){
		// A 1-pixel, full-width divider is added to the top container above the results.
		View line = new View(_mActivity);
		line.setBackgroundColor(getResources().getColor(R.color.line_edeeee));
		line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1));
		llTop.addView(line);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
		setItemDecoration(20);
		// Pull-to-refresh is off, so a new search arrives only through setKeyWord.
		setCanPullToRefresh(false);
		setEmptyView(R.mipmap.ic_goods_empty, "抱歉，没有此商品~");
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
			@Override public void onItemClick(BaseQuickAdapter adapter, View view, int i){
				GoodsEntity item = mAdapter.getItem(i);
				if(item == null)return;
				// Navigation goes through the hosting fragment
				Fragment fragment = getParentFragment();
				if(fragment instanceof ISupportFragment)
					((ISupportFragment) fragment).getSupportDelegate().start(DistributionDetailFrag.newInstance(item.getProductId(),item.getBusinessType(),item.getBusinessId()));
			}
		});
		// Fetches only if setKeyWord ran before the view was built; otherwise requestData returns
		// on the empty keyword.
		requestData();
	}
	@Override protected void onLoadMore(){
		mPage++;
		requestData();
	}
	@Override protected void onPullToRefresh(){
		mPage = DEFAULT_PAGE_START;
		requestData();
	}
	/**
	 * Resets paging to page 1 for the new keyword; while mAdapter is still null, the view is not
	 * built yet and the request is left to initData.
	 */
	public void setKeyWord(String keyword){
		this.keyword = keyword;
		mPage = DEFAULT_PAGE_START;
		if(mRequest != null)
			mRequest.dispose();
		if(mAdapter != null)
			requestData();
	}
	private void requestData(){
		if(TextUtils.isEmpty(keyword))return;
		// Sends the keyword only, with city and category null, "0" as the fourth argument and 10
		// items per page.
		RepoProvider.getInstance().getEcRepo().getSelectGoodList(keyword,null,null,"0",mPage,DEFAULT_PAGE_SIZE).subscribe(new RxSubscribe(){
			@Override protected void _onNext(Object o){
				onDataLoaded((List<GoodsEntity>) o);
			}
			@Override public void onSubscribe(Disposable disposable){
				mRequest = disposable;
				addSubscription(disposable);
			}
			protected void onDataLoaded(List<GoodsEntity> list){
				loadMoreSuccess(list);
			}
			@Override protected void _onError(String code, String message){
				// A failed page is reported as a failed load-more, and the server message is
				// shown.
				loadMoreFail();
				ToastUtils.showToast(_mActivity,message);
			}
			
			@Override protected void _onComplete(){}
		});
	}
	@Override public void addGoods(GoodsEntity goods){
		if(goods == null)return;
		showLoading();
		RepoProvider.getInstance().getEcRepo().addProductToStore(goods.getBusinessId(),goods.getBusinessType(),goods.getProductId())
			.subscribe(new RxSubscribe(){
				@Override protected void _onNext(Object o){
					onAddResult((Boolean) o);
				}
				@Override public void onSubscribe(Disposable disposable){
					addSubscription(disposable);
				}
				protected void onAddResult(Boolean result){
					if(result){
						ToastUtils.showToast(_mActivity,"该商品已经添加到您的小店的\n“待上架”区域，请到该区域操作上架。");
						// Removing this same instance hides the added item without re-running the
						// search.
						mAdapter.getData().remove(goods);
						mAdapter.notifyDataSetChanged();
						EventBus.getDefault().post(new GoodsAddedEvent());
					}else{
						// A false result goes through the error path with a null code, so it ends
						// in a toast.
						_onError(null,"添加失败");
					}
				}
				@Override protected void _onError(String code, String message){
					// 1001: the store information has not been completed yet
					if("1001".equals(code)){
						CmDialogFragment.getInstance("完善小店信息","请先完善“小店信息”才可\n正式启动小店","知道了","去完善")
							.setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener(){
								@Override public void onPrimaryClick(){
									// The store-info screen is opened through the parent's
									// delegate, as item taps are.
									Fragment fragment = getParentFragment();
									if(fragment instanceof ISupportFragment)
										((ISupportFragment) fragment).getSupportDelegate().start(EcInfoFrag.newInstance(null));
								}
							})
							.show(getChildFragmentManager(),"");
					}else{
						ToastUtils.showToast(_mActivity,message);
					}
				}
				@Override protected void _onComplete(){
					// Dismissing here ties the loading indicator to the request finishing.
					dismissLoading();
				}
			});
	}
}
