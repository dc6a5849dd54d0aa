/*
 * Edits the user's nickname. The field is prefilled from the "nick" argument, and the title-bar
 * save button sends the new value to the profile repository. When the server answers true, the new
 * name goes back to the opening fragment as a RESULT_OK bundle under "nick" and the screen pops.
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
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.widget.ToastUtils;

@LayoutRes(resId = R.layout.frag_setting_nick)
public class SettingNickFragment extends BaseFragment {

    @BindView(R.id.et_nickname)
    ClearEditText etNckName;
    /**
     * Nickname passed in when the screen opened; it is only used to prefill the field.
     */
    private String mNickName = null;

    @Override
    protected String getTitle() {
        return getString(R.string.setting_nick);
    }

    public static SettingNickFragment newInstance(String nickName) {
        Bundle args = new Bundle();
        args.putString("nick", nickName);
        SettingNickFragment fragment = new SettingNickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        setCmTitleRightText(getString(R.string.save));
        // Reads the arguments without a null check, so the fragment must be created through
        // newInstance, which always sets a bundle.
        mNickName = getArguments().getString("nick");
        etNckName.setText(mNickName);
    }

    @Override
    public void onTitleRightTextClick() {
        String nickName = etNckName.getEditTextValue();
        // TextUtils.isEmpty checks only the length, so a blank-only name still reaches the server.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showToast(getContext(), "请输入昵称");
        } else {
            modifyNickName(nickName);
        }
    }

    /**
     * nickName is final because the reply handler puts it in the result bundle.
     */
    private void modifyNickName(final String nickName) {
        showLoading();
        RepoProvider.getInstance().getProfileRepo().modifyNickName(nickName).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onNickModified((Boolean) o);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            protected void onNickModified(Boolean modified) {
                // A false reply keeps the screen open with no message. The loading indicator is
                // removed in _onComplete either way.
                if (modified) {
                    Bundle bundle = new Bundle();
                    bundle.putString("nick", nickName);
                    setFragmentResult(RESULT_OK, bundle);
                    pop();
                }
            }

            @Override
            protected void _onError(String errorCode, String errorMsg) {
                ToastUtils.showToast(getContext(), errorMsg);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

}
