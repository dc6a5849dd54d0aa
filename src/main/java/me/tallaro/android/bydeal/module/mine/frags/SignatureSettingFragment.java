/*
 * Shows the user's stored signature, or an empty placeholder when none is stored, and lets the
 * user add or delete it. Whether a signature exists is read from FileUtils on init and again on
 * every onLogin, and signIsExist or signNotExist then sets the card, placeholder, add button and
 * title-bar right text together. The add button opens SignatureActivity for a result, and a
 * RESULT_OK reply reloads the image. The right title text becomes the delete action, which asks
 * for confirmation in a dialog before clearing the stored file.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.util.FileUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.module.deal.acts.SignatureActivity;

@LayoutRes(resId = R.layout.frag_my_signature)
public class SignatureSettingFragment extends BaseFragment {
    @BindView(R.id.cv_signature)
    CardView cvSignature;
    @BindView(R.id.iv_signature)
    ImageView ivSignature;
    @BindView(R.id.empty_view)
    EmptyViewCompt emptyView;
    @BindView(R.id.btn_add)
    Button btnAdd;
    /**
     * Request code for SignatureActivity; onActivityResult refreshes only when this code returns
     * with RESULT_OK.
     */
    private static final int SIGN_CODE = 0x01;

    public static SignatureSettingFragment newInstance() {
        // The bundle stays empty, and the fragment reads no arguments from it.
        Bundle args = new Bundle();
        SignatureSettingFragment fragment = new SignatureSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.my_signature);
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        emptyView.setEmptyIcon(R.mipmap.ic_my_nosign).setEmptyContent("暂时还没有签名~");
        // The displayed state comes only from what FileUtils reports as stored, not from any field
        // in this fragment.
        if (FileUtils.hasSignature(getContext()) == false) {
            // 签名不存在
            this.signNotExist();
        } else {
            // 签名存在
            this.signIsExist(FileUtils.getSignature(getContext()));
        }
    }

    @Override
    public void onLogin(UserEntity entity) {
        super.onLogin(entity);
        // Repeats the check from init so the view is rebuilt after a login.
        if (FileUtils.hasSignature(getContext()) == false) {
            // 签名不存在
            this.signNotExist();
        } else {
            // 签名存在
            this.signIsExist(FileUtils.getSignature(getContext()));
        }
    }

    @Override
    public void onRightTextClick() {
        // The right text is visible only after signIsExist has run, because signNotExist hides it,
        // so delete is offered only while a signature is shown.
        this.dialogDelete();
    }

    @OnClick(R.id.btn_add)
    public void onClick(View view) {
        Intent intent = new Intent(getContext(), SignatureActivity.class);
        startActivityForResult(intent, SIGN_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unrelated result leaves the view unchanged. The path is read again from
        // FileUtils, and the returned intent data is ignored.
        if (requestCode == SIGN_CODE && resultCode == Activity.RESULT_OK) {
            // refresh the signature view.
            this.signIsExist(FileUtils.getSignature(getContext()));
        }
    }

    private void signIsExist(String signPath) {
        titleBar.getRightText().setVisibility(View.VISIBLE);
        setCmTitleRightText(getString(R.string.common_delete));
        cvSignature.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(ivSignature, signPath);
        emptyView.setVisibility(View.GONE);
        // Disabling add means an existing signature must be deleted before a new one can be made.
        btnAdd.setEnabled(false);
    }

    private void signNotExist() {
        // Hiding the right text stops delete from being triggered when nothing is stored. The old
        // image and right-text label are left as they are, only hidden.
        titleBar.getRightText().setVisibility(View.GONE);
        cvSignature.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        btnAdd.setEnabled(true);
    }

    /**
     * Only the primary "删除" button clears the signature; "取消" just closes the dialog.
     */
    private void dialogDelete() {
        CmDialogFragment
                .getInstance(null, "确认删除签名？", "取消", "删除")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        FileUtils.clearSignature(getContext());
                        // Written with the outer-class this because the call runs inside the
                        // anonymous listener.
                        SignatureSettingFragment.this.signNotExist();
                    }
                })
                .show(getFragmentManager(), null);
    }
}
