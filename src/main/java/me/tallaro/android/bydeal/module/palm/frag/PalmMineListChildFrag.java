/*
 * Shows a paged list of the user's contracts for a single tab, filtered by the
 * DealListRequestParam it is created with. Pull-to-refresh, a status-change event on EventBus and
 * login all reset to the first page, while load-more moves to the next page. Each path calls
 * getPalms, which clears the list on the first page and appends on later ones. Tapping a row opens
 * the contract detail in the parent fragment's stack.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.deal.DealListRequestParam;
import me.tallaro.android.bydeal.base.entity.palm.PalmEntity;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.PhoneInputHelper;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.palm.event.PalmStatusChangedEvent;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;
import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PalmMineListChildFrag extends BaseRVFragment {

    /**
     * Read from the arguments in initData; while it is null, getPalms sends no request.
     */
    private DealListRequestParam mParam;

    public static PalmMineListChildFrag newInstance(DealListRequestParam param) {
        Bundle bundle = new Bundle();
        // The key must match the one read back in initData.
        bundle.putParcelable("mine_deal_list_param", param);
        PalmMineListChildFrag fragment = new PalmMineListChildFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new Adapter();
    }

    @Override
    protected void initData() {
        // Guarded because registering the same subscriber twice makes EventBus throw; the matching
        // unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (getArguments() != null) {
            mParam = getArguments().getParcelable("mine_deal_list_param");
        }

        EmptyViewCompt emptyView = new EmptyViewCompt(getContext());
        emptyView.setPadding(0, AutoLayoutUtils.scaleHeight(200), 0, 0);
        emptyView.setEmptyIcon(R.mipmap.ic_comm_empty_his).setEmptyContent(getString(R.string.deal_mine_empty));
        // Shown by the adapter whenever its data is empty, for example after a first page with no
        // results.
        mAdapter.setEmptyView(emptyView);

        // Any getPalms call this refresh leads to needs mParam, which is why mParam is read first.
        autoRefresh();
    }

    private class Adapter extends BaseQuickAdapter<PalmEntity, BaseViewHolder> {

        public Adapter() {
            super(R.layout.item_appoint);
        }

        @Override
        protected void convert(BaseViewHolder holder, final PalmEntity entity) {
            holder.setText(R.id.tv_company, entity.getTitle());
            holder.setText(R.id.tv_type, entity.getTempTags());
            holder.setText(R.id.tv_send_name, PhoneInputHelper.formatName(entity.getPlantAName()));
            holder.setText(R.id.tv_receive_name, PhoneInputHelper.formatName(entity.getPlantBName()));
            holder.setText(R.id.tv_date, DateUtils.formatDate("yyyy-MM-dd", entity.getCreateTime()));

            TextView tvstatus = holder.getView(R.id.tv_status);
            // Status text and colour come from party B's sign type and the overtime flag. WAIT
            // shows "voided" when overtime and "awaiting signature" otherwise; ACCEPT shows
            // "completed" when overtime and "in progress" otherwise; REFACE always shows "voided".
            // Other values leave the view as it was last bound.
            switch (entity.getPlantBSignType()){
                case "WAIT":
                    if(entity.isOverTime()){
                        tvstatus.setText("已作废");
                        tvstatus.setTextColor(getResources().getColor(R.color.txt_333333));
                    }else{
                        tvstatus.setText("待签订");
                        tvstatus.setTextColor(getResources().getColor(R.color.txt_fe1111));
                    }
                    break;
                case "ACCEPT":
                    if(entity.isOverTime()){
                        tvstatus.setText("已完成");
                        tvstatus.setTextColor(getResources().getColor(R.color.rgb_08ba5c));
                    }else {
                        tvstatus.setText("进行中");
                        tvstatus.setTextColor(getResources().getColor(R.color.rgb_fe9111));
                    }

                    break;
                case "REFACE":
                    tvstatus.setText("已作废");
                    tvstatus.setTextColor(getResources().getColor(R.color.txt_333333));
                    break;
                default:
                    break;
            }

            // Shows the divider on every row except the last; with 3 rows, positions 0 and 1 get
            // it and position 2 does not.
            holder.setGone(R.id.divider, holder.getAdapterPosition() < mAdapter.getData().size() - 1);

            // Starts the detail page through the parent fragment's support delegate, so it opens
            // over the whole tabbed screen. The parent must implement ISupportFragment or the cast
            // throws.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    ((ISupportFragment) getParentFragment()).getSupportDelegate().start(PlamAboutDetailFrag.newInstance(entity.getPalmarId()));
                }
            });
        }
    }

    /**
     * Requests page mPage using the tab, template key and search key from mParam; the callbacks
     * below turn the response into adapter data and paging state.
     */
    private void getPalms() {
        if (mParam != null) {
            RepoProvider
                    .getInstance()
                    .getPalmAboutRepo()
                    .palmars(mParam.getTab(), mParam.getTempKey(), mParam.getSearchKey(), mPage, DEFAULT_PAGE_SIZE)
                    .subscribe(new RxSubscribe() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscription(d);
                        }

                        @Override
                        protected void _onNext(Object entity) {
                            loadPalms((List<PalmEntity>) entity);
                        }

                        @Override
                        protected void _onError(String code, String message) {
                            ToastUtils.showToast(PalmMineListChildFrag.this.getContext(), message);
                            // Marks the load-more footer as failed.
                            loadMoreFail();
                        }

                        @Override
                        protected void _onComplete() {
                            // Only a first-page load ends the pull-to-refresh indicator; the
                            // load-more state is closed for every page.
                            if (mPage == DEFAULT_PAGE_START) {
                                refreshComplete();
                            }
                            mAdapter.loadMoreComplete();
                        }

                        protected void loadPalms(List<PalmEntity> list) {
                            // A first-page result replaces the list, so earlier rows are cleared
                            // before the new ones are added; later pages append.
                            if (mPage == DEFAULT_PAGE_START) {
                                mAdapter.setNewData(null);
                            }
                            if (!CollectionUtils.isEmpty(list)) {
                                mAdapter.addData(list);
                                mAdapter.notifyDataSetChanged();
                                // A page shorter than DEFAULT_PAGE_SIZE is taken as the last one
                                // and turns load-more off; an empty or null page turns it off as
                                // well.
                                mAdapter.setEnableLoadMore(list.size() >= DEFAULT_PAGE_SIZE);
                            } else {
                                mAdapter.setEnableLoadMore(false);
                            }
                        }
                    });
        }
    }


    @Override
    protected void onLoadMore() {
        // The page advances before the request, so getPalms asks for the next page.
        mPage++;
        getPalms();
    }

    @Override
    protected void onPullToRefresh() {
        mPage = DEFAULT_PAGE_START;
        getPalms();
    }

    /**
     * Any contract status change reloads this tab from the first page, so its rows reflect the new
     * status.
     */
    @Subscribe
    public void onScubscribe(PalmStatusChangedEvent event) {
        mPage = DEFAULT_PAGE_START;
        getPalms();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in initData, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLogin(UserEntity user) {
        // After the base class handles the login, this tab reloads from the first page for the new
        // account.
        super.onLogin(user);
        mPage = DEFAULT_PAGE_START;
        getPalms();
    }
}
