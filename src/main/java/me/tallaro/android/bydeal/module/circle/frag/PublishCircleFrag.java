/*
 * Builds the screen for writing a new post in a circle: a title field, a rich-text body, an
 * optional location and an anonymous toggle, all mirrored into one PublishCircleEntity. init reads
 * the circle arguments, restores any saved draft into that entity and the views, and starts a
 * location request at once. Body text, image URLs from uploads and location fixes flow into the
 * entity through editor, upload and location callbacks. Publishing checks the entity, sends it
 * through the circle repository and clears the stored draft on success. Leaving with unsent input
 * offers to save the entity as JSON under the preference key "publish_circle_content".
 */
package me.tallaro.android.bydeal.module.circle.frag;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.alibaba.AliMultiCallback;
import me.tallaro.android.bydeal.base.alibaba.OssUploader;
import me.tallaro.android.bydeal.base.dialog.CmChooseDialogFrag2;
import me.tallaro.android.bydeal.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.bydeal.base.dialog.StringItem;
import me.tallaro.android.bydeal.base.entity.circle.CircleDetailEntity;
import me.tallaro.android.bydeal.base.entity.circle.PublishCircleEntity;
import me.tallaro.android.bydeal.base.entity.palm.FilesBean;
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.FileUtils;
import me.tallaro.android.bydeal.base.util.LocationUtils;
import me.tallaro.android.bydeal.base.util.PictureUtils;
import me.tallaro.android.bydeal.base.util.SpUtils;
import me.tallaro.android.bydeal.base.widget.RichEditor;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.circle.model.CircleTag;
import me.tallaro.base.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@LayoutRes(resId = R.layout.frag_publish_circle)
public class PublishCircleFrag extends BaseFragment {

