/*
 * Lists the current user's own merchant entries in a paged list and routes each tap by the user's
 * identity-verification state and the entry's business status. initData wires a footer create
 * button, item clicks and an event-bus registration, then starts a list refresh and a fetch of the
 * user's profile info. The profile reply fills userAttestation, which every click handler reads
 * before doing anything. The list reloads from the first page on pull-to-refresh, a
 * ListRefreshEvent or a login, and a MineInfoChangedEvent fetches the profile again.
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
import me.tallaro.android.bydeal.base.entity.merchant.MerchantSimpleEntity;
import me.tallaro.android.bydeal.base.entity.mine.MineInfoEntity;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.merchant.adapter.MerchantAdapter;
import me.tallaro.android.bydeal.module.mine.frags.PersonApproveFragment;
import me.tallaro.android.bydeal.module.mine.frags.PersonApproveResultFragment;
import me.tallaro.android.bydeal.module.rating.view.EmptyResultView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MerchantListFrag extends BaseRVFragment {

    public static MerchantListFrag newInstance() {
        Bundle args =  new Bundle();
        MerchantListFrag fragment =  new MerchantListFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new MerchantAdapter();
    }

    /**
     * Verification record from the last profile reply. It stays null until getMineData succeeds,
     * and while it is null the footer, item and dialog click handlers all return without acting.
     */
    private MineInfoEntity.UserAttestation userAttestation;

    @Override
    protected String getTitle() {
        return "商号列表";
    }

    @Override
    protected void initData() {
        // The footer button opens the search screen (with false, so not in its claim mode) only
        // when the state is "auditPass". Any other state shows the verification dialog instead.
        EmptyResultView floorView =  new EmptyResultView(_mActivity);
        floorView.setTip("未找到商号,请直接创建并认证");
        floorView.setBtnCreate("立即创建");
        floorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(userAttestation == null)return;
                if("auditPass".equals(userAttestation.getApproveAble())){
                    start( MerchantSearchFrag.newInstance(false));
                }else {
                    gotoAuth();
                }
            }
        });
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Two pixels of bottom offset per item leave a thin gap between rows.
                outRect.bottom = 2;
            }
        });
        mAdapter.setFooterView(floorView);
        // Load-more is turned off on the adapter. Each refresh path requests from
        // DEFAULT_PAGE_START.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(userAttestation == null)return;
                if("auditPass".equals(userAttestation.getApproveAble())) {
                    MerchantSimpleEntity merchant = (MerchantSimpleEntity) mAdapter.getItem(position);
                    if (merchant == null) return;
                    String merchantStatus = merchant.getBusinessStatus();
                    // A null or empty status opens nothing, and any status not listed falls to
                    // default and also opens nothing.
                    if(!TextUtils.isEmpty(merchantStatus)) {
                        switch (merchantStatus) {
                            // Routing by status: status_toClaim opens the auth form for the
                            // business id, and a pending or rejected audit opens the audit result.
                            // An enabled entry opens the freelance home page when its claimant id
                            // equals the current user's id, and the merchant home otherwise.
                            // Disabled, locked or to-activate entries open the merchant home.
                            case "status_toClaim":
                                start(MerchantAuthFragment.newInstance(merchant.getBusinessId()));
                                break;
                            case "status_auditTo":
                            case "status_auditReject":
                                start(MerchantAuthResultFragment.newInstance(merchant, null));
                                break;
                            case "status_enabled":
                                if (merchant.getClaimUserId() == UserManager.getInstance().getId()) {
                                    start(FreelanceHomePageFrag.newInstance("BUSINESS", merchant.getBusinessId()));
                                } else {
                                    start(MerchantHomeFrag.newInstance("BUSINESS", merchant.getBusinessId()));
                                }
                                break;
                            case "status_disabled":
                            case "status_lock":
                            case "status_toActivate":
                                start(MerchantHomeFrag.newInstance("BUSINESS", merchant.getBusinessId()));
                                break;
                            default:
                                break;
                        }
                    }
                }else {
                    gotoAuth();
                }
            }
        });
        // Both requests run at once. A tap that arrives before the profile reply is ignored
        // because userAttestation is still null.
        autoRefresh();
        getMineData();
        // The isRegistered guard stops a repeated initData from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops events from reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onSubscribe(ListRefreshEvent event){
        mPage = DEFAULT_PAGE_START;
        requestData();
    }

    @Override
    public void onLogin(UserEntity user) {
        super.onLogin(user);
        mPage = DEFAULT_PAGE_START;
        requestData();
    }

    @Subscribe
    public void onSubscribe(MineInfoChangedEvent event){
        getMineData();
    }

    /**
     * The primary button opens the verification form when the state is "unAudit". For any other
     * state it opens the verification result screen with the current record.
     */
    private void gotoAuth(){
        CmDialogFragment
                .getInstance(null,"您还未实名认证，需认证后才\n可进行商号认证", getString(R.string.common_cancel), "实名认证")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        if(userAttestation==null)return;
                        if("unAudit".equals(userAttestation.getApproveAble())){
                            start(PersonApproveFragment.newInstance());
                        }else {
                            start(PersonApproveResultFragment.newInstance(userAttestation));
                        }
                    }
                })
                .show(getChildFragmentManager(), "");
    }
    /**
     * Fetches the profile info. An error only shows a toast and leaves userAttestation as it was.
     */
    private void getMineData() {
        RepoProvider.getInstance().getProfileRepo().getMineInfo()
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object mineInfoEntity) {
                        handleMineInfo((MineInfoEntity)mineInfoEntity);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String errCode, String msg) {
                        ToastUtils.showToast(getContext(), msg);
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    protected void handleMineInfo(MineInfoEntity data){
        // A null reply is ignored, so an earlier record is kept.
        if(data == null) return;
        this.userAttestation = data.getUserAttestation();
    }

    private void requestData() {
        // Requests page mPage with DEFAULT_PAGE_SIZE entries. On failure a toast is shown and
        // loadMoreFail is called.
        RepoProvider.getInstance().getMerchantRepo().findMyMerchants(mPage,DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object merchants) {
                        loadMerchants((List<MerchantSimpleEntity>)merchants);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String errCode, String msg) {
                        ToastUtils.showToast(_mActivity,msg);
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    protected void loadMerchants(List<MerchantSimpleEntity> merchants){
        loadMoreSuccess(merchants);
    }

    @Override
    protected void onLoadMore() {
        // Advances the page before requesting, so the call fetches the next page.
        mPage++;
        requestData();
    }

    @Override
    protected void onPullToRefresh() {
        mPage = DEFAULT_PAGE_START;
        requestData();
    }
}
