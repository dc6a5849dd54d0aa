/*
 * Shows the outcome of a merchant authentication: a result icon, a headline and, for pending or
 * rejected states, a second line of text. The status comes from an entity passed through
 * newInstance's arguments. When no entity was passed, it comes from a detail fetched from the
 * merchant repository for the given businessId. updateUI maps three status strings to success,
 * loading or fail. Any other status leaves the layout as inflated. A rejection also reveals the
 * resubmit button, and tapping it replaces this screen with MerchantAuthFragment for the same
 * business.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantDetailEntity;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantSimpleEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;

@LayoutRes(resId = R.layout.frag_lawyer_auth_result)
public class MerchantAuthResultFragment extends BaseFragment {

    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.btn_commit_again)
    Button btnCommitAgain;

    /**
     * Stays null until the arguments or the network response supply it. updateUI and onClick both
     * dereference it without a null check.
     */
    private MerchantSimpleEntity mEntity = null;
    private String businessId;

    /**
     * Either argument may be null. With a null simpleEntity, init falls back to fetching by
     * businessId.
     */
    public static MerchantAuthResultFragment newInstance(MerchantSimpleEntity simpleEntity, String businessId) {
        Bundle args = new Bundle();
        args.putParcelable("entity", simpleEntity);
        args.putString("businessId", businessId);
        MerchantAuthResultFragment fragment = new MerchantAuthResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mEntity = arguments.getParcelable("entity");
            businessId = arguments.getString("businessId");
        }
        // A non-null entity in the arguments skips the network call entirely.
        if (mEntity != null) {
            updateUI();
        } else {
            requestData(businessId);
        }
    }

    private void requestData(String businessId) {
        // The loading indicator shown here is dismissed in _onComplete below.
        showLoading();
        RepoProvider.getInstance().getMerchantRepo().myMerchantDetail(businessId).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                // The subscriber receives an untyped Object, so a response of any other type would
                // throw ClassCastException here.
                onDetailLoaded((MerchantDetailEntity) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Hands the Disposable to the fragment through addSubscription so the fragment
                // holds this request.
                MerchantAuthResultFragment.this.addSubscription(d);
            }

            protected void onDetailLoaded(MerchantDetailEntity entity) {
                // Assigning a MerchantDetailEntity to the MerchantSimpleEntity field compiles only
                // because the detail type is assignable to the simple type.
                mEntity = entity;
                updateUI();
            }

            @Override
            protected void _onError(String code, String message) {
                // Only a toast is shown; mEntity keeps its previous value, so no status is
                // rendered.
                ToastUtils.showToast(_mActivity, message);
            }

            @Override
            protected void _onComplete() {
                MerchantAuthResultFragment.this.dismissLoading();
            }
        });

    }

    private void updateUI() {
        // The constant comes first in each comparison, so a null status matches nothing and no
        // branch runs.
        if ("status_auditReject".equals(mEntity.getBusinessStatus())) {
            fail(mEntity.getChangeInfo());
        } else if ("status_auditTo".equals(mEntity.getBusinessStatus())) {
            loading();
        } else if ("status_enabled".equals(mEntity.getBusinessStatus())) {
            success();
        }
    }

    @OnClick(R.id.btn_commit_again)
    public void onClick(View view) {
        // The button becomes visible only in fail(), which runs after mEntity is set. startWithPop
        // swaps this fragment for the form instead of stacking on top of it.
        startWithPop(MerchantAuthFragment.newInstance(mEntity.getBusinessId()));
    }

    private void success() {
        ivResult.setImageResource(R.mipmap.ic_master_success);
        tvResult.setText("恭喜您！认证成功~");
    }

    private void loading() {
        // The reason line is shown for the pending and rejected states only; the button is shown
        // for rejected only.
        tvReason.setVisibility(View.VISIBLE);
        ivResult.setImageResource(R.mipmap.ic_master_loading);
        tvResult.setText("审核中，请耐心等待！");
        tvReason.setText("结果将会在1～7个工作日之内反馈");
    }

    private void fail(String reason) {
        tvReason.setVisibility(View.VISIBLE);
        btnCommitAgain.setVisibility(View.VISIBLE);
        ivResult.setImageResource(R.mipmap.ic_master_fail);
        tvResult.setText("认证失败");
        tvReason.setText(reason);
    }


    @Override
    protected String getTitle() {
        return "商号认证";
    }

    @Override
    public void onLogout() {
        super.onLogout();
        // After the base logout handling, this screen is popped.
        pop();
    }
}
