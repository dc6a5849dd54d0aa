package me.tallaro.android.bydeal.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.constant.StorageConstants;
import me.tallaro.android.bydeal.base.dialog.SharePlatformDialog;
import me.tallaro.android.bydeal.base.util.ImageFileUtil;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * A poster of a link: its QR code, which the user can save as a picture or share as an image.
 * <p>
 * The url is either the link itself (a banner's poster) or, from an H5 page's share or poster
 * request, "link##ada###type", where only the link goes on the poster.
 */
@LayoutRes(resId = R.layout.frag_poster)
public class PosterFragment extends BaseFragment implements View.OnClickListener {
    private static final String ARG_URL = "url";
    private static final String TYPE_SEPARATOR = "##ada###";
    private static final int POSTER_SIZE = 800;

    private Bitmap posterBitmap;

    public static ISupportFragment newInstance(String url) {
        PosterFragment fragment = new PosterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /** The link a poster url points to: the part before the type, if it has one. */
    static String linkOf(String url) {
        if (url == null) {
            return null;
        }
        int separator = url.indexOf(TYPE_SEPARATOR);
        return separator >= 0 ? url.substring(0, separator) : url;
    }

    @Override
    protected String getTitle() {
        return "海报";
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        ImageView ivPoster = (ImageView) rootView.findViewById(R.id.iv_poster);
        View tvSave = rootView.findViewById(R.id.tv_save);
        View tvShare = rootView.findViewById(R.id.tv_share);
        String link = linkOf(getArguments() != null ? getArguments().getString(ARG_URL) : null);
        posterBitmap = QRcodeDialog.createQrCode(link, POSTER_SIZE);
        if (posterBitmap == null) {
            ToastUtils.showToast(_mActivity, "海报生成失败");
        }
        ivPoster.setImageBitmap(posterBitmap);
        tvSave.setEnabled(posterBitmap != null);
        tvShare.setEnabled(posterBitmap != null);
        tvSave.setOnClickListener(this);
        tvShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (posterBitmap == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_save:
                savePoster();
                ToastUtils.showToast(_mActivity, "保存成功");
                break;
            case R.id.tv_share:
                SharePlatformDialog.doShareImage(_mActivity, savePoster().getAbsolutePath(), null);
                break;
        }
    }

    private File savePoster() {
        File file = new File(StorageConstants.getImageDir(_mActivity), "poster_" + System.currentTimeMillis() + ".jpg");
        ImageFileUtil.saveBitmap(_mActivity, file, posterBitmap);
        return file;
    }
}
