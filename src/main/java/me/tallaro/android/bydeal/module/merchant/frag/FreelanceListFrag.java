/*
 * Lists the current user's personal businesses, page by page, and sends each tap to a screen
 * chosen from the business's status. Two requests start in initData: the list through autoRefresh
 * and the user's profile through getMineData, which stores userAttestation. Every tap on an item
 * or on the create footer is ignored until userAttestation has arrived. If the user has not passed
 * real-name verification, the tap shows a dialog leading to the approval form or to its result
 * page. Login and the refresh event reset paging and reload; a profile-change event reloads the
 * attestation.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.event.ListRefreshEvent;
import me.tallaro.android.bydeal.base.event.MineInfoChangedEvent;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.merchant.FreelanceSimpleEntity;
import me.tallaro.android.bydeal.base.entity.mine.MineInfoEntity;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.merchant.adapter.FreelanceAdapter;
import me.tallaro.android.bydeal.module.mine.frags.PersonApproveFragment;
import me.tallaro.android.bydeal.module.mine.frags.PersonApproveResultFragment;
import me.tallaro.android.bydeal.module.rating.view.EmptyResultView;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FreelanceListFrag extends BaseRVFragment {

    /**
     * Null until the first profile response arrives; it gates all clicks and decides which
     * approval page gotoAuth opens.
     */
    private MineInfoEntity.UserAttestation userAttestation;

    /**
     * There are no arguments to pass; the empty Bundle only gives the fragment an arguments
     * object.
     */
    public static FreelanceListFrag newInstance() {
        Bundle arg = new Bundle();
        FreelanceListFrag fragment = new FreelanceListFrag();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return "个人商号列表";
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new FreelanceAdapter();
    }

    /**
     * Configures the list and its footer, then starts loading and subscribes to events.
     */
    @Override
    protected void initData() {
        EmptyResultView emptyView = new EmptyResultView(_mActivity);
        emptyView.setTip("未找到个人商号,请直接创建并认证");
        emptyView.setBtnCreate("立即创建");
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the profile loads are dropped silently rather than guessed.
                if (userAttestation == null) {
                    return;
                }
                if ("auditPass".equals(userAttestation.getApproveAble())) {
                    start(new FreelanceSearchFrag());
                } else {
                    gotoAuth();
                }
            }
        });
        // Adds a bottom gap of 2 layout units, scaled by AutoLayoutUtils, below every item.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = AutoLayoutUtils.scale(2);
            }
        });
        // The create prompt is set as a footer, so it is shown after any listed items as well as
        // when the list is empty.
        mAdapter.setFooterView(emptyView);
        // Paging past the first page through the adapter's load-more trigger is turned off.
        mAdapter.setEnableLoadMore(false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (userAttestation == null) {
                    return;
                }
                if ("auditPass".equals(userAttestation.getApproveAble())) {
                    Object obj = mAdapter.getItem(position);
                    if (obj == null) {
                        return;
                    }
                    FreelanceSimpleEntity freelanceSimpleEntity = (FreelanceSimpleEntity) obj;
                    String businessStatus = freelanceSimpleEntity.getBusinessStatus();
                    // An empty or null status does nothing. Any status not listed below also does
                    // nothing, because the switch has no default branch.
                    if (!TextUtils.isEmpty(businessStatus)) {
                        switch (businessStatus) {
                            case "status_toClaim":
                                start(FreelanceAuthFragment.newInstance(freelanceSimpleEntity.getBusinessId()));
                                break;
                            case "status_toActivate":
                            case "status_lock":
                            case "status_disabled":
                                start(MerchantHomeFrag.newInstance("PERSON", freelanceSimpleEntity.getBusinessId()));
                                break;
                            case "status_auditReject":
                            case "status_auditTo":
                                start(FreelanceAuthResultFragment.newInstance(freelanceSimpleEntity));
                                break;
                            case "status_enabled":
                                // An enabled business opens its own editable home page only when
                                // the current user claimed it; anyone else sees the public
                                // merchant home.
                                if (freelanceSimpleEntity.getClaimUserId() == UserManager.getInstance().getId()) {
                                    start(FreelanceHomePageFrag.newInstance("PERSON", freelanceSimpleEntity.getBusinessId()));
                                } else {
                                    start(MerchantHomeFrag.newInstance("PERSON", freelanceSimpleEntity.getBusinessId()));
                                }
                                break;
                        }
                    }
                } else {
                    gotoAuth();
                }
            }
        });
        // The list and the profile are requested independently, so the list may appear before
        // clicks are allowed.
        autoRefresh();
        getMineData();

        // Registering the same subscriber twice makes EventBus throw, so registration is skipped
        // if it has already happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregistering here balances the registration in initData.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * After a login the list is reloaded from the first page for the new user.
     */
    @Override
    public void onLogin(UserEntity user) {
        super.onLogin(user);
        mPage = DEFAULT_PAGE_START;
        requestData();
    }

    /**
     * Any ListRefreshEvent resets paging and reloads the first page.
     */
    @Subscribe
    public void onSubscribe(ListRefreshEvent event) {
        mPage = DEFAULT_PAGE_START;
        requestData();
    }

    /**
     * A profile change reloads only the attestation, not the list.
     */
    @Subscribe
    public void onSubscribe(MineInfoChangedEvent event) {
        getMineData();
    }

    /**
     * Both callers check that userAttestation is non-null before calling, which the primary-button
     * handler relies on.
     */
    private void gotoAuth() {
        CmDialogFragment.getInstance(null, "您还未实名认证，需认证后才\n可进行商号认证", getString(R.string.common_cancel),
                "实名认证").setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                // Only "unAudit" opens the approval form; every other state opens the result page
                // with the current attestation.
                if ("unAudit".equals(userAttestation.getApproveAble())) {
                    start(PersonApproveFragment.newInstance());
                } else {
                    start(PersonApproveResultFragment.newInstance(userAttestation));
                }
            }
        }).show(getChildFragmentManager(), "");
    }

    /**
     * Errors show a toast and leave userAttestation unchanged, so clicks stay disabled if it was
     * never loaded.
     */
    private void getMineData() {
        RepoProvider.getInstance().getProfileRepo().getMineInfo().subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleMineInfo((MineInfoEntity) o);
            }

            @Override
            protected void _onError(String errorCode, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleMineInfo(MineInfoEntity mineInfoEntity) {
                if (mineInfoEntity == null) {
                    return;
                }
                // A response whose attestation is null sets the field back to null, which disables
                // clicks again.
                userAttestation = mineInfoEntity.getUserAttestation();
            }
        });
    }

    /**
     * Loads page mPage of DEFAULT_PAGE_SIZE items, so callers set mPage before calling.
     */
    private void requestData() {
        RepoProvider.getInstance().getMerchantRepo().findMyPersons(mPage, DEFAULT_PAGE_SIZE).
                subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleFreelanceList((List<FreelanceSimpleEntity>) o);
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.showToast(_mActivity, message);
                        // On failure the base class's load-more failure handling runs after the
                        // toast.
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleFreelanceList(List<FreelanceSimpleEntity> list) {
                        loadMoreSuccess(list);
                    }
                });
    }

    /**
     * Moves to the next page before requesting it.
     */
    @Override
    protected void onLoadMore() {
        mPage++;
        requestData();
    }

    @Override
    protected void onPullToRefresh() {
        mPage = DEFAULT_PAGE_START;
        requestData();
    }
}
