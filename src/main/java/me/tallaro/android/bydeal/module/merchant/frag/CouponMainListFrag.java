/*
 * Shows one merchant's coupons as a paged, pull-to-refresh list with two popup filters, and lets a
 * signed-in user claim a coupon from a row. init reads the merchant id and type from the arguments
 * and seeds both filter lists with their first entry selected. setRefreshList then wires the
 * adapter and starts an automatic refresh. Every load goes through requestList, which reads the
 * shared fields mPage, mBusinessId, mBusinesstype, mType and mExpressionType. Refresh, login,
 * logout and filter changes reset mPage to the first page, while load-more increments it.
 * loadMoreSuccess either replaces or appends rows depending on that page, and a claim rewrites its
 * row in place and posts a clone on the EventBus.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.goods.CouponResultEntity;
import me.tallaro.android.bydeal.base.entity.merchant.CouponListItemEntity;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.refresh.PtrClassicFrameLayout;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.coupon.frag.CouponDetailFrag;
import me.tallaro.android.bydeal.module.login.frag.LoginFragment;
import me.tallaro.android.bydeal.module.merchant.model.CouponListItemHolder;
import me.tallaro.android.bydeal.module.merchant.adapter.CouponMainListChildAdapter;
import me.tallaro.android.bydeal.module.merchant.dialog.CouponTypePopupWindow;

import org.greenrobot.eventbus.EventBus;

@LayoutRes(resId = R.layout.frag_coupon_main_list_child)
public class CouponMainListFrag extends BaseFragment {

    @BindView(R.id.layoutFunction)
    View layoutFunction;
    @BindView(R.id.layoutType)
    View layoutType;
    @BindView(R.id.tvFunction)
    TextView tvFunction;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptrLayout)
    PtrClassicFrameLayout mPtrLayout;

    private CouponMainListChildAdapter mAdapter;
    /**
     * One-based page index sent with each request. Load-more increments it before requesting, and
     * loadMoreFail steps it back so a retry asks for the same page again.
     */
    protected int mPage = DEFAULT_PAGE_START;
    public static final int DEFAULT_PAGE_START = 1;
    public static final int DEFAULT_PAGE_SIZE = 10;

    private CouponTypePopupWindow mFunctionPopup;
    private CouponTypePopupWindow mTypePopup;

    /**
     * 商家id
     */
    private String mBusinessId;
    /**
     * Merchant type taken from the arguments and passed to the coupon query unchanged.
     */
    private String mBusinesstype;

    /**
     * 用途
     */
    private String mType;

    /**
     * 券类型
     */
    private String mExpressionType;

    /**
     * Options for the two filter popups. Index 0 is the preselected entry whose marker is null,
     * and the popups read these same list instances.
     */
    private ArrayList<ClassifyEntity> mFunctionList = new ArrayList<>();
    private ArrayList<ClassifyEntity> mTypeList = new ArrayList<>();

    /**
     * The bundle keys written here must match the ones init reads back, or the merchant id and
     * type arrive as null.
     */
    public static CouponMainListFrag newInstance(String businessId, String businessType) {
        Bundle args = new Bundle();
        args.putString("businessId", businessId);
        args.putString("businesstype", businessType);
        CouponMainListFrag frag = new CouponMainListFrag();
        frag.setArguments(args);
        return frag;
    }

    /**
     * Usage filter options. The first entry is chosen with a null marker, so mType starts out
     * null; picking one of the others sets mType to ONLINE or OFFLINE.
     */
    private ArrayList<ClassifyEntity> requestFunctions() {
        ArrayList<ClassifyEntity> list = new ArrayList<>();
        ClassifyEntity classifyEntity = new ClassifyEntity();
        classifyEntity.setChoose(true);
        classifyEntity.setTitle("全部用途");
        classifyEntity.setMarker(null);
        list.add(classifyEntity);

        classifyEntity = new ClassifyEntity();
        classifyEntity.setTitle("线上使用");
        classifyEntity.setMarker("ONLINE");
        list.add(classifyEntity);

        classifyEntity = new ClassifyEntity();
        classifyEntity.setTitle("线下使用");
        classifyEntity.setMarker("OFFLINE");
        list.add(classifyEntity);

        return list;
    }

    /**
     * Coupon-kind filter options built the same way; the markers REDUCTION or DISCOUNT end up in
     * mExpressionType.
     */
    private ArrayList<ClassifyEntity> requestTypes() {
        ArrayList<ClassifyEntity> list = new ArrayList<>();
        ClassifyEntity classifyEntity = new ClassifyEntity();
        classifyEntity.setChoose(true);
        classifyEntity.setTitle("全部类型");
        classifyEntity.setMarker(null);
        list.add(classifyEntity);

        classifyEntity = new ClassifyEntity();
        classifyEntity.setTitle("满减券");
        classifyEntity.setMarker("REDUCTION");
        list.add(classifyEntity);

        classifyEntity = new ClassifyEntity();
        classifyEntity.setTitle("折扣券");
        classifyEntity.setMarker("DISCOUNT");
        list.add(classifyEntity);

        return list;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.coupon_title);
    }

    @Override
    protected void init(View root, Bundle save) {
        // Without arguments the filters and merchant fields all stay null, but the list is still
        // set up and requested.
        if (getArguments() != null) {
            mFunctionList.clear();
            mFunctionList.addAll(requestFunctions());
            mTypeList.clear();
            mTypeList.addAll(requestTypes());
            if (!CollectionUtils.isEmpty(mFunctionList)) {
                // Takes the marker of the preselected first entry, which is null, so the first
                // request carries no usage value.
                mType = mFunctionList.get(0).getMarker();
            }
            if (!CollectionUtils.isEmpty(mTypeList)) {
                mExpressionType = mTypeList.get(0).getMarker();
            }

            mBusinessId = getArguments().getString("businessId");
            mBusinesstype = getArguments().getString("businesstype");
        }
        // This ends with autoRefresh, which issues the first page request.
        setRefreshList();
    }

    private void setRefreshList() {
        mAdapter = new CouponMainListChildAdapter();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Guests are sent to the login screen instead of claiming the coupon.
                if (UserManager.getInstance().isGuest()) {
                    LoginFragment.intent(CouponMainListFrag.this);
                } else {
                    // Disables the tapped button until the claim finishes, so repeated taps cannot
                    // send duplicate claims. Only _onComplete in getCoupon enables it again.
                    view.setEnabled(false);
                    CouponListItemEntity entity = mAdapter.getItem(position);
                    getCoupon(view, position, entity.getUuid());
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponListItemEntity entity = mAdapter.getItem(position);
                if (entity != null) {
                    // Opens the detail screen, passing only the row's introduction and description
                    // texts.
                    start((CouponDetailFrag.newInstance(entity.getIntroduction(), entity.getDescription())));
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // A pull starts a refresh only when the list sits exactly at the top: the
                    // first visible item must be position 0 and its top edge must be at 0.
                    // Otherwise the gesture scrolls the list.
                    return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0
                            && mRecyclerView.getChildAt(0).getTop() == 0;
                }
                return super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the page makes loadMoreSuccess treat the reply as the first page, so
                // it replaces the rows instead of appending them.
                mPage = DEFAULT_PAGE_START;
                requestList();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before requesting; if the request fails, loadMoreFail rolls
                // the page back.
                mPage++;
                requestList();
            }
        }, mRecyclerView);

        // The adapter shows this view whenever its data is empty.
        EmptyViewCompt emptyView = new EmptyViewCompt(getContext());
        emptyView.setEmptyContent(this.getString(R.string.coupon_empty))
                .setEmptyIcon(R.mipmap.ic_empty_bill);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        // Calls onRefreshBegin, so the fragment loads page 1 as soon as it is set up.
        mPtrLayout.autoRefresh();
    }

    private void requestList() {
        // Each call reads the current page and filter fields at the moment it is made. The
        // subscription goes to addSubscription, and no earlier request is cancelled here.
        RepoProvider.getInstance().getMerchantRepo().getBusinessCoupons(mPage, DEFAULT_PAGE_SIZE, mBusinessId, mBusinesstype, mType, mExpressionType)
                .subscribe(new RxSubscribe<List<CouponListItemEntity>>() {

                    @Override
                    protected void _onNext(List<CouponListItemEntity> o) {
                        handleList(o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(getContext(), msg);
                        // A failure on page 1 only stops the refresh spinner. On a later page it
                        // marks load-more as failed and steps the page back.
                        if (isFirstPage()) {
                            refreshComplete();
                        } else {
                            loadMoreFail();
                        }
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    protected void handleList(List<CouponListItemEntity> result) {
                        loadMoreSuccess(result);
                    }
                });
    }

    /**
     * Claims the coupon with this uuid. The captured position is used afterwards to read and
     * rewrite that row, and a loading indicator covers the request until _onComplete.
     */
    private void getCoupon(final View view, final int position, final String uuid) {
        showLoading();

        RepoProvider.getInstance().getGoodsRepo().getCouponsByUser(uuid).subscribe(new RxSubscribe<CouponResultEntity>() {
            @Override
            protected void _onNext(CouponResultEntity o) {
                handleCouponResult(o);
            }

            @Override
            protected void _onError(String code, String msg) {
                // On failure the row's remaining count is forced to 0, written back to the adapter
                // and broadcast.
                CouponListItemEntity entity = mAdapter.getItem(position);
                entity.setRemainingNum(0);
                mAdapter.setData(position, entity);
                ToastUtils.showToast(getContext(), msg);

                // Posts a clone rather than the adapter's own row object.
                EventBus.getDefault().post(new CouponListItemHolder(entity.clone()));
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onComplete() {
                // The loading indicator is dismissed and the tapped view re-enabled only here.
                dismissLoading();
                view.setEnabled(true);
            }

            protected void handleCouponResult(CouponResultEntity entity) {
                if (entity != null) {
                    int remainingNum = entity.getRemainingNum();
                    int limitNum = entity.getLimitNum();
                    CouponListItemEntity items = mAdapter.getItem(position);
                    items.setRemainingNum(remainingNum);
                    items.setLimitNum(limitNum);
                    // Example: remaining 5 and limit 0 marks the coupon as received. Remaining 5
                    // and limit 3 clears the received flag and shows a success toast. With
                    // remaining 0 the received flag is left as it was; only the counts change.
                    if (remainingNum > 0) {
                        if (limitNum <= 0) {
                            items.setHasReceive(true);
                        } else if (limitNum > 0) {
                            items.setHasReceive(false);
                            ToastUtils.showToast(getContext(), "领取成功");
                        }
                    }
                    // Writes the updated row back at the same position so only that item changes.
                    mAdapter.setData(position, items);

                    EventBus.getDefault().post(new CouponListItemHolder(items.clone()));
                }
            }
        });
    }

    @Override
    public void onLogin(UserEntity userEntity) {
        // Login and logout both reload from page 1, so the rows reflect the current user.
        mPage = DEFAULT_PAGE_START;
        requestList();
    }

    @Override
    public void onLogout() {
        mPage = DEFAULT_PAGE_START;
        requestList();
    }

    public void refreshComplete() {
        mPtrLayout.refreshComplete();
    }

    protected boolean isFirstPage() {
        // True when mPage equals 1. Both the load path and the error path use this to choose
        // between refresh handling and load-more handling.
        return mPage == DEFAULT_PAGE_START;
    }

    protected void loadMoreSuccess(List<CouponListItemEntity> result) {
        if (mAdapter == null) {
            return;
        }
        // A null reply is treated as an empty page. On page 1 that clears the rows, so the empty
        // view is shown, and it also ends load-more.
        if (result == null) {
            result = new ArrayList<>();
        }
        // Page 1 replaces all rows and stops the refresh spinner. Later pages are appended.
        if (isFirstPage()) {
            mAdapter.setNewData(result);
            refreshComplete();
            if (result.size() < DEFAULT_PAGE_SIZE) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.addData(result);
        }
        // A page smaller than the page size ends paging; for example, 7 rows out of 10 stops
        // further loads. A full page of 10 lets load-more fire again.
        if (result.size() < DEFAULT_PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Stops the refresh spinner and marks load-more as failed. It also decrements the page but
     * never below 1; for example, a failed page 3 goes back to 2, and the next load-more asks for
     * 3 again.
     */
    protected void loadMoreFail() {
        refreshComplete();
        mAdapter.loadMoreFail();
        if (mPage > DEFAULT_PAGE_START) {
            mPage = mPage - 1;
        }
    }

    /**
     * The popup is built once on first use and reused after that. Choosing an entry shows its
     * title, stores its marker in mType and reloads from page 1. Opening the popup swaps in the up
     * arrow icon, and dismissing it sets the other icon.
     */
    private void showFunctionPopup() {
        if (mFunctionPopup == null) {
            mFunctionPopup = new CouponTypePopupWindow(getContext());
            mFunctionPopup.setData(mFunctionList, new CouponTypePopupWindow.OnTypeItemClickListener() {
                @Override
                public void onTypeItemClick(ClassifyEntity entity) {
                    tvFunction.setText(entity.getTitle());
                    mType = entity.getMarker();
                    mPage = DEFAULT_PAGE_START;
                    requestList();
                }
            });
            mFunctionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvFunction.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_law_up, 0);
                }
            });
        }
        tvFunction.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_coupon_arrow_up, 0);
        mFunctionPopup.showAsDropDown(layoutFunction);
    }

    /**
     * Same pattern for the coupon-kind filter, feeding mExpressionType. This popup also drops down
     * below layoutFunction.
     */
    private void showTypePopup() {
        if (mTypePopup == null) {
            mTypePopup = new CouponTypePopupWindow(getContext());
            mTypePopup.setData(mTypeList, new CouponTypePopupWindow.OnTypeItemClickListener() {
                @Override
                public void onTypeItemClick(ClassifyEntity entity) {
                    tvType.setText(entity.getTitle());
                    mExpressionType = entity.getMarker();
                    mPage = DEFAULT_PAGE_START;
                    requestList();
                }
            });
            mTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_law_up, 0);
                }
            });
        }
        tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_coupon_arrow_up, 0);
        mTypePopup.showAsDropDown(layoutFunction);
    }

    /**
     * Both filter headers share this handler, which dispatches on the view id.
     */
    @OnClick({R.id.layoutFunction, R.id.layoutType})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutFunction:
                showFunctionPopup();
                break;

            case R.id.layoutType:
                showTypePopup();
                break;
        }
    }
}
