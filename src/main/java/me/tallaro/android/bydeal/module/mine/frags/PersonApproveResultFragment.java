/*
 * Shows the user's real-name verification record: a status icon, title and hint picked from the
 * record's approval state, plus the real name and a masked ID number. The record comes from the
 * "extra" argument when one is given. Otherwise it is fetched from the profile repository. Both
 * paths store it in the extra field and then call updateUI. The resubmit button opens
 * PersonApproveFragment for a result. A RESULT_OK reply that carries a new record under the same
 * "extra" key replaces the field and redraws the screen, and logging out pops this screen.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.os.Bundle;
import android.text.TextUtils;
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
import me.tallaro.android.bydeal.base.entity.mine.MineInfoEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;

@LayoutRes(resId = R.layout.frag_person_approve_result)
public class PersonApproveResultFragment extends BaseFragment {

    /**
     * Request code that onFragmentResult matches to recognise the reply from the resubmission
     * screen.
     */
    private static final int REQUEST_RECHECK = 1;
    @BindView(R.id.iv_images)
    ImageView ivImages;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_state_hint)
    TextView tvStateHint;
    @BindView(R.id.btn_sumbit)
    Button btnReApprove;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    /**
     * Current verification record, read by updateUI and state. It is set from the arguments, the
     * profile fetch or a resubmission reply before any redraw.
     */
    private MineInfoEntity.UserAttestation extra;

    /**
     * Stores the record under "extra", the same key that init reads and that the resubmission
     * reply is read with.
     */
    public static PersonApproveResultFragment newInstance(MineInfoEntity.UserAttestation userAttestation) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra", userAttestation);
        PersonApproveResultFragment fragment = new PersonApproveResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            extra = args.getParcelable("extra");
        }

        // With no record in the arguments, the views keep their layout defaults until the profile
        // request answers.
        if (extra == null) {
            getMineData();
        } else {
            updateUI();
        }

    }

    /**
     * Draws the record: state first, then the name, then the ID number.
     */
    private void updateUI() {
        state(extra.getApproveAble());
        tvRealName.setText(extra.getRealName());
        String idCard = extra.getIdCardNumber();
        // Masking needs at least two characters so the first and last can both be shown. A null,
        // empty or one-character number leaves the view unchanged. For example,
        // "110101199001011234" becomes "1****************4", and the star count stays at 16
        // whatever the length.
        if (!TextUtils.isEmpty(idCard) && idCard.length() > 1) {
            String first = idCard.substring(0, 1);
            String last = idCard.substring(idCard.length() - 1, idCard.length());
            tvIdCard.setText(first.concat("****************").concat(last));
        }
    }

    @Override
    public void onLogout() {
        super.onLogout();
        pop();
    }

    /**
     * The request's Disposable goes to addSubscription. On failure the server message is shown as
     * a toast and the screen keeps its current content.
     */
    private void getMineData() {
        RepoProvider.getInstance().getProfileRepo().getMineInfo().subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                loadAttestation((MineInfoEntity) o);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            protected void loadAttestation(MineInfoEntity mineInfoEntity) {
                extra = mineInfoEntity.getUserAttestation();
                updateUI();
            }

            @Override
            protected void _onError(String errorCode, String errorMsg) {
                ToastUtils.showToast(getContext(), errorMsg);
            }

            @Override
            protected void _onComplete() {

            }
        });
    }

    /**
     * Each code is compared with the constant first, so a null or unknown state matches no branch
     * and leaves the views as they are.
     */
    private void state(String stateCode) {
        if ("auditTo".equals(stateCode)) {
            ivImages.setImageResource(R.mipmap.ic_master_loading);
            tvState.setText(R.string.master_loading);
            tvStateHint.setText(R.string.master_loading_hint);
            btnReApprove.setVisibility(View.GONE);
        } else if ("auditPass".equals(stateCode)) {
            ivImages.setImageResource(R.mipmap.ic_master_success);
            tvState.setText(R.string.master_success);
            tvStateHint.setVisibility(View.GONE);
            btnReApprove.setVisibility(View.GONE);
        } else if ("auditReject".equals(stateCode)) {
            ivImages.setImageResource(R.mipmap.ic_master_fail);
            tvState.setText(R.string.master_fail);
            // Only the rejected state shows the server remark after the fixed label, and it is the
            // only state that makes the resubmit button visible.
            tvStateHint.setText(String.format("失败原因:%1$s", extra.getRemark()));
            btnReApprove.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_sumbit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sumbit:
                // Hands the current record to the resubmission screen and waits for its reply
                // under REQUEST_RECHECK.
                startForResult(PersonApproveFragment.newInstance(extra), REQUEST_RECHECK);
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to REQUEST_RECHECK is handled, and data is read without a null
        // check, so such a reply must carry a bundle. If "extra" is missing, the field becomes
        // null and the redraw is skipped.
        if (requestCode == REQUEST_RECHECK && resultCode == RESULT_OK) {
            extra = data.getParcelable("extra");
            if (extra != null) {
                updateUI();
            }
        }
    }

    @Override
    protected String getTitle() {
        return "实名认证";
    }


}
