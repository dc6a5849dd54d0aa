/*
 * Lists the bills of one category, which is passed in through the arguments, and loads them ten
 * per page. A footer view shows the bill count and opens the publish screen to add a bill to this
 * category. A click opens a bill's details, a long press deletes it after confirmation, and the
 * title button opens the category editor. EventBus subscribers keep the list, the count and the
 * title in step with changes made on other screens: new bills, edited bills, removed bills and
 * renamed categories.
 */
package me.tallaro.android.bydeal.module.receipt.frags;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.receipt.BillCategoryEntry;
import me.tallaro.android.bydeal.base.entity.receipt.BillService;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.receipt.adapter.ReceiptAdapter;
import me.tallaro.android.bydeal.module.receipt.compt.ReceiptHeaderView;
import me.tallaro.android.bydeal.module.receipt.holder.BillServiceHolder;
import me.tallaro.android.bydeal.module.receipt.holder.BillServiceRef;
import me.tallaro.android.bydeal.module.receipt.holder.CategoryRenamedEvent;
import me.tallaro.android.bydeal.module.receipt.holder.NameHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReceiptListFrag extends BaseRVFragment<BillService> {

    /**
     * The category whose bills are shown. requestData, the footer's add callback, the edit button
     * and the new-bill subscriber all dereference it, so they rely on it being passed in.
     */
    private BillCategoryEntry entity;
    /**
     * Added as a footer despite its name. It shows the bill count and reports taps on its add
     * button.
     */
    private ReceiptHeaderView receiptHeaderView;

    public static ReceiptListFrag newInstance(BillCategoryEntry entity) {
        Bundle args = new Bundle();
        args.putParcelable("entity", entity);
        ReceiptListFrag fragment = new ReceiptListFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new ReceiptAdapter();
    }

    @Subscribe
    public void onSubscribe(CategoryRenamedEvent event) {
        if (null != event) {
            setCmTitle(event.getCategoryName());
        }
    }

    @Subscribe
    public void onSubscribe(NameHolder nameHolder) {
        if (null != nameHolder) {
            List<BillService> serviceList = mAdapter.getData();
            for (BillService entry : serviceList) {
                if (entry.getBillId().equals(nameHolder.getName())) {
                    mAdapter.remove(serviceList.indexOf(entry));
                    break;
                }
            }
        }
    }

    @Subscribe
    public void onSubscribe(BillServiceHolder holder) {
        if (null != holder) {
            if (entity.getCategoryId().equals(holder.getService().getCategoryId())) {
                mAdapter.addData(0, holder.getService());
                receiptHeaderView.setTvCount(mAdapter.getData().size());
            }
        }
    }

    /**
     * Replaces an edited bill in place, drops it when it moved to another
     * category, or appends it when it is not in the list yet.
     */
    @Subscribe
    public void onSubscribe(BillServiceRef ref) {
        if (null != ref) {
            List<BillService> list = mAdapter.getData();
            boolean has = false;
            // Example: if the list holds bills A and B and the edited A now has another category,
            // A is removed and has becomes true, leaving only B. If A kept its category, A is
            // replaced in place at its index.
            for (BillService service : list) {
                if (service.getBillId().equals(ref.getService().getBillId())) {
                    has = true;
                    if (ref.getService().getCategoryId().equals(service.getCategoryId())) {
                        mAdapter.setData(list.indexOf(service), ref.getService());
                    } else {
                        // Removes straight from the adapter's backing list, which does not notify
                        // the adapter. The break that follows stops the loop before it can
                        // continue over the changed list.
                        list.remove(service);
                    }
                    break;
                }
            }
            if (!has && entity.getCategoryId().equals(ref.getService().getCategoryId())) {
                mAdapter.addData(ref.getService());
            }
            // Redraws everything, which also covers the direct list removal above.
            mAdapter.notifyDataSetChanged();
            receiptHeaderView.setTvCount(mAdapter.getData().size());
        }
    }


    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Without arguments or a category, the title stays unset.
        if (null != bundle) {
            entity = bundle.getParcelable("entity");
            if (null != entity) {
                setCmTitle(entity.getCategoryName());
            }
        }
        setCmTitleRightText(getString(R.string.common_edit));
        autoRefresh();
        // The footer callback starts the publish screen already set to this category's name and
        // id.
        receiptHeaderView = new ReceiptHeaderView(_mActivity);
        receiptHeaderView.setCallback(new ReceiptHeaderView.Callback() {
            @Override
            public void onAdd() {
                start(ReceiptPublishFrag.newInstance(entity.getCategoryName(), entity.getCategoryId()));
            }
        });
        // Shows the category's stored bill count until loaded data replaces it.
        if (null != entity) {
            receiptHeaderView.setTvCount(entity.getBillNum());
        }
        setItemDecoration(2);
        addFooterView(receiptHeaderView);
        setEmptyView(R.mipmap.ic_empty_bill, "合同票据都没有？快备份一下");
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                CmDialogFragment.getInstance("", "删除后无法恢复，确定删除？", getString(R.string.common_cancel), "删除")
                        .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                            @Override
                            public void onPrimaryClick() {
                                BillService item = mAdapter.getItem(position);
                                if (null == item) return;
                                deleteReceipt(item.getBillId(), position);
                            }
                        }).show(getChildFragmentManager(), "");
                return true;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Opens the detail screen by bill id. Positions with no item are ignored.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BillService item = mAdapter.getItem(position);
                if (null == item) return;
                start(ReceiptDetailFragment.newInstance(item.getBillId()));
            }
        });
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Removes the row of that bill only when the server answers true, then updates the
     * count and confirms with a toast. A false result changes nothing.
     */
    private void deleteReceipt(final String billId, final int position) {
        RepoProvider.getInstance().getReceiptRepo().delBill(billId)
                .subscribe(new RxSubscribe() {

                    protected void handleResult(Boolean result) {
                        if (result) {
                            List<BillService> data = mAdapter.getData();
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getBillId().equals(billId)) {
                                    mAdapter.remove(i);
                                    break;
                                }
                            }
                            receiptHeaderView.setTvCount(mAdapter.getData().size());
                            ToastUtils.showToast(_mActivity, "已删除");
                        }
                    }

                    @Override
                    protected void _onNext(Object data) {
                        handleResult((Boolean) data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String error, String msg) {
                        ToastUtils.showToast(_mActivity, msg);
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        start(ReceiptFolderEditFrag.newInstance(entity));
    }

    @Override
    protected void onLoadMore() {
        mPage++;
        requestData();
    }

    /**
     * Fetches one page of ten bills of this category for the current mPage. The page is handed to
     * loadMoreSuccess, and the footer count is set to the number of loaded bills.
     */
    private void requestData() {
        RepoProvider.getInstance().getReceiptRepo().getBills(entity.getCategoryId(), mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {

                    protected void handleList(List<BillService> list) {
                        loadMoreSuccess(list);
                        receiptHeaderView.setTvCount(mAdapter.getData().size());
                    }

                    @Override
                    protected void _onNext(Object data) {
                        handleList((List<BillService>) data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String error, String msg) {
                        loadMoreFail();
                        ToastUtils.showToast(_mActivity, msg);
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    @Override
    protected void onPullToRefresh() {
        mPage = DEFAULT_PAGE_START;
        requestData();
    }

    @Override
    protected String getTitle() {
        return "";
    }
}
