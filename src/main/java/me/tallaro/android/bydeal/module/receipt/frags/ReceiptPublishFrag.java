/*
 * Screen for creating a new bill or editing an existing one. It collects a title, remark, contact,
 * phone, category and images, uploads the local images through OssUploader, then sends the bill to
 * the receipt repository. The arguments choose the mode. A category name locks the category; a
 * BillService entity pre-fills the form and switches submitting to editing. Submitting runs
 * onRightTextClick's checks, then uploadImageList, then addReceiptInfo or editReceiptInfo, and the
 * isPublishIng flag blocks repeat submits while that chain runs. isEdit, isFolderEdit and the
 * image view's data decide whether going back asks for confirmation first.
 */
package me.tallaro.android.bydeal.module.receipt.frags;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.alibaba.AliMultiCallback;
import me.tallaro.android.bydeal.base.alibaba.OssUploader;
import me.tallaro.android.bydeal.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.dialog.StringItem;
import me.tallaro.android.bydeal.base.entity.palm.FilesBean;
import me.tallaro.android.bydeal.base.entity.receipt.BillCategoryEntry;
import me.tallaro.android.bydeal.base.entity.receipt.BillService;
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.FileUtils;
import me.tallaro.android.bydeal.base.util.PictureUtils;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.deal.view.SelectImageVideoView;
import me.tallaro.android.bydeal.module.receipt.holder.BillServiceHolder;
import me.tallaro.android.bydeal.module.receipt.holder.BillServiceRef;
import me.tallaro.base.ClearEditText;

import org.greenrobot.eventbus.EventBus;

@LayoutRes(resId = R.layout.frag_receipt_publish)
public class ReceiptPublishFrag extends BaseFragment {
    @BindView(R.id.tv_title)
    ClearEditText tvTitle;
    @BindView(R.id.tv_remark)
    ClearEditText tvRemark;
    @BindView(R.id.item_contact)
    ItemFunctionInputCompt itemContact;
    @BindView(R.id.item_phone)
    ItemFunctionInputCompt itemPhone;
    @BindView(R.id.item_folder)
    ItemFunctionInputCompt itemFolder;
    @BindView(R.id.select_image_view)
    SelectImageVideoView selectImageView;

    /**
     * Category shown in itemFolder and sent with the bill. It comes from the arguments, from the
     * edited entity, or from the folder picker result.
     */
    private String categoryName;
    private String categoryId;
    /**
     * Set once validation passes. It is cleared when the upload fails or the repository call
     * completes, and while it is set any further submit returns early.
     */
    private boolean isPublishIng = false;
    /**
     * Cleared when the arguments carry a non-empty category name; after that, tapping itemFolder
     * does nothing.
     */
    private boolean canEditCategory = true;
    /**
     * Set by the shared text watcher whenever any of the four text inputs is non-empty. It is one
     * of three signals that make back show the discard dialog.
     */
    private boolean isEdit = false;
    /**
     * Set whenever a folder result comes back OK, even when that result carries no entry.
     */
    private boolean isFolderEdit = false;
    private CmChooseDialogFragment mImageDialog = null;

    private static final int REQUEST_FOLDER = 1;

    /**
     * Bill being edited, or null in create mode. The null check picks the upload or save label,
     * the dialog wording, and addBill or editBill.
     */
    private BillService entity;

