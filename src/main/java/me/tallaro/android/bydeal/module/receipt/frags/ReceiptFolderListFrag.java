/*
 * Shows the user's receipt categories as a list, either for browsing or, when created with the
 * choose flag, for picking one category to hand back to the caller. initData reads the flag and
 * builds the matching header, title button and click behaviour, then starts the first load. The
 * list is kept current without reloading by EventBus subscribers: a category created here, a
 * renamed or removed category, and a bill added to a category. A bill edit is the exception and
 * triggers a full reload. New categories are created through an edit dialog and a repository call,
 * and the result comes back into the list as an event.
 */
package me.tallaro.android.bydeal.module.receipt.frags;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.dialog.CmEditDialogFragment;
import me.tallaro.android.bydeal.base.entity.receipt.BillCategoryEntry;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.KeyboardUtils;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.receipt.adapter.ReceiptFolderAdapter;
import me.tallaro.android.bydeal.module.receipt.holder.BillServiceHolder;
import me.tallaro.android.bydeal.module.receipt.holder.BillServiceRef;
import me.tallaro.android.bydeal.module.receipt.holder.CategoryEntryHolder;
import me.tallaro.android.bydeal.module.receipt.holder.CategoryRenamedEvent;
import me.tallaro.android.bydeal.module.receipt.holder.LabelHolder;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReceiptFolderListFrag extends BaseRVFragment<BillCategoryEntry> {

    /**
     * True when the fragment was opened to pick a category. It is read once from the arguments in
     * initData and decides the header, the title button and what an item click does.
     */
    private boolean isChoose;
    /**
     * Blocks a second add request while one is running. onPrimaryClick sets it and the add
     * request's _onComplete clears it.
     */
    private boolean isAddIng = false;

    /**
     * Stores the flag under "isChoose", the key initData reads back.
     */
    public static ReceiptFolderListFrag newInstance(boolean isChoose) {
        Bundle args = new Bundle();
        args.putBoolean("isChoose", isChoose);
        ReceiptFolderListFrag fragment = new ReceiptFolderListFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new ReceiptFolderAdapter();
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // With no arguments the flag keeps its default of false, so the fragment browses.
        if (null != bundle) {
            isChoose = bundle.getBoolean("isChoose", false);
        }

        // Only browse mode gets the "new category" header row. It is wrapped in a LinearLayout so
        // that LinearLayout.LayoutParams, and with them the 20-unit bottom margin, apply to the
        // row.
        if (!isChoose) {
            TextView textView = initHeaderView();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoLayoutUtils.scaleHeight(128));
            layoutParams.bottomMargin = AutoLayoutUtils.scaleHeight(20);
            textView.setLayoutParams(layoutParams);
            LinearLayout linearLayout = new LinearLayout(_mActivity);
            linearLayout.addView(textView);
            mAdapter.setHeaderView(linearLayout);
            // Keeps the header visible while the empty view is shown, so a user with no categories
            // can still reach the create row.
            mAdapter.setHeaderAndEmpty(true);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createFolder();
                }
            });
        }
        setEmptyView(R.mipmap.ic_empty_bill, "快创建分类,把合同票据归档吧");
        setItemDecoration(2);
        autoRefresh();
        // The two title buttons match the two modes: "新建" in choose mode reaches onRightTextClick,
        // and the icon in browse mode reaches onRightIconClick.
        if (isChoose) {
            setCmTitleRightText("新建");
            setCmTitle("选择分类");
        } else {
            setCmTitleRightIcon(R.mipmap.ic_add_bill);
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BillCategoryEntry item = mAdapter.getItem(position);
                // In choose mode the tapped entry goes back under "folder" with RESULT_OK, and the
                // fragment closes. Otherwise the category's bill list opens.
                if (isChoose) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("folder", item);
                    setFragmentResult(RESULT_OK, bundle);
                    pop();
                } else {
                    start(ReceiptListFrag.newInstance(item));
                }
            }
        });
        // The check matters because greenrobot EventBus throws if the same subscriber is
        // registered twice, for example if initData runs again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        createFolder();
    }

    @Override
    public void onRightIconClick() {
        super.onRightIconClick();
        start(ReceiptPublishFrag.newInstance());
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no event reaches a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

    }

    @Subscribe
    public void onSubscribe(CategoryRenamedEvent event) {
        if (null != event) {
            List<BillCategoryEntry> entries = mAdapter.getData();
            for (BillCategoryEntry entry : entries) {
                if (entry.getCategoryId().equals(event.getCategoryId())) {
                    entry.setCategoryName(event.getCategoryName());
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }


    @Subscribe
    public void onSubscribe(CategoryEntryHolder holder) {
        if (null != holder) {
            if (mAdapter.getData().size() == 0) {
                mAdapter.addData(0, holder.getEntry());
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(0, holder.getEntry());
            }
        }
    }

    @Subscribe
    public void onSubscribe(BillServiceHolder holder) {
        if (null != holder) {
            List<BillCategoryEntry> entries = mAdapter.getData();
            for (BillCategoryEntry entry : entries) {
                if (entry.getCategoryId().equals(holder.getService().getCategoryId())) {
                    entry.setBillNum(entry.getBillNum() + 1);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Subscribe
    public void onSubscribe(BillServiceRef ref) {
        if (null != ref) {
            mPage = DEFAULT_PAGE_START;
            requestData();
        }
    }

    @Subscribe
    public void onSubscribe(LabelHolder labelHolder) {
        if (null != labelHolder) {
            List<BillCategoryEntry> entries = mAdapter.getData();
            for (BillCategoryEntry entry : entries) {
                if (entry.getCategoryId().equals(labelHolder.getLabel())) {
                    mAdapter.remove(entries.indexOf(entry));
                    break;
                }
            }
        }
    }

    @NonNull
    private TextView initHeaderView() {
        TextView textView = new TextView(_mActivity);
        textView.setText("新建分类");
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoLayoutUtils.scaleHeight(128)));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(getResources().getColor(R.color.txt_333333));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoLayoutUtils.scaleSize(32));
        textView.setCompoundDrawablePadding(AutoLayoutUtils.scaleSize(20));
        textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_create_folder, 0, R.mipmap.ic_app_more, 0);
        int padding = AutoLayoutUtils.scaleSize(30);
        textView.setBackgroundResource(R.color.white);
        textView.setPadding(padding, 0, padding, 0);
        return textView;
    }

    /**
     * Opens the name dialog, which allows up to 50 characters. Save starts addCategory and cancel
     * only dismisses.
     */
    private void createFolder() {
        CmEditDialogFragment.Builder builder = new CmEditDialogFragment.Builder();
        builder.setHint("请输入名称").setPrimaryText(getString(R.string.common_save))
                .setAssistText(getString(R.string.common_cancel))
                .setDesc("请为此票据分类输入名称").setTitle("新建分类").setMaxLength(50)
                .setWidthPercent(0.85f);
        final CmEditDialogFragment dialog = builder.build();
        dialog.show(getChildFragmentManager(), "");
        dialog.setOnClickListener(new CmEditDialogFragment.OnClickListener() {

            @Override
            public void onPrimaryClick(String categoryName) {
                // ignore repeated taps while a request is running
                if (isAddIng) return;
                isAddIng = true;
                addCategory(categoryName, dialog);
            }

            @Override
            public void onAssistClick() {
                dialog.dismiss();
            }

            // Hides the keyboard 200 ms after dismissal instead of during it.
            @Override
            public void onDismiss() {
                TaskRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideSoftInput();
                    }
                }, 200);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtils.hideKeyboard(getView(), _mActivity);
    }

    /**
     * On success the new entry is posted as a CategoryEntryHolder, which this fragment's own
     * subscriber inserts into the list, and the dialog closes. On error a toast is shown and the
     * dialog stays open. isAddIng is cleared in _onComplete.
     */
    private void addCategory(String categoryName, final CmEditDialogFragment dialog) {
        RepoProvider.getInstance().getReceiptRepo().addCategory(categoryName)
                .subscribe(new RxSubscribe() {

                    protected void handleEntry(BillCategoryEntry entry) {
                        EventBus.getDefault().post(new CategoryEntryHolder(entry));
                        dialog.dismiss();
                    }

                    @Override
                    protected void _onNext(Object data) {
                        handleEntry((BillCategoryEntry) data);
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
                        isAddIng = false;
                    }
                });
    }

    @Override
    protected void onLoadMore() {
        mAdapter.loadMoreEnd();
    }

    @Override
    protected void onPullToRefresh() {
        mPage = DEFAULT_PAGE_START;
        requestData();
    }

    /**
     * The repository call takes no page, so every request returns the category list as a whole.
     * loadMoreEnd right after loadMoreSuccess marks that nothing further can be loaded.
     */
    private void requestData() {
        RepoProvider.getInstance().getReceiptRepo().getCategorys()
                .subscribe(new RxSubscribe() {

                    protected void handleList(List<BillCategoryEntry> list) {
                        loadMoreSuccess(list);
                        mAdapter.loadMoreEnd();
                    }

                    @Override
                    protected void _onNext(Object data) {
                        handleList((List<BillCategoryEntry>) data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String error, String msg) {
                        // Shows the server message and marks the load as failed.
                        ToastUtils.showToast(_mActivity, msg);
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    @Override
    protected String getTitle() {
        return "我的票据";
    }
}
