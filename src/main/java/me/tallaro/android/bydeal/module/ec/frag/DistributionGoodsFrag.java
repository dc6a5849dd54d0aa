/*
 * Shows a paged list of goods the user can add to their own store, filtered by a city picked in
 * the header and by a two-level category picked in a dialog. initData wires up the header, adapter
 * and empty view, loads the category list without showing it, and starts the first refresh.
 * Refresh, load-more and every filter change all lead to requestData, which sends the current
 * address, sub-category key and page. The address and identityEntity fields hold the filter state
 * these paths share, and mPage is reset to 1 whenever a filter changes so results restart from the
 * first page.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.dialog.SelectAddressDialog;
import me.tallaro.android.bydeal.base.entity.biz.IndustryListEntity;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.entity.merchant.IdentityEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.ec.adapter.DistributionGoodAdapter;
import me.tallaro.android.bydeal.module.ec.event.GoodsAddedEvent;
import me.tallaro.android.bydeal.module.ec.view.DistributionHeader;
import me.tallaro.android.bydeal.module.index.frag.CityFragment;
import me.tallaro.android.bydeal.module.merchant.dialog.PartnerDialog;
import me.tallaro.android.bydeal.module.palm.dialog.IndustryRowDialog;

import org.greenrobot.eventbus.EventBus;

public class DistributionGoodsFrag extends BaseRVFragment<GoodsEntity> implements DistributionGoodAdapter.Callback,DistributionHeader.Callback{
	private           DistributionHeader header;
	/**
	 * City code chosen in the address dialog; while null, requestData sends no city filter.
	 */
	private           String             address;
	private           IndustryRowDialog  mIndustryDialog;
	/**
	 * Category selection built up by the industry dialog, with key1/name1 for the top level and
	 * key2/name2 for the child; while null, no category filter is sent.
	 */
	private           IdentityEntity     identityEntity;
	/**
	 * Categories handed to the dialog, with a 全部 entry at index 0; refilled only when the server
	 * returns a non-empty list.
	 */
	private           List<IndustryListEntity> mIndustryDatas       = new ArrayList<>();
	
	public static DistributionGoodsFrag newInstance(){
		Bundle args = new Bundle();
		DistributionGoodsFrag fragment = new DistributionGoodsFrag();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override protected String getTitle(){
		return getString(R.string.distribution_goods);
	}
	
	@Override protected BaseQuickAdapter getAdapter(){
		return new DistributionGoodAdapter(this);
	}
	
	@Override protected void initData(){
		setItemDecoration(20);
		setCmTitleRightText("找合伙人");
		header = new DistributionHeader(_mActivity);
		header.setCallback(this);
		addHeaderView(header);
		// Loaded here with showDialog false so the first tap on the category filter can open the
		// dialog at once; a failure here shows no toast.
		getIndustryList(false);
		setEmptyView(R.mipmap.ic_goods_empty, "暂无商品可选");
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
			@Override public void onItemClick(BaseQuickAdapter adapter, View view, int i){
				// A null item from getItem means there is nothing to open, so the tap is ignored.
				GoodsEntity item = mAdapter.getItem(i);
				if(item == null)return;
				start(DistributionDetailFrag.newInstance(item.getProductId(),item.getBusinessType(),item.getBusinessId()));
			}
		});
		autoRefresh();
	}
	@Override public void onRightTextClick(){
		super.onRightTextClick();
		PartnerDialog.newInstance().setDownloadListener(new PartnerDialog.OnDownloadListener(){
			@Override public void onDownLoad(){
				// Open the merchant app if installed, otherwise send the user to the market page
				PackageManager packageManager = _mActivity.getPackageManager();
				String tagAndroid = "merchant";
				// The target package is this app's package prefix plus the tag, giving
				// me.tallaro.android.bydeal.merchant.
				String packName = "me.tallaro.android.bydeal." + tagAndroid;
				if(checkPackInfo(packName)) {
					Intent intent = packageManager.getLaunchIntentForPackage(packName);
					startActivity(intent);
				}else {
					goToMarket(_mActivity,packName);
				}
			}
		}).show(getFragmentManager(),"");
	}
	
	/**
	 * getPackageInfo throws NameNotFoundException when the package is not installed, which leaves
	 * packageInfo null and the result false.
	 */
	private boolean checkPackInfo(String packname) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = _mActivity.getPackageManager().getPackageInfo(packname, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo != null;
	}
	public void goToMarket(Context context, String packageName) {
		Uri uri = Uri.parse("market://details?id=" + packageName);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
	@Override protected void onLoadMore(){
		// Advances to the next page before fetching, so requestData asks for page mPage.
		mPage++;
		requestData();
	}
	
	@Override protected void onPullToRefresh(){
		// Pages start at 1; resetting here lets the same requestData call serve both refresh and
		// load-more.
		mPage = DEFAULT_PAGE_START;
		requestData();
	}
	/**
	 * Asks for 10 goods on page mPage, with no keyword, the chosen city code and the child
	 * category key, and always "0" as the fourth argument; for example, a chosen child with id 12
	 * sends key2 "12".
	 */
	private void requestData(){
		// A sub-category key of "0" means no category filter
		RepoProvider.getInstance().getEcRepo().getSelectGoodList(null,address,identityEntity == null ||
			"0".equals(identityEntity.getKey2())? null :identityEntity.getKey2(),"0",mPage,DEFAULT_PAGE_SIZE).subscribe(new RxSubscribe(){
			@Override protected void _onNext(Object o){
				// The repository emits an untyped object, which is cast to the goods list here.
				onDataLoaded((List<GoodsEntity>) o);
			}
			@Override public void onSubscribe(Disposable disposable){
				// The disposable goes to the base fragment's subscription tracking.
				addSubscription(disposable);
			}
			protected void onDataLoaded(List<GoodsEntity> list){
				loadMoreSuccess(list);
			}
			@Override protected void _onError(String code, String message){
				// A failed page is reported to the list as a failed load-more, and the server
				// message is shown.
				loadMoreFail();
				ToastUtils.showToast(_mActivity,message);
			}
			
			@Override protected void _onComplete(){}
		});
	}
	@Override public void search(){
		start(DistributionSearchFragment.newInstance());
	}
	@Override public void addressClick(){
		SelectAddressDialog.create()
			.setShowDistrict(false)
			.setShowAll(true)
			.setChooseCallback((provinceModel, cityModel, districtModel) -> {
				// Only the city level is used, since setShowDistrict(false) hides districts and
				// the province is not read.
				address = cityModel.getCode();
				// A new city restarts paging from page 1 before the request.
				mPage = DEFAULT_PAGE_START;
				requestData();
				header.setAddress(CityFragment.formatCity(cityModel.getName()));
			})
			.show(getChildFragmentManager());
	}
	@Override public void industryClick(){
		showIndustryDialog();
	}
	private void showIndustryDialog(){
		// The dialog and its callback are created once and reused on later taps.
		if(mIndustryDialog == null){
			mIndustryDialog = new IndustryRowDialog();
			mIndustryDialog.setCallbackClass(new IndustryRowDialog.Callback(){
				@Override public void choose(IndustryListEntity industry, IndustryListEntity.ChildsBean bean){
					// The first choice creates the selection holder; a null child clears key2 and
					// name2.
					if(identityEntity == null){
						identityEntity = new IdentityEntity();
					}
					if(industry != null){
						identityEntity.setKey1(String.valueOf(industry.getId()));
						identityEntity.setName1(industry.getTitle());
					}
					if(bean != null){
						identityEntity.setKey2(String.valueOf(bean.getId()));
						identityEntity.setName2(bean.getTitle());
					}else{
						identityEntity.setKey2(null);
						identityEntity.setName2(null);
					}
					setIndustryUI(identityEntity.getName1(),identityEntity.getName2());
					// A category change restarts paging from page 1.
					mPage = DEFAULT_PAGE_START;
					requestData();
				}
			});
		}
		// Load the categories first if they are not available yet
		if(CollectionUtils.isEmpty(mIndustryDatas))
			getIndustryList(true);
		else
			mIndustryDialog.show(getFragmentManager(),mIndustryDatas);
	}
	/**
	 * Shows the child name in the header, or the 类目筛选 placeholder when the 全部 child is chosen;
	 * parentName is not read.
	 */
	private void setIndustryUI(String parentName, String industryName){
		if("全部".equals(industryName)){
			header.setIndustry("类目筛选");
		}else{
			header.setIndustry(industryName);
		}
	}
	/**
	 * Loads the category tree; showDialog true means the user tapped the filter and is waiting, so
	 * the dialog opens after loading and errors are shown as a toast.
	 */
	private void getIndustryList(boolean showDialog){
		RepoProvider.getInstance().getEcRepo().getCategoryList()
			.subscribe(new RxSubscribe(){
				@Override protected void _onNext(Object o){
					onIndustryLoaded((List<IndustryListEntity>) o);
				}
				@Override public void onSubscribe(Disposable disposable){
					addSubscription(disposable);
				}
				protected void onIndustryLoaded(List<IndustryListEntity> datas){
					if(!CollectionUtils.isEmpty(datas)){
						// Clearing first keeps repeated loads from stacking duplicate entries.
						mIndustryDatas.clear();
						// Prepend an "all" entry with a single "all" child
						IndustryListEntity industry = new IndustryListEntity();
						industry.setTitle("全部");
						List<IndustryListEntity.ChildsBean> childList = new ArrayList<>();
						IndustryListEntity.ChildsBean children = new IndustryListEntity.ChildsBean();
						children.setTitle("全部");
						childList.add(children);
						industry.setChilds(childList);
						mIndustryDatas.add(industry);
						mIndustryDatas.addAll(datas);
					}
					// The dialog opens even when the server list was empty, in which case it shows
					// whatever mIndustryDatas already holds.
					if(showDialog){
						mIndustryDialog.show(getFragmentManager(),mIndustryDatas);
					}
				}
				@Override protected void _onError(String code, String message){
					if(showDialog)
						ToastUtils.showToast(_mActivity,message);
				}
				
				@Override protected void _onComplete(){}
			});
	}
	/**
	 * Called by the adapter when the user adds one item; the loading indicator stays up until
	 * _onComplete dismisses it.
	 */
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
						// Removing this same instance from the adapter data hides the added item
						// without reloading the page.
						mAdapter.getData().remove(goods);
						mAdapter.notifyDataSetChanged();
						EventBus.getDefault().post(new GoodsAddedEvent());
					}else{
						// A false result goes through the same error path with a null code, so it
						// ends in a toast.
						_onError(null,"添加失败");
					}
				}
				@Override protected void _onError(String code, String message){
					// 1001: the store information has not been completed yet
					if("1001".equals(code)){
						// The primary button opens EcInfoFrag so the user can fill in the store
						// information.
						CmDialogFragment.getInstance("完善小店信息","请先完善“小店信息”才可\n正式启动小店","知道了","去完善")
							.setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener(){
								@Override public void onPrimaryClick(){
									start(EcInfoFrag.newInstance(null));
								}
							})
							.show(getChildFragmentManager(),"");
					}else{
						ToastUtils.showToast(_mActivity,message);
					}
				}
				@Override protected void _onComplete(){
					dismissLoading();
				}
			});
	}
}
