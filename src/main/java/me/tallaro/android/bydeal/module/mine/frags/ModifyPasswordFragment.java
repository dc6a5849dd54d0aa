/*
 * Lets the user change their password from three input items: the old password and the new
 * password typed twice. Pressing the title bar's save text runs local checks in a fixed order and
 * shows a toast for the first one that fails. Only when all checks pass does save send the old
 * password and the second new entry through the profile repository. A loading indicator is shown
 * while the request runs, and the screen is popped only when the result is true.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;

@LayoutRes(resId = R.layout.frag_modify_password)
public class ModifyPasswordFragment  extends BaseFragment {

    @BindView(R.id.item_old)
    ItemFunctionInputCompt itemOld;
    @BindView(R.id.item_new1)
    ItemFunctionInputCompt itemNew1;
    @BindView(R.id.item_new2)
    ItemFunctionInputCompt itemNew2;

    /**
     * The arguments bundle is created empty; nothing is passed in.
     */
    public static ModifyPasswordFragment newInstance() {
        Bundle bundle = new Bundle();
        ModifyPasswordFragment fragment = new ModifyPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return  getString(R.string.modify_password);
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        // Puts the save label on the title bar's right text. onTitleRightTextClick below is the
        // override that reacts to it.
        setCmTitleRightText(R.string.save);
    }

    /**
     * Because of the else-if chain, each click shows at most one toast or makes one request.
     * Example: old "a" with new1 "abc12" fails the length check (5 < 6). new1 "abc123" with new2
     * "abc124" passes both format checks but fails the final equality check.
     */
    @Override
    public void onTitleRightTextClick() {
        String oldContent = itemOld.getEditTextValue();
        String newContent1 = itemNew1.getEditTextValue();
        String newContent2 = itemNew2.getEditTextValue();

        if (TextUtils.isEmpty(oldContent)) {
            ToastUtils.showToast(getContext(), "请输入原密码");
        } else if (TextUtils.isEmpty(newContent1)) {
            ToastUtils.showToast(getContext(), "请输入新密码");
        } else if (newContent1.length() < 6 || !itemNew1.isIncludeNumAndLetter()) {
            ToastUtils.showToast(getContext(), "请输入6至18位数字+字母组合密码");
        } else if (TextUtils.isEmpty(newContent2)) {
            ToastUtils.showToast(getContext(), "请再次输入新密码");
        } else if (newContent2.length() < 6 || !itemNew2.isIncludeNumAndLetter()) {
            ToastUtils.showToast(getContext(), "请输入6至18位数字+字母组合密码");
        } else if (!TextUtils.equals(newContent1, newContent2)) {
            ToastUtils.showToast(getContext(), "新密码不一致，请重新输入");
        } else {
            // By this point newContent1 equals newContent2, so passing the second value is
            // equivalent to passing the first.
            save(oldContent, newContent2);
        }
    }

    private void save(String oldPasswd, String newPasswd) {
        // The indicator shown here is dismissed from _onComplete.
        showLoading();
        RepoProvider
                .getInstance()
                .getProfileRepo()
                .modifyUserPasswd(oldPasswd, newPasswd)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object t) {
                        // The emitted object is cast to Boolean and unboxed into onPasswordReset.
                        onPasswordReset((Boolean) t);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is handed to the fragment's addSubscription so the
                        // fragment can track the request.
                        addSubscription(d);
                    }

                    protected void onPasswordReset(boolean res) {
                        // A false result shows nothing and leaves the user on this screen.
                        if (res) {
                            ToastUtils.showToast(getContext(), "密码重置成功");
                            pop();
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // The error's message is shown as-is; the code is not used, and the screen
                        // stays open.
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }
}
