/*
 * Manages the store's product categories. It loads the category list into a RecyclerView, and each
 * row can be moved to the top, moved up one place, renamed or deleted; tapping the add-category
 * view creates a new category. Moves change only the local adapter list, and the new order reaches
 * the server only when the title's right-hand finish text is tapped, which joins the ids in list
 * order. Rename, delete, add and reorder each call the EC repository, show a loading indicator
 * around the request, toast the outcome and post a ClassifyChangedEvent on success.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.dialog.CmDialogInputFragment;
import me.tallaro.android.bydeal.base.entity.ec.ClassifyEcEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.ec.event.ClassifyChangedEvent;
import me.tallaro.android.bydeal.module.ec.view.ManageClassifyCompt;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

import org.greenrobot.eventbus.EventBus;

@LayoutRes(resId = R.layout.frag_category_manage)
public class ManageClassifyFrag extends BaseFragment {


    /**
     * Assigned by ManageClassifyFrag_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;

    /**
     * The arguments bundle is empty because the fragment takes no parameters.
     */
    public static ManageClassifyFrag newInstance() {
        Bundle args = new Bundle();
        ManageClassifyFrag fragment = new ManageClassifyFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // initView must create mAdapter before requestData runs, because requestData's result is
        // written into that adapter with setNewData.
        setCmTitleRightText(getString(R.string.common_finish));
        initView();
        requestData();
    }

    @Override
    public void onRightTextClick() {
        // Sends the ids in their current on-screen order, including any unsaved moves. mAdapter
        // exists only after init has run.
        onFinish(getIds(mAdapter.getData()));
    }

    /**
     * Holds the working category list. Moves edit it in place, and only onFinish sends that order
     * to the server.
     */
    private BaseQuickAdapter<ClassifyEcEntity, BaseViewHolder> mAdapter;

    private void initView() {
        mAdapter = new BaseQuickAdapter<ClassifyEcEntity, BaseViewHolder>(R.layout.compt_manage_classify) {
            @Override
            protected void convert(BaseViewHolder helper, final ClassifyEcEntity item) {
                // Each row's layout root is a ManageClassifyCompt. The boolean tells it whether
                // this row sits at adapter position 0.
                final ManageClassifyCompt view = (ManageClassifyCompt) helper.itemView;
                view.setData(helper.getAdapterPosition() == 0);
                view.setTitle(item);

                // Converts the adapter position into an index into getData by subtracting the
                // header rows; with no headers the two are equal. The captured index stays current
                // because every list change here ends in notifyDataSetChanged or setNewData, which
                // rebind the rows and recompute it.
                final int position = helper.getAdapterPosition() - mAdapter.getHeaderLayoutCount();

                view.setCallback(new ManageClassifyCompt.OnClickCallback() {
                    @Override
                    public void onToTop() {
                        ManageClassifyFrag.this.onToTop(position);
                    }

                    @Override
                    public void onToUp() {
                        ManageClassifyFrag.this.onToUp(position);
                    }

                    @Override
                    public void onEdit() {
                        ManageClassifyFrag.this.onEdit(position,
                                item.getStoreCategoryId(), item.getStoreCategoryName());
                    }

                    @Override
                    public void onDelete() {
                        // Deleting needs confirmation first. Only the dialog's primary button
                        // calls onDelete, passing this row's index and id.
                        CmDialogFragment.getInstance("删除该分类", "该分类下的商品不会被删除",
                                getString(R.string.common_cancel), getString(R.string.common_ok))
                                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                                    @Override
                                    public void onPrimaryClick() {
                                        ManageClassifyFrag.this.onDelete(position, item.getStoreCategoryId());
                                    }
                                }).show(getFragmentManager(), "");
                    }
                });
            }
        };

        rvCategory.setLayoutManager(new LinearLayoutManager(getContext()));
        // Leaves a gap of AutoLayoutUtils.scale(2) pixels below each row.
        rvCategory.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = AutoLayoutUtils.scale(2);
            }

        });
        rvCategory.setAdapter(mAdapter);

    }

    //置顶
    private void onToTop(int position) {
        // Removes the row and reinserts it at index 0, so the rows above it shift down one place.
        // For example, [A, B, C] with position 2 becomes [C, A, B]. Nothing here calls the server.
        ClassifyEcEntity item = mAdapter.getData().get(position);
        mAdapter.remove(position);
        mAdapter.addData(0, item);

        mAdapter.notifyDataSetChanged();
    }

    //向上移
    private void onToUp(int position) {
        // Index 0 has nothing above it, so the call does nothing there. Otherwise the row swaps
        // with the one before it; for example, position 2 in [A, B, C] gives [A, C, B].
        if (position > 0) {
            List<ClassifyEcEntity> data = mAdapter.getData();
            int top = position - 1;

            ClassifyEcEntity topItem = data.get(top);
            ClassifyEcEntity downItem = mAdapter.getData().get(position);

            // Both entities are read before either setData runs, so neither is lost by being
            // overwritten first.
            mAdapter.setData(top, downItem);
            mAdapter.setData(position, topItem);

            mAdapter.notifyDataSetChanged();
        }
    }

    //编辑
    private void onEdit(final int position, final String storeCategoryId, final String name) {
        // The dialog opens with the current name. An empty entry shows a toast and leaves the
        // dialog open; a non-empty one starts the update and closes the dialog before the server
        // answers.
        CmDialogInputFragment.getInstance("编辑分类名称", "请填写分类名称", name, 6, "取消", "确定")
                .setOnPrimaryListener(new CmDialogInputFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick(DialogFragment dialog, String categoryName) {
                        if (TextUtils.isEmpty(categoryName)) {
                            ToastUtils.showToast(getContext(), "请填写分类名称");
                        } else {
                            ManageClassifyFrag.this.updateProductCategory(position, storeCategoryId, categoryName);
                            dialog.dismiss();
                        }
                    }
                }).show(getFragmentManager(), null);
    }

    //删除
    private void onDelete(final int position, String storeCategoryId) {
        // Deletes on the server first. The row is removed locally only when the call returns true,
        // so a failed delete leaves the list unchanged.
        showLoading();
        RepoProvider.getInstance().getEcRepo().delStoreCategory(storeCategoryId)
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        onResult(aBoolean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the request's Disposable to the base fragment's addSubscription.
                        ManageClassifyFrag.this.addSubscription(d);
                    }

                    protected void onResult(Boolean aBoolean) {
                        if (aBoolean) {
                            // position is the index captured when the row was bound. The list is
                            // not reloaded; only this one entry is removed.
                            ManageClassifyFrag.this.mAdapter.remove(position);
                            ManageClassifyFrag.this.mAdapter.notifyDataSetChanged();
                            ToastUtils.showToast(getContext(), "删除成功");
                            EventBus.getDefault().post(new ClassifyChangedEvent());
                        } else {
                            // A false result is shown through the same toast path as a request
                            // error.
                            _onError("", "删除失败，请重试");
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        // The loading indicator is hidden here, not in _onError.
                        dismissLoading();
                    }
                });
    }

    //修改
    private void updateProductCategory(final int position, String storeCategoryId, final String name) {
        showLoading();
        RepoProvider.getInstance().getEcRepo()
                .updateStoreCategory(storeCategoryId, name).subscribe(new RxSubscribe<Boolean>() {
            @Override
            protected void _onNext(Boolean aBoolean) {
                onResult(aBoolean);
            }

            @Override
            public void onSubscribe(Disposable d) {
                ManageClassifyFrag.this.addSubscription(d);
            }

            protected void onResult(Boolean aBoolean) {
                if (aBoolean) {
                    // Renames the cached entity in place instead of reloading the list, then
                    // refreshes the rows.
                    ClassifyEcEntity item = ManageClassifyFrag.this.mAdapter.getData().get(position);
                    item.setStoreCategoryName(name);
                    ManageClassifyFrag.this.mAdapter.setData(position, item);
                    ManageClassifyFrag.this.mAdapter.notifyDataSetChanged();

                    ToastUtils.showToast(getContext(), "修改成功");
                    EventBus.getDefault().post(new ClassifyChangedEvent());
                } else {
                    _onError("", "修改失败，请重试");
                }
            }

            @Override
            protected void _onError(String errorCode, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }


    @OnClick(R.id.ll_add_category)
    public void onClick(View v) {
        // Only ll_add_category is wired to this handler, so the id check guards just that one
        // view.
        if (v.getId() == R.id.ll_add_category) {
            addClassify();
        }
    }

    //添加分类
    private void addClassify() {
        // Uses the same input dialog as editing, but empty. A blank name is rejected with a toast
        // and the dialog stays open.
        CmDialogInputFragment.getInstance("新建分类", "请填写分类名称", "", 6, "取消", "确定")
                .setOnPrimaryListener(new CmDialogInputFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick(DialogFragment dialog, String categoryName) {
                        if (TextUtils.isEmpty(categoryName)) {
                            ToastUtils.showToast(getContext(), "请填写分类名称");
                        } else {
                            ManageClassifyFrag.this.addClassify(categoryName);
                            dialog.dismiss();
                        }
                    }
                }).show(getFragmentManager(), null);
    }

    //添加分类
    private void addClassify(String storeCategoryName) {
        // After a successful add the whole list is reloaded, because nothing here builds the new
        // entity locally.
        showLoading();
        RepoProvider.getInstance().getEcRepo().addStoreCategory(storeCategoryName)
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        onResult(aBoolean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        ManageClassifyFrag.this.addSubscription(d);
                    }

                    protected void onResult(Boolean aBoolean) {
                        if (aBoolean) {
                            // requestData shows loading again and hides it when it completes. That
                            // is why _onComplete here is empty and only _onError hides the
                            // indicator.
                            ManageClassifyFrag.this.requestData();
                            ToastUtils.showToast(getContext(), "添加成功");
                            EventBus.getDefault().post(new ClassifyChangedEvent());
                        } else {
                            _onError("", "添加失败，请重试");
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.showToast(getContext(), message);
                        dismissLoading();
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });

    }

    //获取数据
    private void requestData() {
        // Fetches all categories and replaces the adapter data. It runs from init and again after
        // a successful add or reorder.
        showLoading();
        RepoProvider.getInstance().getEcRepo().getStoreCategoryList()
                .subscribe(new RxSubscribe<List<ClassifyEcEntity>>() {
                    @Override
                    protected void _onNext(List<ClassifyEcEntity> ecEntities) {
                        onResult(ecEntities);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        ManageClassifyFrag.this.addSubscription(d);
                    }

                    protected void onResult(List<ClassifyEcEntity> ecEntities) {
                        // A null list leaves the current rows untouched.
                        if (ecEntities == null) return;
                        // Drops only the first entry flagged as system-created. break ends the
                        // loop right after remove, so indices shifted by the removal are never
                        // read.
                        for (int i = 0; i < ecEntities.size(); i++) {
                            if (ecEntities.get(i).isStoreCategoryCreateTypeSystem()) {
                                ecEntities.remove(i);
                                break;
                            }
                        }
                        // setNewData replaces the whole list, which discards any unsaved local
                        // moves.
                        mAdapter.setNewData(ecEntities);
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    //完成排序
    private void onFinish(String storeCategoryIds) {
        // Sends the comma-joined ids. On success the list is reloaded through requestData, with
        // the same loading hand-off as the add path.
        showLoading();

        RepoProvider.getInstance().getEcRepo()
                .getStoreCategoryOrders(storeCategoryIds)
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        onResult(aBoolean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        ManageClassifyFrag.this.addSubscription(d);
                    }

                    protected void onResult(Boolean aBoolean) {
                        if (aBoolean) {
                            ManageClassifyFrag.this.requestData();
                            ToastUtils.showToast(getContext(), "排序成功");
                            EventBus.getDefault().post(new ClassifyChangedEvent());
                        } else {
                            _onError("", "排序失败，请重试");
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.showToast(getContext(), message);
                        dismissLoading();
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    /**
     * Joins category ids in list order with commas and no trailing comma; for example, ids 3, 7
     * and 9 give "3,7,9". Returns an empty string when CollectionUtils.isEmpty reports the list as
     * empty.
     */
    private String getIds(List<ClassifyEcEntity> data) {

        if (CollectionUtils.isEmpty(data)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            ClassifyEcEntity categoryEntity = data.get(i);
            sb.append(categoryEntity.getStoreCategoryId());
            // The separator goes after every id except the last.
            if (i != data.size() - 1) {
                sb.append(",");
            }

        }
        return sb.toString();
    }

    @Override
    protected String getTitle() {
        return "管理分类";
    }


}
