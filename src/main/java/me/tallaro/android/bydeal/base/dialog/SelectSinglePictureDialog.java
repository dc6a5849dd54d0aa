/*
 * Offers a full-screen choice between taking a photo and picking one from the gallery, then hands
 * the single chosen image to a callback. newInstance() puts an optional preselected media item and
 * an optional PictureSelectionConfig into the arguments and attaches the callback. onCreateView
 * wires the buttons and reads those arguments back. onClick builds a PictureSelector request for
 * the camera or gallery, with aspect ratio and crop taken from the config when present, and
 * launches it with request code 188. onActivityResult passes the first result for that code to the
 * callback and closes the dialog; getImageURL picks a usable local path from such a result.
 */
package me.tallaro.android.bydeal.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.util.ScreenUtils;

public class SelectSinglePictureDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set by newInstance() or setListener(). onActivityResult skips the call when it is null.
     */
    private PictureChooseCallback mListener;
    /**
     * Read from the arguments. Null means a 1:1 crop with cropping enabled.
     */
    private PictureSelectionConfig config;
    View rootView;
    /**
     * Filled from the selected_media argument and handed to the selector as its current selection.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Variant without a config, so onClick falls back to a 1:1 aspect and enabled cropping.
     */
    public static SelectSinglePictureDialog newInstance(LocalMedia media, PictureChooseCallback callback) {
        Bundle args = new Bundle();
        // The keys selected_media and config must match the ones read in onCreateView.
        args.putParcelable("selected_media", media);
        SelectSinglePictureDialog dialog = new SelectSinglePictureDialog();
        dialog.setListener(callback);
        dialog.setArguments(args);
        return dialog;
    }

    public static SelectSinglePictureDialog newInstance(LocalMedia media, PictureSelectionConfig config, PictureChooseCallback callback) {
        Bundle args = new Bundle();
        args.putParcelable("selected_media", media);
        args.putParcelable("config", config);
        SelectSinglePictureDialog dialog = new SelectSinglePictureDialog();
        dialog.setListener(callback);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(PictureChooseCallback listener){
        mListener = listener;
    }

    /**
     * Uses a transparent, full-width window whose height is screen height minus status bar height,
     * for example 1920 - 63 = 1857, or MATCH_PARENT when that difference is 0.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
                int height = ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getStatusBarHeight(getContext());
                params.height = height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                getDialog().getWindow().setAttributes(params);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must happen before the dialog's content is set, so it runs before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.frag_select_single_picture_dialog, container, false);
        // Points at the inner rl_all container rather than the inflated root.
        rootView = v.findViewById(R.id.rl_all);
        v.findViewById(R.id.tv_pick_photo).setOnClickListener(this);
        v.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        v.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Tapping the backdrop container behaves like cancel.
        v.findViewById(R.id.rl_all).setOnClickListener(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            LocalMedia media = arguments.getParcelable("selected_media");
            // A missing or null selected_media leaves the selection list empty.
            if (media != null) selectedMedia.add(media);
            config = arguments.getParcelable("config");
        }
        return v;
    }

    @Override
    public void onClick(View v) {
        // Stays null for cancel and backdrop taps, so the method returns right after dismissing.
        PictureSelectionModel selector = null;

        int id = v.getId();
        if (id == R.id.tv_cancel || id == R.id.rl_all) {
            dismiss();
        } else if (id == R.id.tv_take_photo) {
            // Passing the fragment makes the result come back to this fragment's onActivityResult.
            selector = PictureSelector.create(this).openCamera(PictureMimeType.ofImage());
        } else if (id == R.id.tv_pick_photo) {
            selector = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
        }

        if (selector == null) return;

        // Without a config the crop box is square, and enableCrop below evaluates to true. With a
        // config, both come from its fields; for example, 16 and 9 give a 16:9 box.
        if (config == null) {
            selector.withAspectRatio(1, 1);
        } else {
            selector.withAspectRatio(config.aspect_ratio_x, config.aspect_ratio_y);
        }

        // 配置选择器并以请求码 188 启动
        selector.theme(R.style.picture_default_style)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(config == null || config.enableCrop)
                .compress(true)
                .glideOverride(100, 100)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .circleDimmedLayer(false)
                .selectionMedia(selectedMedia)
                .previewEggs(true)
                .cropCompressQuality(80)
                .minimumCompressSize(300)
                .synOrAsy(true)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .videoMaxSecond(15)
                .videoMinSecond(10)
                .isDragFrame(false)
                .forResult(188);
    }

    /**
     * Only RESULT_OK with request code 188 delivers a picture. Other codes with RESULT_OK are
     * ignored and leave the dialog open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first returned item is passed on.
                    if (mListener != null) mListener.onPictureSelect(selectList.get(0));
                    dismiss();
                    break;

            }
        } else if(resultCode == Activity.RESULT_CANCELED) {
            // Backing out of the camera or gallery also closes this dialog.
            dismiss();
        }
    }

    /**
     * Prefers the compressed path, then the cropped path, then the original path; for example, an
     * empty compress path with a set crop path returns the crop path. Null media gives null.
     */
    public static String getImageURL(LocalMedia media) {
        if (media == null) return null;

        String path;
        path = media.getCompressPath();
        if (TextUtils.isEmpty(path)) {
            path = media.getCutPath();
        }
        if (TextUtils.isEmpty(path)) {
            path = media.getPath();
        }

        return path;
    }

    public interface PictureChooseCallback {
        /**
         * Receives the picked media item; use getImageURL to get its file path.
         */
        void onPictureSelect(LocalMedia media);
    }
}
