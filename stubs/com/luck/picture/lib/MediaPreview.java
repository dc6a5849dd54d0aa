/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib): the full-screen image preview
 * and video player that PictureSelector.openExternalPreview and externalPictureVideo show.
 */
package com.luck.picture.lib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/** Full-screen dialogs over the current activity. */
final class MediaPreview {
    private MediaPreview() {
    }

    /**
     * Both previews here are Dialogs over the calling activity, closed by Back or by a tap on an
     * image, while the library starts preview and video activities of its own for them.
     */
    private static Dialog fullScreen(Context context, int themeStyleId) {
        Dialog dialog = new Dialog(context, themeStyleId != 0 ? themeStyleId
                : android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(true);
        return dialog;
    }

    /** The path to show: the cut copy, else the compressed one, else the original. */
    static String displayPath(LocalMedia media) {
        // Prefers the cut copy over the compressed one, whereas the library's external preview
        // shows the compressed copy whenever the item is compressed and the cut copy only when it
        // is not.
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (!TextUtils.isEmpty(media.getPath())) {
            return media.getPath();
        }
        return !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getCutPath();
    }

    static void showImages(final Context context, int themeStyleId, final List<LocalMedia> medias, int position) {
        final Dialog dialog = fullScreen(context, themeStyleId);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView counter = new TextView(context);
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(16);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        counter.setPadding(pad, pad, pad, pad);
        root.addView(counter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                String path = displayPath(medias.get(index));
                if (!TextUtils.isEmpty(path)) {
                    Glide.with(context).load(path).into(image);
                }
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                counter.setText((index + 1) + "/" + medias.size());
            }
        });
        int start = Math.max(0, Math.min(position, medias.size() - 1));
        pager.setCurrentItem(start, false);
        counter.setText((start + 1) + "/" + medias.size());
        dialog.setContentView(root);
        dialog.show();
    }

    static void playVideo(Context context, int themeStyleId, String path) {
        Dialog dialog = fullScreen(context, themeStyleId);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        final VideoView video = new VideoView(context);
        root.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        MediaController controller = new MediaController(context);
        controller.setAnchorView(video);
        video.setMediaController(controller);
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                video.start();
            }
        });
        video.setVideoPath(path);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                video.stopPlayback();
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }
}