    @BindView(R.id.iv_anonymous)
    ImageView ivAnonymous;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.rich_editor)
    RichEditor mEditor;
    @BindView(R.id.ll_all)
    AutoLinearLayout llAll;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    AutoLinearLayout llAddress;
    private CmChooseDialogFragment mImageDialog;
    private CmChooseDialogFrag2 mSaveDraftDialog;
    /**
     * Single source of the post's state; replaced wholesale when a draft is restored, so the
     * callbacks read it through the field rather than holding their own copy.
     */
    private PublishCircleEntity circleEntity;

    /**
     * 圈子名字
     */
    private String circleName;

    /**
     * 圈子id
     */
    private String circleId;
    /**
     * Length of the plain text last reported by the editor's getText callback; isPublish requires
     * at least 10.
     */
    private int contentLength;
    /**
     * Guard against double submission: cleared when a publish request starts and set back to true
     * only in the request's _onComplete.
     */
    private boolean isPublish = true;


    /**
     * The two values are read back in init under the same keys, so the keys here and there must
     * stay in step.
     */
    public static PublishCircleFrag newInstance(String circleName, String circleId) {
        Bundle args = new Bundle();
        args.putString("entra_circle_name", circleName);
        args.putString("entra_circle_id", circleId);
        PublishCircleFrag frag = new PublishCircleFrag();
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected String getTitle() {
        return "发帖";
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Created before initView so the draft-restore step and the anonymous toggle always have
        // an entity to work on.
        circleEntity = new PublishCircleEntity();
        circleName = getArguments().getString("entra_circle_name");
        circleId = getArguments().getString("entra_circle_id");
        setCmTitleRightText("发布");
        setLeftText(getResources().getString(R.string.common_cancel));
        setCmTitle("发布至" + circleName);
        initView();
        // Runs a location lookup as soon as the screen opens, so the address row can fill in
        // without the user tapping it.
        requestPermissionBeforePost();

    }


    @Override
    public void onRightTextClick() {
        // onRightTextClick is the handler for the "发布" title button set in init.
        if (!isPublish()) return;
        publishCircle();
    }

    /**
     * 判断帖子是否可以发布
     */
    private boolean isPublish() {
        // Returns false without a toast while an earlier publish is still running.
        if (!isPublish) return false;
        // The title is copied from the field here because, unlike the body, it has no change
        // listener feeding the entity.
        circleEntity.setTitle(edtTitle.getText().toString());
        if (TextUtils.isEmpty(circleEntity.getTitle())) {
            ToastUtils.showToast(getContext(), "请输入标题");
            return false;
        }
        // Checks the editor's text length, not the stored HTML; for example a body reporting 9
        // characters is refused with a toast, 10 passes.
        if (contentLength < 10) {
            ToastUtils.showToast(getContext(), "请输入内容，不少于10个字");
            return false;
        }
        return true;
    }

    @Override
    public void onBackClick() {
        onBackDialog();
    }

    @Override
    public boolean onBackPressedSupport() {
        onBackDialog();
        // Returning true marks the back press as handled, so the screen closes only through
        // onBackDialog.
        return true;
    }

    private void onBackDialog() {
        // Nothing worth keeping (empty title, empty body, anonymous off) means the screen closes
        // with no prompt and the stored draft is left as it was.
        if (TextUtils.isEmpty(edtTitle.getText().toString())
                && TextUtils.isEmpty(circleEntity.getContent())
                && !circleEntity.isAnonymous()) {
            pop();
            return;
        }
        circleEntity.setTitle(edtTitle.getText().toString());
        // The save/discard dialog is built once and reused on later back presses.
        if (mSaveDraftDialog == null) {
            ArrayList<NameItem> items = new ArrayList<>();
            items.add(new StringItem(getString(R.string.save)));
            items.add(new StringItem(getString(R.string.circle_un_save)));
            mSaveDraftDialog = new CmChooseDialogFrag2.CmChooseDialogFrag2Builder()
                    .setNeedTitle(true)
                    .setTitle(getString(R.string.circle_save_hint))
                    .setItems(items)
                    .build();
            mSaveDraftDialog.setOnItemClickListener(new CmChooseDialogFrag2.OnItemClickListener() {
                @Override
                public void onItemClick(NameItem item, int position) {
                    if (getString(R.string.save).equals(item.getName())) {
                        // Saving writes the whole entity, including location and anonymous flag,
                        // as JSON; initView reads the same key on the next visit.
                        SpUtils.putValue(getContext(), "publish_circle_content", new Gson().toJson(circleEntity));
                        pop();
                    } else if (getString(R.string.circle_un_save).equals(item.getName())) {
                        // Discarding overwrites the key with an empty string, which initView
                        // treats as no draft.
                        SpUtils.putValue(getContext(), "publish_circle_content", "");
                        pop();
                    }
                    mSaveDraftDialog.dismiss();
                }
            });
        }
        mSaveDraftDialog.show(getFragmentManager());
    }

    private void initView() {
        //设置编辑框内容高度
        mEditor.setEditorFontSize(14);
        mEditor.setEditorHeight(210);
        mEditor.setEditorFontColor(getResources().getColor(R.color.txt_333333));
        mEditor.setPlaceholder("请输入内容，不少于10个字");
        // Draft restore: a non-empty stored string is parsed back into the entity and its title,
        // HTML body and anonymous icon are pushed into the views.
        String publishCircleContent = (String) SpUtils.getValue(getContext(), "publish_circle_content", "");
        if (!TextUtils.isEmpty(publishCircleContent)) {
            circleEntity = new Gson().fromJson(publishCircleContent, PublishCircleEntity.class);
            if (circleEntity != null) {
                edtTitle.setText(circleEntity.getTitle());
                mEditor.setHtml(circleEntity.getContent());
                ivAnonymous.setImageResource(circleEntity.isAnonymous() ?
                        R.mipmap.ic_bbs_anonymous_focus : R.mipmap.ic_bbs_anonymous);
            } else {
                // A parse that yields null falls back to a fresh entity so later calls never see
                // null.
                circleEntity = new PublishCircleEntity();
            }
        }
        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Keeps the entity's content in sync with the editor's HTML on every change.
                circleEntity.setContent(text);
            }

            @Override
            public void getText(String text) {
                // Null or empty text counts as length 0.
                contentLength = (TextUtils.isEmpty(text)) ? 0 : text.length();
                //超过2000字时截掉多出的内容
                if (contentLength > 2000) {
                    // Example: a reported length of 2010 gives out = 10, and the editor is reset
                    // to the stored content minus its last 10 characters.
                    int out = contentLength - 2000;
                    mEditor.setHtml(circleEntity.getContent().substring(0
                            , circleEntity.getContent().length() - out));
                }
            }
        });
    }


    @OnClick({R.id.fl_address, R.id.fl_img, R.id.fl_anonymous, R.id.iv_del_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_address:
                // Tapping the address row reruns the permission check and location lookup.
                requestPermissionBeforePost();
                break;
            case R.id.fl_img:
                mEditor.focusEditor();
                // Integer.MAX_VALUE leaves the album choice without a practical count limit.
                showSelectImageDialog(Integer.MAX_VALUE);
                break;
            case R.id.fl_anonymous:
                updateIsRealName();
                break;
            case R.id.iv_del_address:
                // Removing the location blanks address, latitude and longitude and hides the row;
                // the publish request then sends these blank values.
                circleEntity.setAddress("");
                circleEntity.setLat("");
                circleEntity.setLng("");
                llAddress.setVisibility(View.GONE);
                break;
        }
    }

    static final int REQUEST_LOCATION = 1;

    /**
     * The annotation lets EasyPermissions call this method again once the location permission is
     * granted for request code 1.
     */
    @AfterPermissionGranted(REQUEST_LOCATION)
    private void requestPermissionBeforePost() {
        // With the permission already granted the lookup starts directly; otherwise a rationale is
        // shown and the system request is made.
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            getLatLng();
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_phone_state),
                    REQUEST_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }


    private void getLatLng() {
        LocationUtils.startLocation(getActivity(), false, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // The first non-null fix stops location updates, so each call yields at most one
                // update of the address.
                if (amapLocation == null) return;
                LocationUtils.stopLocation();
                // Fixes without a city are ignored and leave the address row unchanged.
                if (!TextUtils.isEmpty(amapLocation.getCity())) {
                    // Province, city and district are joined with no separator, for example "A",
                    // "B" and "C" shown as "ABC".
                    String address = amapLocation.getProvince()
                            + amapLocation.getCity()
                            + amapLocation.getDistrict();
                    llAddress.setVisibility(View.VISIBLE);
                    tvAddress.setText(address);
                    circleEntity.setLat(String.valueOf(amapLocation.getLatitude()));
                    circleEntity.setLng(String.valueOf(amapLocation.getLongitude()));
                    circleEntity.setAddress(amapLocation.getProvince(), amapLocation.getCity()
                            , amapLocation.getDistrict(), amapLocation.getAddress());
                }
            }
        });
    }


    /**
     * 修改匿名状态
     */
    private void updateIsRealName() {
        // Flips the flag and swaps the icon; the hint toast appears only when switching into
        // anonymous mode.
        circleEntity.setAnonymous(!circleEntity.isAnonymous());
        ivAnonymous.setImageResource(circleEntity.isAnonymous() ?
                R.mipmap.ic_bbs_anonymous_focus : R.mipmap.ic_bbs_anonymous);
        if (circleEntity.isAnonymous())
            ToastUtils.showToast(getContext(), getString(R.string.circle_anonymity_hint));
    }

    /**
     * 选择图片
     */
    private void showSelectImageDialog(int maxCount) {
        // A new dialog is built on every call and replaces the previous reference, which
        // onActivityResult uses to dismiss it.
        CmChooseDialogFragment.CmChooseDialogFragmentBuilder builder = new CmChooseDialogFragment.CmChooseDialogFragmentBuilder();
        ArrayList<NameItem> items = new ArrayList<>();
        items.add(new StringItem("拍照片"));
        items.add(new StringItem("本地相册"));
        builder.setItems(items);
        mImageDialog = builder.build();
        mImageDialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener() {
            @Override
            public void onItemClick(NameItem item, int position) {
                // The first item opens the picker for a single item; the second allows up to
                // maxCount items.
                if (position == 0) {
                    PictureUtils.openPicker(PublishCircleFrag.this, null, 1, 1, 1, true);
                } else if (position == 1) {
                    PictureUtils.openPicker(PublishCircleFrag.this, null, maxCount, 1, 2, false);
                }
                mImageDialog.dismiss();
            }
        });
        mImageDialog.show(getChildFragmentManager(), CmChooseDialogFragment.class.getSimpleName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The outcome is handled by result code alone; a successful pick with at least one item
        // starts an upload, and the chooser dialog is dismissed for both success and cancel.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (!CollectionUtils.isEmpty(result)) {
                uploadImageList(result);
            }
            if (mImageDialog != null) {
                mImageDialog.dismiss();
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (mImageDialog != null) {
                mImageDialog.dismiss();
            }
        }
    }

    private void uploadImageList(final List<LocalMedia> mediaList) {
        // Collects file metadata alongside the upload.
        final List<FilesBean> beans = new ArrayList<>();
        if (CollectionUtils.isEmpty(mediaList)) return;
        OssUploader.getInstance(getContext()).uploadMediaList(mediaList, new AliMultiCallback() {
            @Override
            public void onSuccess(List<String> imageUrlList) {
                // URLs are matched to media by index, so a count mismatch is reported as a failure
                // rather than pairing files wrongly.
                if (mediaList.size() == imageUrlList.size()) {
                    for (int i = 0; i < mediaList.size(); i++) {
                        FilesBean filesBean = new FilesBean();
                        filesBean.setExe(FileUtils.getFileExtension(mediaList.get(i).getPath()));
                        filesBean.setName(FileUtils.getFileName(mediaList.get(i).getPath()));
                        filesBean.setType("pic");
                        filesBean.setSize(FileUtils.getFileSize(mediaList.get(i).getPath()));
                        filesBean.setUrl(imageUrlList.get(i));
                        beans.add(filesBean);
                    }
                    // Each uploaded URL is inserted into the editor in order, which in turn
                    // updates the entity's content through the change listener.
                    for (int i = 0; i < imageUrlList.size(); i++) {
                        mEditor.insertImage(imageUrlList.get(i), "");
                    }
                } else {
                    onFail("上传失败");
                }

            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(getContext(), msg);

            }

            @Override
            public void onComplete() {
                // dismissLoading runs when the upload finishes.
                dismissLoading();
            }
        });
    }

    /**
     * 发帖
     */
    private void publishCircle() {
        // Blocks further publish attempts until _onComplete runs; showLoading is paired with
        // dismissLoading there.
        isPublish = false;
        showLoading();
        // Latitude and longitude go through String.valueOf, so values never set by a location fix
        // reach the request as whatever the entity holds.
        RepoProvider.getInstance().getCircleRepo().addTopic(circleId, circleEntity.getTitle(), circleEntity.getContent()
                , circleEntity.getAddress(), String.valueOf(circleEntity.getLat()), String.valueOf(circleEntity.getLng()), circleEntity.isAnonymous())
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The response is cast straight to CircleDetailEntity.
                        onPublished((CircleDetailEntity) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription with the base fragment ties the request to
                        // its subscription list.
                        addSubscription(d);
                    }

                    protected void onPublished(CircleDetailEntity entity) {
                        // A successful post clears the stored draft and posts a CircleTag event on
                        // the default EventBus for subscribers elsewhere.
                        SpUtils.putValue(getContext(), "publish_circle_content", "");
                        EventBus.getDefault().post(new CircleTag());
                        // For example a contribute value of 5 shows "发布成功" followed on a new line
                        // by "贡献值+5"; zero or less shows only "发布成功".
                        if (entity.getContributeValue() > 0) {
                            ToastUtils.showToast(getContext(), "发布成功\n" + "贡献值+" + entity.getContributeValue());
                        } else {
                            ToastUtils.showToast(getContext(), "发布成功");
                        }
                        pop();
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // Errors show the server message; the screen stays open with the user's
                        // input.
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        isPublish = true;
                        dismissLoading();
                    }
                });
    }


}
