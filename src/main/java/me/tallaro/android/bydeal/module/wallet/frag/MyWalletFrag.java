/*
 * Lists commission ledger entries for one chosen year and month, optionally filtered by a
 * commission type, in a paged list under a header that shows the month and its income and paid
 * totals. Tapping the header opens a year-month picker, and the title's right text opens a type
 * picker. Each picker stores its choice in a field and calls autoRefresh. onPullToRefresh resets
 * the page, and requestData sends year, month and commissionType with each page request. The type
 * list is fetched on first use and then kept together with its dialog for reuse.
 */
package me.tallaro.android.bydeal.module.wallet.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.dialog.SelectDateTimeDialog;
import me.tallaro.android.bydeal.base.dialog.SelectSingleRowDialog;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.wallet.CommissionLedgersEntity;
import me.tallaro.android.bydeal.base.entity.wallet.RedPacketEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.MoneyUtils;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.wallet.view.HeadMyWalletView;

public class MyWalletFrag extends BaseRVFragment {

    /**
     * Calendar year and 1-based month sent with every ledger request; set to the current month in
     * initData and replaced by the picker's choice.
     */
    private int year;
    private int month;

    private HeadMyWalletView head;
    private SelectDateTimeDialog endTimeDialog;

    /**
     * Marker of the chosen commission type; it stays null until a type is chosen and is passed
     * unchanged to the ledger query.
     */
    private String commissionType;
    private SelectSingleRowDialog typeDialog;
    /**
     * Kept so that the cached typeDialog can be shown again with the same callback.
     */
    private SelectSingleRowDialog.SelectSingleClassCallback typeCallback;
    private List<ClassifyEntity> mDatas;

    public static MyWalletFrag newInstance() {
        Bundle args = new Bundle();
        MyWalletFrag fragment = new MyWalletFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.wallet_detail);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new BaseQuickAdapter<RedPacketEntity, BaseViewHolder>(R.layout.item_my_wallet) {
            @Override
            protected void convert(BaseViewHolder helper, RedPacketEntity item) {
                TextView tvTitle = helper.itemView.findViewById(R.id.tv_title);
                TextView tvMoney = helper.itemView.findViewById(R.id.tv_money);
                TextView tvTime = helper.itemView.findViewById(R.id.tv_time);
                tvTitle.setText(item.getCommissionTypeName());
                // Only positive amounts get a leading "+" and the red-toned color; zero and
                // negative amounts are shown as formatted, with no prefix, in grey.
                if (item.getCommissionAmount() > 0) {
                    tvMoney.setTextColor(getResources().getColor(R.color.txt_ff5353));
                    tvMoney.setText("+" + MoneyUtils.formatDecimal(item.getCommissionAmount()));
                } else {
                    tvMoney.setTextColor(getResources().getColor(R.color.txt_999999));
                    tvMoney.setText(MoneyUtils.formatDecimal(item.getCommissionAmount()));
                }
                tvTime.setText(DateUtils.formatDate("yyyy-MM-dd", item.getGmtCreate()));
            }
        };
    }

    @Override
    protected void initData() {
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        head = new HeadMyWalletView(getContext());
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 turns March from 2 into 3, the form the
        // request expects.
        month = calendar.get(Calendar.MONTH) + 1;
        // The header starts on the current wall-clock month, which matches the year and month set
        // just above.
        head.setMonth(System.currentTimeMillis());
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime();
            }
        });
        addHeaderView(head);
        setCmTitleRightText("筛选");
        EmptyViewCompt emptyViewCompt = EmptyViewCompt.create(getContext());
        emptyViewCompt.setEmptyContent("暂时还没有明细~");
        emptyViewCompt.setEmptyIcon(R.mipmap.ic_comm_empty_his);
        mAdapter.setEmptyView(emptyViewCompt);
        // The first load starts only after the header, the title text and the empty view are in
        // place.
        autoRefresh();
    }

    @Override
    public void onRightTextClick() {
        // Fetches the types when no dialog exists yet or the cached list is empty; otherwise it
        // shows the cached dialog again without a network call.
        if (typeDialog == null || CollectionUtils.isEmpty(mDatas)) {
            getData();
        } else {
            typeDialog.setCallbackClass(typeCallback).show(getChildFragmentManager(), mDatas);
        }
    }

    private void getData() {
        showLoading();
        RepoProvider.getInstance().getWalletRepo().commissionTypes()
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        showTypes((List<ClassifyEntity>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void showTypes(List<ClassifyEntity> classifyEntities) {
                        // On an empty or null list nothing is cached and no dialog appears, so the
                        // next tap on the right text fetches again.
                        if (CollectionUtils.isEmpty(classifyEntities)) return;
                        mDatas = classifyEntities;
                        // The callback is stored in typeCallback within the same expression, so
                        // that onRightTextClick can attach it again to the cached dialog.
                        typeDialog = SelectSingleRowDialog.create().setCallbackClass(typeCallback = new SelectSingleRowDialog.SelectSingleClassCallback() {
                            @Override
                            public void choose(ClassifyEntity entity) {
                                // A null choice keeps the current filter and skips the reload.
                                if (entity == null) return;
                                commissionType = entity.getMarker();
                                autoRefresh();
                            }

                        });
                        typeDialog.setRightText(getString(R.string.confirm));
                        typeDialog.show(getChildFragmentManager(), classifyEntities);
                    }

                    @Override
                    protected void _onError(String errorCode, String errMsg) {
                        ToastUtils.showToast(getContext(), errMsg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    private void selectTime() {
        if (null == endTimeDialog) {
            endTimeDialog = new SelectDateTimeDialog();
            // Created once and limited to year and month; later taps show the same instance again.
            endTimeDialog.switch2YearMonth();
            endTimeDialog.setResultHandler(new SelectDateTimeDialog.DialogOKButtonClickListener() {

                @Override
                public void onConfirm(Calendar calendar) {
                    // The picked month is converted from zero-based to 1-based, the same way
                    // initData does it.
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH) + 1;
                    head.setMonth(calendar.getTimeInMillis());
                    autoRefresh();
                }
            });

        }
        endTimeDialog.show(getChildFragmentManager(), 0L);
    }

    @Override
    protected void onLoadMore() {
        // The page is advanced before the request, so the request asks for the next page with the
        // current year, month and type.
        mPage++;
        requestData();
    }

    @Override
    protected void onPullToRefresh() {
        // Resetting to the first page also makes handleLedgers update the header totals from this
        // response.
        mPage = DEFAULT_PAGE_START;
        requestData();
    }

    private void requestData() {
        RepoProvider.getInstance().getWalletRepo().pageCommissionLedger(mPage, DEFAULT_PAGE_SIZE, year, month, commissionType)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleLedgers((CommissionLedgersEntity) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleLedgers(CommissionLedgersEntity entity) {
                        // A null response changes neither the header nor the list.
                        if (entity == null) return;
                        // Header totals come only from the first page's response; later pages only
                        // add rows.
                        if (mPage == DEFAULT_PAGE_START) head.setMoney(entity.getIncomeAmount(), entity.getPaidAmount());
                        loadMoreSuccess(entity.getCommissionLedgers());
                    }

                    @Override
                    protected void _onError(String errorCode, String errMsg) {
                        // The failed page is reported to the list before the server's message is
                        // shown.
                        loadMoreFail();
                        ToastUtils.showToast(getContext(), errMsg);
                    }

                    @Override
                    protected void _onComplete() {
                    }
                });
    }
}