    /**
     * Create mode with a preset category; a non-empty categoryName here stops the user from
     * changing it.
     */
    public static ReceiptPublishFrag newInstance(String categoryName,
                                                 String categoryId) {
        Bundle args = new Bundle();
        args.putString("categoryName", categoryName);
        args.putString("categoryId", categoryId);
        ReceiptPublishFrag fragment = new ReceiptPublishFrag();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Edit mode. initValue replaces any category from the arguments with the entity's own
     * category.
     */
    public static ReceiptPublishFrag newInstance(BillService entity) {
        Bundle args = new Bundle();
        args.putParcelable("entity", entity);
        ReceiptPublishFrag fragment = new ReceiptPublishFrag();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Create mode where the user picks the category from the folder list.
     */
    public static ReceiptPublishFrag newInstance() {
        Bundle args = new Bundle();
        ReceiptPublishFrag fragment = new ReceiptPublishFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.add_bill);
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {

        selectImageView.setMaxLength(15);
        selectImageView.setCallback(new SelectImageVideoView.AddImageCallback() {
            @Override
            public void addImage(int selectCount) {
                showSelectImageDialog(selectCount);
            }
        });
        getTitleBar().setLeftText(getString(R.string.common_cancel));
        selectImageView.addImageResources(R.mipmap.ic_add_single_image);
        initValue();
        // Must run after initValue, because entity is read from the arguments only there. An empty
        // Bundle leaves entity null, so the upload label is shown.
        setCmTitleRightText(getString(entity == null ? R.string.common_upload : R.string.common_save));

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only these four text fields count; images and the folder choice are tracked
                // separately. Clearing all text sets isEdit back to false even if images remain.
                isEdit = !(TextUtils.isEmpty(tvTitle.getEditTextValue())
                        && TextUtils.isEmpty(tvRemark.getEditTextValue())
                        && TextUtils.isEmpty(itemContact.getEditTextValue())
                        && TextUtils.isEmpty(itemPhone.getEditTextValue()));


            }
        };
        // The watcher is attached only after initValue, so text pre-filled from an edited entity
        // does not set isEdit.
        tvTitle.addTextWatcher(watcher);
        tvRemark.addTextWatcher(watcher);
        itemContact.addTextWatcher(watcher);
        itemPhone.addTextWatcher(watcher);
    }


