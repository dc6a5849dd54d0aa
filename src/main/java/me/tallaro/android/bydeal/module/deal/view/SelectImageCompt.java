/*
 * Media tile that shows either an add placeholder or a thumbnail of a chosen LocalMedia, with a
 * delete button, a video badge and a progress bar. setData picks the mode and stores the media.
 * setProgressVisible reads that stored media, so it needs setData to have run first. Taps arrive
 * through the generated binding class and are forwarded to the SelectImageCallback.
 */
package me.tallaro.android.bydeal.module.deal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class SelectImageCompt extends AutoLinearLayout {
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * The last media passed to setData; it stays null until then.
     */
    LocalMedia media;
    private SelectImageCallback callback;

    public SelectImageCompt(Context context) {
        this(context, null);
    }

    public SelectImageCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.item_select_image, this);
        ButterKnife.bind(this);

    }

    /**
     * Null media is ignored and the previous state is kept. isChecked selects the add-placeholder
     * mode; otherwise the thumbnail mode is used.
     */
    public void setData(LocalMedia media) {
        if (media == null) return;
        this.media = media;
        if (media.isChecked()) {
            ivAdd.setVisibility(VISIBLE);
            image.setVisibility(GONE);
            ivVideo.setVisibility(GONE);
            delete.setVisibility(GONE);
            // getNum is passed as a drawable resource id; zero keeps the current image.
            if (media.getNum() != 0) {
                ivAdd.setImageResource(media.getNum());
            }
        } else {
            ivAdd.setVisibility(GONE);
            image.setVisibility(VISIBLE);
            // The video badge shows only when getMimeType() returns 2.
            ivVideo.setVisibility(media.getMimeType() == 2 ? VISIBLE : GONE);
            progressBar.setVisibility(GONE);
            // Uses the first non-empty path in the order compressed, cut, original. For example,
            // an empty compressed path and a cut path of "a.jpg" loads "a.jpg".
            String path = media.getCompressPath();
            if (TextUtils.isEmpty(path)) {
                path = media.getCutPath();
            }
            if (TextUtils.isEmpty(path)) {
                path = media.getPath();
            }
            ImageLoader.load(image,path);
            delete.setVisibility(VISIBLE);
        }
    }
    /**
     * Acts only when the stored media's mime type is 2. It swaps the progress bar and the video
     * badge, so exactly one of the two is visible.
     */
    public void setProgressVisible(boolean visible){
        if (media.getMimeType() != 2) return;
        progressBar.setVisibility(visible ? VISIBLE : GONE);
        ivVideo.setVisibility(visible ? GONE : VISIBLE);
    }
    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setVisilibityDelete(int visibility){
        delete.setVisibility(visibility);
    }

    /**
     * Tapping the thumbnail and tapping the add placeholder both call image(). While no callback
     * is set, taps do nothing.
     */
    @OnClick({R.id.delete, R.id.image, R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                if (callback != null)
                    callback.delete();
                break;
            case R.id.image:
                if (callback != null) callback.image();
                break;
            case R.id.iv_add:
                if (callback != null) callback.image();
                break;
            default:
                break;
        }


    }

    public void setCallback(SelectImageCallback callback) {
        this.callback = callback;
    }

    public interface SelectImageCallback {
        void delete();

        void image();
    }
}
