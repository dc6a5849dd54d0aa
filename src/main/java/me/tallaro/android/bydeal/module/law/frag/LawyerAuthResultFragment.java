/*
 * Shows where a lawyer certification stands, using an entity passed in the arguments or, if none
 * was passed, one fetched from the profile repository. updateUI maps the entity's approval-state
 * string to a success, pending or rejected display. The rejected display shows the reason and a
 * resubmit button, which moves back to the first certification step with the same entity. Logging
 * out pops the fragment.
 */
package me.tallaro.android.bydeal.module.law.frag;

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
import me.tallaro.android.bydeal.base.entity.law.LawyerInfoEntity;
import me.tallaro.android.bydeal.base.entity.mine.MineInfoEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;

@LayoutRes(resId = R.layout.frag_lawyer_auth_result)
public class LawyerAuthResultFragment extends BaseFragment {
  @BindView(R.id.iv_result) ImageView ivResult;
  @BindView(R.id.tv_result) TextView tvResult;
  @BindView(R.id.tv_reason) TextView tvReason;
  @BindView(R.id.btn_commit_again) Button btnCommitAgain;

  /**
   * Null until the arguments or the fetch supply it. It is also what the resubmit click passes on.
   */
  private LawyerInfoEntity mEntity = null;

  /**
   * The "entity" key must match the key that init reads.
   */
  public static LawyerAuthResultFragment newInstance(LawyerInfoEntity entity) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("entity", entity);
    LawyerAuthResultFragment fragment = new LawyerAuthResultFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected String getTitle() {
    return getString(R.string.lawyer_auth);
  }

  /**
   * When there are no arguments, or they hold no entity, the status is fetched from the network.
   */
  @Override protected void init(View view, Bundle savedInstanceState) {
    Bundle bundle = getArguments();
    if (bundle != null) {
      mEntity = bundle.getParcelable("entity");
      if (mEntity != null) {
        updateUI();
      }else{
        getMineData();
      }
    } else {
      getMineData();
    }
  }

  /**
   * The check runs on the approval-state string. For example, "auditTo" selects the pending
   * display. A null or unknown state matches no branch, so the layout keeps its defaults.
   */
  private void updateUI() {
    if (mEntity != null) {
      if ("auditReject".equals(mEntity.getApproveAble())) {
        fail(mEntity.getCertificationRemark());
      } else if ("auditTo".equals(mEntity.getApproveAble())) {
        loading();
      } else if ("auditPass".equals(mEntity.getApproveAble())) {
        success();
      }
    }
  }

  /**
   * The result arrives asynchronously, and the callback runs updateUI once it comes.
   */
  private void getMineData(){
    RepoProvider.getInstance()
        .getProfileRepo()
        .getMineInfo()
        .subscribe(new RxSubscribe() {
          @Override protected void _onNext(Object data) {
            handleMineInfo((MineInfoEntity)data);
          }

          // The Disposable is passed to the base fragment's addSubscription.
          @Override public void onSubscribe(Disposable disposable) {
            addSubscription(disposable);
          }

          // On failure only a toast appears, and the status views keep their layout defaults.
          @Override protected void _onError(String code, String message) {
            ToastUtils.showToast(getContext(), message);
          }

          @Override protected void _onComplete() {

          }

          protected void handleMineInfo(MineInfoEntity data) {
            // getLawyerAttestation may return null, in which case updateUI changes nothing.
            mEntity = data.getLawyerAttestation();
            updateUI();
          }
        });
  }

  @OnClick(R.id.btn_commit_again) public void onClick(View view) {
    // mEntity is null here if neither the arguments nor the fetch supplied one.
    startWithPop(LawyerAuthFirstFragment.newInstance(mEntity));
  }

  /**
   * Reason and button visibility are left untouched, so they stay as the layout sets them.
   */
  private void success() {
    ivResult.setImageResource(R.mipmap.ic_master_success);
    tvResult.setText("恭喜您！认证成功~");
  }

  private void loading() {
    // The reason view is reused to show the expected review time.
    tvReason.setVisibility(View.VISIBLE);
    ivResult.setImageResource(R.mipmap.ic_master_loading);
    tvResult.setText("审核中，请耐心等待！");
    tvReason.setText("结果将会在1～7个工作日之内反馈");
  }

  /**
   * reason comes straight from the entity's certification remark and is shown as is.
   */
  private void fail(String reason) {
    tvReason.setVisibility(View.VISIBLE);
    btnCommitAgain.setVisibility(View.VISIBLE);
    ivResult.setImageResource(R.mipmap.ic_master_fail);
    tvResult.setText("认证失败");
    tvReason.setText(reason);
  }

  @Override public void onLogout() {
    // The base logout handling runs first, then the fragment leaves the back stack.
    super.onLogout();
    pop();
  }
}