    /**
     * Reads the arguments in order: first categoryName and categoryId, then the entity. For
     * example, arguments holding both a category "A" and an entity whose category is "B" lock the
     * picker yet display "B".
     */
    private void initValue() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryName = bundle.getString("categoryName");
            categoryId = bundle.getString("categoryId");
            if (!TextUtils.isEmpty(categoryName)) {
                itemFolder.setArrowVisible(false);
                canEditCategory = false;
            }
            entity = bundle.getParcelable("entity");
            if (entity != null) {
                setCmTitle(getString(R.string.bill_edit));
                itemPhone.setEditTextValue(entity.getTel());
                itemContact.setEditTextValue(entity.getName());
                tvTitle.setText(entity.getTitle());
                tvRemark.setText(entity.getContent());
                categoryName = entity.getCategoryName();
                categoryId = entity.getCategoryId();
                // Each existing file becomes a LocalMedia whose compress, original and cut paths
                // all hold the remote URL. It is also stored in originUrlMap under that URL, so a
                // later upload can reuse the original FilesBean.
                List<FilesBean> files = entity.getFiles();
                List<LocalMedia> mediaList = new ArrayList<>();
                for (FilesBean file : files) {
                    LocalMedia media = new LocalMedia();
                    media.setCompressPath(file.getUrl());
                    media.setPath(file.getUrl());
                    media.setCutPath(file.getUrl());
                    media.setMimeType(1);
                    mediaList.add(media);
                    originUrlMap.put(file.getUrl(), file);
                }
                selectImageView.setData(this, mediaList);
            }
            // With no category from either source, itemFolder keeps whatever the layout shows.
            if (categoryName != null) {
                itemFolder.setValueCenter(categoryName);
            }


        }
    }

    @Override
    protected boolean onBackClickHandled() {
        // Typed text, a chosen folder, or images in the picker make back open the discard dialog
        // and consume the event; otherwise the default handling runs.
        if (isEdit || isFolderEdit || selectImageView.isData()) {
            showDialog();
            return true;
        }

        return super.onBackClickHandled();
    }

    /**
     * The two branches differ only in message: give_up_modify when editing, give_up_upload when
     * creating. Confirming pops the fragment.
     */
    private void showDialog() {
        if (entity != null) {
            CmDialogFragment.getInstance(null, getString(R.string.give_up_modify),
                    getString(R.string.common_cancel), getString(R.string.common_giveup)).setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                @Override
                public void onPrimaryClick() {
                    pop();
                }
            }).show(getChildFragmentManager(), "");

        } else {
            CmDialogFragment.getInstance(null, getString(R.string.give_up_upload),
                    getString(R.string.common_cancel), getString(R.string.common_giveup)).setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                @Override
                public void onPrimaryClick() {
                    pop();
                }
            }).show(getChildFragmentManager(), "");
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Same check as onBackClickHandled, applied to the system back key.
        if (isEdit || isFolderEdit || selectImageView.isData()) {
            showDialog();
            return true;
        }

        return super.onBackPressedSupport();
    }

    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        // Checks run in order (title, then category, then at least one image), and only the first
        // missing one is toasted.
        List<LocalMedia> mediaList = selectImageView.getImageList();
        if (TextUtils.isEmpty(tvTitle.getEditTextValue())) {
            ToastUtils.showToast(_mActivity, getString(R.string.bill_tip_input_name));
        } else if (TextUtils.isEmpty(categoryName)) {
            ToastUtils.showToast(_mActivity, getString(R.string.bill_tip_category));
        } else if (CollectionUtils.isEmpty(mediaList)) {
            ToastUtils.showToast(_mActivity, getString(R.string.bill_tip_pic));
        } else {
            // Ignores a second tap while an upload or repository call is still in flight.
            if (isPublishIng) {
                return;
            }
            isPublishIng = true;
            uploadImageList(mediaList);
        }
    }

    // Files of the bill being edited, keyed by URL, reused instead of being rebuilt
    private Map<String, FilesBean> originUrlMap = new HashMap<>();

    /**
     * Uploads every selected item. It then builds the FilesBean list in mediaList order, pairing
     * each item with urlList by index. Loading stays visible from the upload through to the
     * repository call, which shows loading again itself.
     */
    private void uploadImageList(final List<LocalMedia> mediaList) {
        showLoading();
        final List<FilesBean> files = new ArrayList<>();
        OssUploader.getInstance(getContext()).uploadMediaList(mediaList, new AliMultiCallback() {
            @Override
            public void onSuccess(List<String> urlList) {
                // Index pairing needs one URL per media item, so a count mismatch goes through
                // onFail. For example, 3 items with 2 URLs shows bill_upload_fail and re-enables
                // submitting.
                if (mediaList.size() == urlList.size()) {
                    for (int i = 0; i < mediaList.size(); i++) {
                        // A URL already in originUrlMap is an unchanged file of the edited bill,
                        // so its original FilesBean is kept. Any other URL gets a new bean whose
                        // extension, name and size are read from the local path.
                        if (originUrlMap.containsKey(urlList.get(i))) {
                            files.add(originUrlMap.get(urlList.get(i)));
                        } else {
                            LocalMedia media = mediaList.get(i);
                            FilesBean bean = new FilesBean();
                            bean.setExe(FileUtils.getFileExtension(media.getPath()));
                            bean.setName(FileUtils.getFileName(media.getPath()));
                            bean.setType("pic");
                            bean.setSize(FileUtils.getFileSize(media.getPath()));
                            bean.setUrl(urlList.get(i));
                            files.add(bean);
                        }


                    }

                    if (entity != null) {
                        editReceiptInfo(files);
                    } else {
                        // addReceiptInfo takes the files as a JSON string, while editReceiptInfo
                        // receives the list and serializes it itself.
                        addReceiptInfo(new Gson().toJson(files));
                    }
                } else {
                    onFail(getString(R.string.bill_upload_fail));
                }
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showToast(getContext(), errorMsg);
                // Re-enables submitting. On success the flag stays set until the repository call
                // completes.
                isPublishIng = false;
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }

    /**
     * Sends a new bill built from the current field values and the uploaded files' JSON. A
     * non-null BillService from the server is posted on EventBus as BillServiceHolder before the
     * screen pops. A null result leaves the screen open with no message, and errors only show a
     * toast.
     */
    private void addReceiptInfo(String files) {
        showLoading();
        RepoProvider.getInstance().getReceiptRepo().addBill(tvTitle.getEditTextValue(),
                tvRemark.getEditTextValue(), itemContact.getEditTextValue(),
                itemPhone.getEditTextValue(), categoryId, categoryName, files)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleBill((BillService) o);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Hands the disposable to addSubscription so the request is tied to this
                        // fragment's subscriptions.
                        addSubscription(disposable);
                    }

                    protected void handleBill(BillService service) {
                        if (service != null) {
                            EventBus.getDefault().post(new BillServiceHolder(service));
                            ToastUtils.showToast(_mActivity, getString(R.string.bill_upload_success));
                            pop();
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String msg) {
                        ToastUtils.showToast(_mActivity, msg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                        // Clearing the flag here re-enables submitting once the request completes.
                        isPublishIng = false;
                    }

                });
    }

    /**
     * Builds a local BillService holding the entity's bill id, the edited values, the files and
     * the current time in milliseconds as createTime. This object is not sent; it is only posted
     * as BillServiceRef when the server answers true. The request itself passes the id and fields
     * separately, with the files as JSON.
     */
    private void editReceiptInfo(List<FilesBean> files) {
        final BillService billService = new BillService();
        if (entity != null) {
            billService.setBillId(entity.getBillId());
        }
        billService.setTitle(tvTitle.getEditTextValue());
        billService.setContent(tvRemark.getEditTextValue());
        billService.setName(itemContact.getEditTextValue());
        billService.setTel(itemPhone.getEditTextValue());
        billService.setCategoryId(categoryId);
        billService.setCategoryName(categoryName);
        billService.setFiles(files);
        billService.setCreateTime(System.currentTimeMillis());
        showLoading();
        // Reached only from uploadImageList's entity != null branch, so entity is set here.
        RepoProvider.getInstance().getReceiptRepo().editBill(entity.getBillId(), tvTitle.getEditTextValue(),
                tvRemark.getEditTextValue(), itemContact.getEditTextValue(),
                itemPhone.getEditTextValue(), categoryId, categoryName, new Gson().toJson(files))
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleResult((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    protected void handleResult(Boolean result) {
                        // A false result leaves the screen open without a message; only errors
                        // show a toast.
                        if (result) {
                            EventBus.getDefault().post(new BillServiceRef(billService));
                            ToastUtils.showToast(_mActivity, getString(R.string.bill_modify_success));
                            pop();
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String msg) {
                        ToastUtils.showToast(_mActivity, msg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                        isPublishIng = false;
                    }

                });
    }

    /**
     * maxCount is the selectCount passed by the image view's callback. The first item opens the
     * picker with a count of 1 and the second with maxCount. The dialog is dismissed after either
     * choice.
     */
    private void showSelectImageDialog(final int maxCount) {
        CmChooseDialogFragment.CmChooseDialogFragmentBuilder builder = new CmChooseDialogFragment.CmChooseDialogFragmentBuilder();
        ArrayList<NameItem> items = new ArrayList<>();
        items.add(new StringItem("拍照片"));
        items.add(new StringItem("本地相册"));
        builder.setItems(items);
        mImageDialog = builder.build();
        mImageDialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener() {
            @Override
            public void onItemClick(NameItem item, int position) {
                if (position == 0) {
                    PictureUtils.openPicker(getBaseFragment(), null, 1, 1, 1, true);
                } else if (position == 1) {
                    PictureUtils.openPicker(getBaseFragment(), null, maxCount, 1, 2, false);
                }
                mImageDialog.dismiss();
            }
        });
        mImageDialog.show(getChildFragmentManager(), CmChooseDialogFragment.class.getSimpleName());
    }


    @OnClick(R.id.item_folder)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_folder:
                // Opens the folder list for a result only when the arguments have not locked the
                // category.
                if (canEditCategory) {
                    startForResult(ReceiptFolderListFrag.newInstance(true), REQUEST_FOLDER);
                }
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FOLDER && resultCode == RESULT_OK) {
            BillCategoryEntry entry = data.getParcelable("folder");
            isFolderEdit = true;
            // If the result has no folder entry, the previous category is kept and shown again,
            // yet isFolderEdit is still true.
            if (entry != null) {
                categoryId = entry.getCategoryId();
                categoryName = entry.getCategoryName();
            }
            itemFolder.setValueCenter(categoryName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK activity result is read as a picker result, whatever its requestCode. The
        // selection is passed to the image view as its new data.
        if (resultCode == RESULT_OK) {

            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            selectImageView.setData(getBaseFragment(), result);
        }
    }
}
