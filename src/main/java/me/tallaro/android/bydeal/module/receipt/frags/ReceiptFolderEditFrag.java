/*
 * Renames or deletes one receipt category, which is passed in as a Parcelable. init puts the
 * current name into the text field. The title-bar save button checks the name and skips the
 * network when the name is unchanged. Otherwise it calls editCategory, then posts
 * CategoryRenamedEvent and pops. The delete button picks a stronger warning when the category
 * still holds bills. After confirmation it calls delCategory, posts LabelHolder with the category
 * id and returns to ReceiptFolderListFrag. Each request shows the loading indicator and dismisses
 * it on completion.
 */
package me.tallaro.android.bydeal.module.receipt.frags;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.receipt.BillCategoryEntry;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.receipt.holder.CategoryRenamedEvent;
import me.tallaro.android.bydeal.module.receipt.holder.LabelHolder;
import me.tallaro.base.ClearEditText;

import org.greenrobot.eventbus.EventBus;

@LayoutRes(resId = R.layout.frag_receipt_floder_edit)
public class ReceiptFolderEditFrag extends BaseFragment {
    @BindView(R.id.et_name)
    ClearEditText etName;
    /**
     * Taken from the "entity" argument. Later calls read its id and name.
     */
    private BillCategoryEntry entity;

    /**
     * The category goes in under the "entity" key, which init reads back.
     */
    public static ReceiptFolderEditFrag newInstance(BillCategoryEntry entity) {
        Bundle args = new Bundle();
        args.putParcelable("entity", entity);
        ReceiptFolderEditFrag fragment = new ReceiptFolderEditFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View parent, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            entity = arguments.getParcelable("entity");
        }
        // Without a category, the name field is left empty.
        if (entity != null) {
            etName.setText(entity.getCategoryName());
        }
        setCmTitleRightText(getString(R.string.common_save));
    }

    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        // The empty-name check runs before anything else, so no request is sent for a blank name.
        if (TextUtils.isEmpty(etName.getEditTextValue())) {
            ToastUtils.showToast(_mActivity, "请输入分类名称");
            return;
        }
        // An unchanged name counts as saved and no request is made. For example, a category named
        // "Travel" whose field still reads "Travel" just shows the toast and pops. The comparison
        // is exact, so a change in case or spacing sends a request.
        if (entity != null && entity.getCategoryName().equals(etName.getEditTextValue())) {
            ToastUtils.showToast(_mActivity, "已保存");
            pop();
            return;
        }

        showLoading();
        RepoProvider.getInstance()
                .getReceiptRepo()
                .editCategory(entity.getCategoryId(), etName.getEditTextValue())
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        // The cast assumes editCategory emits a Boolean.
                        onEdited((Boolean) data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onEdited(Boolean result) {
                        // Only a true result posts the event and pops. A false result leaves the
                        // screen open and shows no message.
                        if (result) {
                            ToastUtils.showToast(_mActivity, "已保存");
                            // The new name is read from the field again when the response arrives,
                            // not captured when save was clicked.
                            EventBus.getDefault().post(new CategoryRenamedEvent(entity.getCategoryId(), etName.getEditTextValue()));
                            pop();
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(_mActivity, message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Does nothing without a category. When getBillNum() is above zero, the dialog warns that the
     * data under the category will be lost. Both dialogs delete the same way.
     */
    @OnClick(R.id.btn_delete)
    public void onViewClicked() {
        if (entity == null) {
            return;
        }

        if (entity.getBillNum() > 0) {
            CmDialogFragment.getInstance("", "该分类下还有数据，删除后\n数据将丢失，确定删除？", getString(R.string.common_cancel), "删除")
                    .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                        @Override
                        public void onPrimaryClick() {
                            deleteFolder(entity.getCategoryId());
                        }
                    }).show(getChildFragmentManager(), "");
        } else {
            CmDialogFragment.getInstance("", "确定删除该分类？", getString(R.string.common_cancel), "删除")
                    .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                        @Override
                        public void onPrimaryClick() {
                            deleteFolder(entity.getCategoryId());
                        }
                    }).show(getChildFragmentManager(), "");
        }
    }

    /**
     * The indicator shown here is dismissed in _onComplete. Errors only show the server message.
     */
    private void deleteFolder(String categoryId) {
        showLoading();
        RepoProvider.getInstance()
                .getReceiptRepo()
                .delCategory(categoryId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        onDeleted((Boolean) data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onDeleted(Boolean result) {
                        if (result) {
                            ToastUtils.showToast(_mActivity, "分类已删除");
                            // LabelHolder carries the removed category id, so listeners can drop
                            // it before the screen leaves.
                            EventBus.getDefault().post(new LabelHolder(entity.getCategoryId()));
                            // Goes back to ReceiptFolderListFrag rather than only to the previous
                            // screen.
                            popTo(ReceiptFolderListFrag.class, false);
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(_mActivity, message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    @Override
    protected String getTitle() {
        return "编辑分类";
    }
}
