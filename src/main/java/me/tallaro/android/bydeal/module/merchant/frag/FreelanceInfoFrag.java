/*
 * Shows one freelance business's profile card and lets the user open its edit page or share it.
 * newInstance stores the detail entity and a type string in the arguments. init reads them back
 * and calls updateUI, which fills every bound view from that entity. Clicks go through
 * onViewClicked: share shows a loading indicator and requests a share link, using the "PERSON" or
 * merchant share tag by type, then opens the share dialog with the server's data. Edit opens
 * FreelanceInfoEditFrag in the parent fragment's stack only when the current user owns an enabled
 * business.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Locale;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.SharePlatformDialog;
import me.tallaro.android.bydeal.base.entity.biz.ShareDataEntity;
import me.tallaro.android.bydeal.base.entity.merchant.FreelanceDetailEntity;
import me.tallaro.android.bydeal.base.entity.merchant.IdentityEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.base.PhoneTextView;
import me.yokeyword.fragmentation.ISupportFragment;

@LayoutRes(resId = R.layout.frag_freelance_info)
public class FreelanceInfoFrag extends BaseFragment {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.page_view)
    TextView pageView;
    @BindView(R.id.item_auth)
    ItemFunctionInputCompt itemAuth;
    @BindView(R.id.item_share)
    ItemFunctionInputCompt itemShare;

    /**
     * Set once in init from the arguments and then read by updateUI, onViewClicked and both share
     * callbacks; it is never refreshed, so the card shows the entity as it was when the fragment
     * was created.
     */
    private FreelanceDetailEntity mFreelanceDetailEntity;
    /**
     * Only the exact value "PERSON" selects the personal share; any other value, including null,
     * falls through to the merchant share.
     */
    private String type;

    /**
     * Both values travel in the arguments Bundle so that init can read them back after the
     * fragment is recreated, not just on first creation.
     */
    public static FreelanceInfoFrag newInstance(String type, FreelanceDetailEntity freelanceDetailEntity) {
        Bundle arg = new Bundle();
        arg.putParcelable("detailEntity", freelanceDetailEntity);
        arg.putString("type", type);
        FreelanceInfoFrag fragment = new FreelanceInfoFrag();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Arguments are read before updateUI because every view it fills depends on
     * mFreelanceDetailEntity.
     */
    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mFreelanceDetailEntity = arguments.getParcelable("detailEntity");
            type = arguments.getString("type");
        }
        // The authentication row shows only a status text here, so its arrow is hidden.
        itemAuth.setArrowVisible(false);
        updateUI();
    }

    /**
     * Writes each field of mFreelanceDetailEntity into its view; only the authentication row's
     * text color depends on earlier state, and it is set only for the enabled status.
     */
    private void updateUI() {
        tvName.setText(mFreelanceDetailEntity.getBusinessName());
        // Any sex value other than exactly "male", including null, gets the female icon.
        ivGender.setImageResource("male".equals(mFreelanceDetailEntity.getSex()) ? R.mipmap.ic_comm_male : R.mipmap.ic_comm_female);
        // The identity is stored as a JSON string; if parsing yields null, tvPosition keeps
        // whatever text it had.
        IdentityEntity identityEntity = new Gson().fromJson(mFreelanceDetailEntity.getIdentity(), IdentityEntity.class);
        if (identityEntity != null) {
            // The second identity name wins when it is non-empty, otherwise the first is shown.
            tvPosition.setText((TextUtils.isEmpty(identityEntity.getName2()) ? identityEntity.getName1() : identityEntity.getName2()));
        }
        // Non-empty parts are joined with " - ", for example province A, city B, county C gives "A
        // - B - C", and an empty city gives "A - C".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(mFreelanceDetailEntity.getProvince())) {
            builder.append(mFreelanceDetailEntity.getProvince());
        }
        if (!TextUtils.isEmpty(mFreelanceDetailEntity.getCity())) {
            builder.append(" - ");
            builder.append(mFreelanceDetailEntity.getCity());
        }
        if (!TextUtils.isEmpty(mFreelanceDetailEntity.getCounty())) {
            builder.append(" - ");
            builder.append(mFreelanceDetailEntity.getCounty());
        }
        tvAddress.setText(builder.toString());
        tvPhone.setText(PhoneTextView.formatPhoneByAs(mFreelanceDetailEntity.getPhone()));
        // The edit icon shows only for "status_enabled", the same status the edit click requires.
        ivEdit.setVisibility(("status_enabled".equals(mFreelanceDetailEntity.getBusinessStatus()) ? View.VISIBLE : View.GONE));
        // Each counter becomes a two-character label, a space, then the number, with the number
        // emphasised by getSpannableString.
        tvCollect.setText(getSpannableString("收藏", mFreelanceDetailEntity.getCollectionNum()));
        tvRecommend.setText(getSpannableString("推荐", mFreelanceDetailEntity.getRecommendNum()));
        pageView.setText(getSpannableString("浏览", mFreelanceDetailEntity.getLookNum()));
        String businessStatus = mFreelanceDetailEntity.getBusinessStatus();
        // Switching on a null String would throw, so a missing status leaves the authentication
        // row's value untouched.
        if(mFreelanceDetailEntity.getBusinessStatus() != null) {
            switch (businessStatus) {
                case "status_disabled":
                    itemAuth.setValueRight("已停用");
                    break;
                case "status_lock":
                    itemAuth.setValueRight("已锁定");
                    break;
                case "status_auditTo":
                    itemAuth.setValueRight("审核中");
                    break;
                // Only the enabled status recolors the right-hand text.
                case "status_enabled":
                    itemAuth.setValueRight("已认证");
                    itemAuth.getTvRight().setTextColor(ContextCompat.getColor(getContext(), R.color.fc_61d229));
                    break;
                case "status_auditReject":
                    itemAuth.setValueRight("认证失败");
                    break;
                // Any status not listed clears the right-hand text.
                default:
                    itemAuth.setValueRight("");
                    break;
            }
        }
    }

    /**
     * Formats "label count" with the default locale and returns it with the count part styled.
     */
    private SpannableString getSpannableString(String label, int count) {
        String str = String.format(Locale.getDefault(), "%1$s %2$d", label, count);
        SpannableString span = new SpannableString(str);
        // Index 3 assumes a two-character label plus one space. For "收藏 12", the length is 5, so
        // bold and 1.2× size cover indices 3–5, the digits "12".
        span.setSpan(new StyleSpan(Typeface.BOLD), 3, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new RelativeSizeSpan(1.2f), 3, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * Bound through the view binding to three views; the authentication row does nothing when
     * clicked.
     */
    @OnClick({R.id.item_auth, R.id.item_share, R.id.view_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_auth:
                break;
            case R.id.item_share:
                if (mFreelanceDetailEntity != null) {
                    // Share runs only when the entity is present; the loading indicator is hidden
                    // in the request's _onComplete.
                    showLoading();
                    if ("PERSON".equals(type)) {
                        sharePerson();
                    } else {
                        shareMerchant();
                    }
                }
                break;
            case R.id.view_edit:
                // All three must hold: the claiming user id equals the logged-in user's id, the
                // status is enabled, and the parent can start fragments; otherwise the click is
                // ignored.
                if (mFreelanceDetailEntity.getClaimUserId() == UserManager.getInstance().getId() &&
                        "status_enabled".equals(mFreelanceDetailEntity.getBusinessStatus()) &&
                        getParentFragment() instanceof ISupportFragment) {
                    ((ISupportFragment) getParentFragment()).getSupportDelegate().
                            start(FreelanceInfoEditFrag.newInstance(mFreelanceDetailEntity));
                }
                break;

        }

    }

    /**
     * Requests a share link with the personal share tag and the business id, then builds the share
     * dialog from the response.
     */
    private void sharePerson() {
        RepoProvider.getInstance().getBizRepo().getShareUrl(SharePlatformDialog.ShareType.PERSON_SHARE.getShareTag(),
                mFreelanceDetailEntity.getBusinessId(), null).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleShareData((ShareDataEntity) o);
            }

            protected void handleShareData(ShareDataEntity shareDataEntity) {
                String shareTitle = null;
                // The title is built only when the identity parses; otherwise it stays null and is
                // passed to the dialog as null.
                IdentityEntity identityEntity = JsonUtil.getInstance().fromJson(mFreelanceDetailEntity.getIdentity(), IdentityEntity.class);
                if (identityEntity != null) {
                    shareTitle = String.format("诚信%1$s %2$s", (TextUtils.isEmpty(identityEntity.getName2()) ? identityEntity.getName1()
                            : identityEntity.getName2()), mFreelanceDetailEntity.getBusinessName());
                }
                String message = shareDataEntity.getShareExplain();
                String faceImg = shareDataEntity.getSharePic();
                String iconUrl;
                // The business logo is preferred as the share icon; the server's share picture is
                // used only when the logo is empty.
                if (!TextUtils.isEmpty(mFreelanceDetailEntity.getLogo())) {
                    iconUrl = mFreelanceDetailEntity.getLogo();
                } else {
                    iconUrl = faceImg;
                }
                String url = shareDataEntity.getShareUrl();
                // The result callbacks are left empty, so finishing, failing or cancelling a share
                // has no effect on this screen.
                SharePlatformDialog.share(_mActivity, shareTitle, message, url, iconUrl, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
            }

            // Server errors appear only as a toast showing the message.
            @Override
            protected void _onError(String errorCode, String message) {
                ToastUtils.showToast(_mActivity, message);
            }

            // Ends the loading indicator started in onViewClicked.
            @Override
            protected void _onComplete() {
                dismissLoading();
            }

            // The disposable is registered with the base fragment through addSubscription.
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }

    /**
     * Same flow as sharePerson, but it uses the merchant share tag and a title built from the
     * business name alone, without any identity.
     */
    private void shareMerchant() {
        RepoProvider.getInstance().getBizRepo().getShareUrl(SharePlatformDialog.ShareType.MERCHANT_SHARE.getShareTag(),
                mFreelanceDetailEntity.getBusinessId(), null).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleShareData((ShareDataEntity) o);
            }

            protected void handleShareData(ShareDataEntity shareDataEntity) {
                String shareTitle = String.format("诚信商号 %1$s", mFreelanceDetailEntity.getBusinessName());
                String message = shareDataEntity.getShareExplain();
                String faceImg = shareDataEntity.getSharePic();
                String iconUrl;
                if (!TextUtils.isEmpty(mFreelanceDetailEntity.getLogo())) {
                    iconUrl = mFreelanceDetailEntity.getLogo();
                } else {
                    iconUrl = faceImg;
                }
                String url = shareDataEntity.getShareUrl();
                SharePlatformDialog.share(_mActivity, shareTitle, message, url, iconUrl, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
            }

            @Override
            protected void _onError(String errorCode, String message) {
                ToastUtils.showToast(_mActivity, message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }
}
