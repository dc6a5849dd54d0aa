/*
 * Asks for an invite code after login, with no way back: the back arrow is hidden and the back key
 * is consumed. A complete code is saved on the server and leads on to the profile step, and a
 * rejected code shows an error dialog. The skip button in the title bar goes to the same profile
 * step without a code.
 */
package me.tallaro.android.bydeal.module.login.frag;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.view.VerificationCodeInput;
import me.tallaro.android.bydeal.base.widget.ToastUtils;

@LayoutRes(resId = R.layout.frag_input_invite_code)
public class InputInviteCodeFrag extends BaseFragment {

    @BindView(R.id.input_code)
    VerificationCodeInput inputCode;

    /**
     * Created on the first rejection and shown again for later ones.
     */
    private CmDialogFragment inviteCodeErrorDialog;

    public static InputInviteCodeFrag newInstance() {
        Bundle args = new Bundle();
        InputInviteCodeFrag fragment = new InputInviteCodeFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        setCmTitleRightText(R.string.skip);
        // The back arrow is hidden, and onBackPressedSupport swallows the back key, so the only
        // ways forward are a code or skip.
        getTitleBar().getImgBack().setVisibility(View.GONE);
        inputCode.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String code) {
                saveInviteCode(code);
            }
        });
    }

    /**
     * Skip opens the profile step with the user's current nickname, the same target as a
     * successful save.
     */
    @Override
    public void onTitleRightTextClick() {
        start(PerfectInformationFrag.newInstance(UserManager.getInstance().getNickName()));
    }

    private void saveInviteCode(String code) {
        showLoading();
        // Skip is disabled while the save runs, so the user cannot leave mid-request; _onComplete
        // enables it again.
        getTitleBar().getRightText().setEnabled(false);
        RepoProvider.getInstance().getBizRepo().saveInvitationCode(code)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleSaveResult((Boolean)o);
                    }

                    @Override
                    protected void _onError(String s, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                        getTitleBar().getRightText().setEnabled(true);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleSaveResult(Boolean saved){
                        // A false result means the server rejected the code, not that the request
                        // failed; request failures only show a toast.
                        if (saved) {
                            start(PerfectInformationFrag.newInstance(UserManager.getInstance().getNickName()));
                        } else {
                            showInviteCodeErrorDialog();
                        }
                    }
                });
    }

    private void showInviteCodeErrorDialog() {
        if (inviteCodeErrorDialog == null) {
            inviteCodeErrorDialog = CmDialogFragment.getInstance("",
                    "邀请码错误，请重新输入", "", "好的");
        }
        inviteCodeErrorDialog.show(getFragmentManager(), "");
    }

    @Override
    protected String getTitle() {
        return "";
    }

    /**
     * Returning true marks the back press as handled, so the fragment stays on screen.
     */
    @Override
    public boolean onBackPressedSupport() {
        return true;
    }
}
