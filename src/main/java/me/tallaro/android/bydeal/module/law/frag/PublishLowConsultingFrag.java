/*
 * Provides the screen for submitting a legal consultation: the user picks a region from an address
 * dialog, picks a case type from a single-row dialog, and types the question while a live length
 * counter updates. Tapping the title bar's right text runs validation and then upload. The address
 * callback fills province, city and area; the type dialog's callback fills marker and the shown
 * type title. The case-type list is fetched on the first type tap and the dialog is reused after
 * that. The isPublish flag blocks a second submission until the current request completes.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.dialog.SelectAddressDialog;
import me.tallaro.android.bydeal.base.dialog.SelectSingleRowDialog;
import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.widget.ToastUtils;

@LayoutRes(resId = R.layout.frag_publish_law_consulting)
public class PublishLowConsultingFrag extends BaseFragment {

    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_content)
    ClearEditText tvContent;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_area)
    TextView tvArea;


    private AreaModel province;
    private AreaModel city;
    private AreaModel area;
    /**
     * Starts empty; typeDailog treats an empty list as "not loaded yet" and fetches again.
     */
    private List<ClassifyEntity> mData = new ArrayList<>();
    /**
     * Set only by the type dialog's choose callback, and sent to issueConsult together with the
     * visible type title.
     */
    private String marker;
    private SelectSingleRowDialog typeDialog;
    private SelectSingleRowDialog.SelectSingleClassCallback typeCallback;
    /**
     * Cleared when an upload starts and set back in _onComplete; while it is false, isUpload
     * returns false without showing a toast.
     */
    private boolean isPublish = true;

    public static PublishLowConsultingFrag newInstance() {
        Bundle args = new Bundle();
        PublishLowConsultingFrag fragment = new PublishLowConsultingFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return "在线咨询";
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        setCmTitleRightText("提交");
        // The watcher refreshes tvNumber after every edit so the counter follows the content
        // length.
        tvContent.addTextWatcher(mWatcher);
        tvContent.requestFocus();
    }

    @OnClick({R.id.ll_type, R.id.ll_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_type:
                typeDailog();
                break;

            case R.id.ll_area:
                areaDialog();
                break;
        }
    }

    @Override
    public void onRightTextClick() {
        if (isUpload()) {
            upload();
        }
    }

    /**
     * Checks run in a fixed order: region, then content, then type, and the first failure shows
     * its toast and stops. For example, with a region chosen but empty content, only the content
     * prompt appears, even if no type is chosen.
     */
    private boolean isUpload() {

        if (!isPublish) {
            return false;
        }

        // Non-empty area text is not enough; both province and city objects must be set, because
        // upload reads their codes and names.
        if (TextUtils.isEmpty(tvArea.getText().toString()) || province == null || city == null) {
            ToastUtils.showToast(getContext(), "请选择地区");
            return false;
        }
        if (TextUtils.isEmpty(tvContent.getText().toString())) {
            ToastUtils.showToast(getContext(), "请输入咨询内容");
            return false;
        }
        if (TextUtils.isEmpty(tvType.getText().toString())) {
            ToastUtils.showToast(getContext(), "请选择案件类型");
            return false;
        }
        return true;
    }

    private void upload() {
        // Cleared before the request starts, so taps on the submit text during loading are
        // ignored.
        isPublish = false;
        showLoading();
        RepoProvider.getInstance().getLawRepo()
                .issueConsult(province.getCode(), province.getName(),
                        city.getCode(), city.getName(),
                        marker, tvType.getText().toString(),
                        tvContent.getText().toString())
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        // The Boolean value is not inspected; any emitted value leads to the
                        // success toast and pop().
                        this.onIssued(aBoolean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing the disposable to the base fragment's addSubscription ties the
                        // request to the fragment's subscription tracking.
                        addSubscription(d);
                    }

                    protected void onIssued(Boolean aBoolean) {
                        ToastUtils.showToast(getContext(), "提交成功");
                        pop();
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                        // Submitting is allowed again only here, after the loading indicator is
                        // dismissed.
                        isPublish = true;
                    }
                });
    }

    private void areaDialog() {
        // District selection is turned off, so areaModel may be null and the label then holds only
        // province and city.
        SelectAddressDialog.create().setShowDistrict(false).setShowAll(false)
                .setChooseCallback(new SelectAddressDialog.SelectAddressCallback() {
                    @Override
                    public void address(AreaModel provinceModel, AreaModel cityModel, AreaModel areaModel) {
                        province = provinceModel;
                        city = cityModel;
                        area = areaModel;

                        // Names are joined with single spaces, and null parts are skipped;
                        // province "A", city "B" and a null area give "A B".
                        StringBuilder stringBuilder = new StringBuilder();
                        if (provinceModel != null) {
                            stringBuilder.append(provinceModel.getName());
                        }
                        if (cityModel != null) {
                            stringBuilder.append(" ").append(cityModel.getName());
                        }
                        if (areaModel != null) {
                            stringBuilder.append(" ").append(areaModel.getName());
                        }
                        tvArea.setText(stringBuilder.toString());
                    }
                }).show(getChildFragmentManager());
    }

    private void typeDailog() {
        // Fetches when the dialog has not been built or the cached list is empty; otherwise it
        // reshows the cached dialog with the stored callback and list.
        if (typeDialog == null || CollectionUtils.isEmpty(mData)) {
            getData();
        } else {
            typeDialog.setCallbackClass(typeCallback).show(getChildFragmentManager(), mData);
        }
    }

    private void getData() {
        showLoading();
        RepoProvider.getInstance().getProfileRepo().getClassifys("attorney").subscribe(new RxSubscribe<List<ClassifyEntity>>() {
            @Override
            protected void _onNext(List<ClassifyEntity> classifyEntities) {
                this.onClassifysLoaded(classifyEntities);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void onClassifysLoaded(List<ClassifyEntity> classifyEntities) {
                // An empty result leaves typeDialog null and mData unchanged, so the next tap
                // fetches again.
                if (CollectionUtils.isEmpty(classifyEntities)) {
                    return;
                }
                mData = classifyEntities;
                // The callback is stored in typeCallback so the reuse path in typeDailog can
                // reattach the same one.
                typeDialog = SelectSingleRowDialog.create().setCallbackClass(typeCallback = new SelectSingleRowDialog.SelectSingleClassCallback() {
                    @Override
                    public void choose(ClassifyEntity classifyEntity) {
                        // The marker is sent to the server, while the title is shown and also sent
                        // as the type text.
                        marker = classifyEntity.getMarker();
                        tvType.setText(classifyEntity.getTitle());
                    }
                });
                typeDialog.show(getChildFragmentManager(), mData);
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


    /**
     * Only afterTextChanged does any work; the other two callbacks are empty.
     */
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Formats the current character count into the text_max_1000 string; 12 typed
            // characters pass 12 as the format argument.
            tvNumber.setText(getString(R.string.text_max_1000,
                    tvContent.getText().toString().length()));
        }
    };

}
