/*
 * Shows a paged list of points records (积分明细), with a source title, a MM-dd date and a points
 * amount on each row. initData makes the first request with a loading indicator, pull-to-refresh
 * restarts at page 1, and load-more asks for the next page. Every response goes through
 * loadMoreSuccess in the base fragment.
 */
package me.tallaro.android.bydeal.module.index.frag;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.index.SignInEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

/**
 * 积分明细列表
 */

public class IntegralListFrag extends BaseRVFragment {


    /**
     * Read from the "palm_id" argument in initData. newInstance puts an empty Bundle in the
     * arguments, so this stays null unless a caller adds the key.
     */
    private String palmarId;
    /**
     * Read from the "is_second" argument and false when the key is absent.
     */
    private boolean isSecond;

    public static IntegralListFrag newInstance() {

        Bundle args = new Bundle();
        IntegralListFrag fragment = new IntegralListFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new BaseQuickAdapter<SignInEntity, BaseViewHolder>(R.layout.item_integral_list) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, SignInEntity signInEntity) {

                TextView tv_name = baseViewHolder.itemView.findViewById(R.id.tv_name);
                TextView tv_time = baseViewHolder.itemView.findViewById(R.id.tv_time);
                TextView tv_integral = baseViewHolder.itemView.findViewById(R.id.tv_integral);

                tv_name.setText(signInEntity.getSourceTitle());
                // getBussDate must hold a numeric string, because Long.valueOf throws on anything
                // else before formatting.
                tv_time.setText(DateUtils.formatDate("MM-dd", Long.valueOf(signInEntity.getBussDate())));

                // Zero and positive amounts go through the sign_in_integral_number format
                // resource. Negative amounts are printed as the raw number, so -5 shows "-5".
                if (signInEntity.getIntegral() >= 0) {
                    tv_integral.setText(getResources().getString(R.string.sign_in_integral_number, signInEntity.getIntegral()));
                } else {
                    tv_integral.setText(String.valueOf(signInEntity.getIntegral()));
                }

            }
        };
    }

    @Override
    protected String getTitle() {
        return "明细";
    }

    @Override
    protected void initData() {


        palmarId = getArguments().getString("palm_id");
        isSecond = getArguments().getBoolean("is_second");

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a bottom gap of 2 units under every row, scaled by AutoLayoutUtils to the
                // screen.
                outRect.bottom = AutoLayoutUtils.scale(2);
            }
        });
        setEmptyView(R.mipmap.ic_comm_empty_his, getString(R.string.deal_mine_empty));

        // Only the first load shows the loading indicator. Refresh and load-more pass false and
        // rely on the list's own indicators.
        requestData(true);

    }

    @Override
    protected void onLoadMore() {
        mPage++;
        requestData(false);
    }

    @Override
    protected void onPullToRefresh() {
        // Resetting to page 1 makes the next request fetch the newest records again.
        mPage = DEFAULT_PAGE_START;
        requestData(false);
    }

    private void requestData(boolean isShowLoading) {
        if (isShowLoading) {
            showLoading();
        }

        // Requests pages of 10 records, with mPage naming the page. For example, after two
        // load-mores mPage is 3, which asks for the third page of 10.
        RepoProvider.getInstance().getIndexRepo()
                .pageIntegralLogBySourceType(mPage, DEFAULT_PAGE_SIZE, "")
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // 显示积分明细数据
                        showRecords((List<SignInEntity>) o);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(getContext(), msg);
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {
                        // The loading indicator is dismissed when the stream completes.
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base fragment through addSubscription.
                        addSubscription(d);
                    }

                    protected void showRecords(List<SignInEntity> list) {
                        loadMoreSuccess(list);
                    }

                });
    }
}
