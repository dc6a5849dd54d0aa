/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib): opens the system's picker or
 * camera for images, video or audio, reads the result back as LocalMedia items, and shows a picked
 * image set or a video full-screen. Written from the app's calls.
 */
package com.luck.picture.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.util.List;

/** Entry point: PictureSelector.create(fragment).openGallery(...)... .forResult(requestCode). */
public final class PictureSelector {
    private static final String TAG = "PictureSelector";

    private final WeakReference<Fragment> fragment;
    private int themeStyleId;

    private PictureSelector(Fragment fragment) {
        this.fragment = new WeakReference<>(fragment);
    }

    /** A selector whose results go to this fragment's onActivityResult. */
    public static PictureSelector create(Fragment fragment) {
        Context context = fragment.getContext();
        if (context != null) {
            SystemMedia.remember(context);
        }
        return new PictureSelector(fragment);
    }

    /** Picks from the device's media (PictureMimeType.ofImage(), ofVideo(), ofAudio() or ofAll()). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    /** Takes a photo, records a video or records sound at once. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    /** Theme of the full-screen preview that openExternalPreview shows. */
    public PictureSelector themeStyle(int themeStyleId) {
        this.themeStyleId = themeStyleId;
        return this;
    }

    /** Shows the images full-screen, swiping between them, starting at position. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Fragment f = fragment.get();
        if (f == null || f.getActivity() == null || medias == null || medias.isEmpty()) {
            return;
        }
        MediaPreview.showImages(f.getActivity(), themeStyleId, medias, position);
    }

    /** Plays a video (file path or URL) full-screen. */
    public void externalPictureVideo(String path) {
        Fragment f = fragment.get();
        if (f == null || f.getActivity() == null || path == null || path.length() == 0) {
            return;
        }
        MediaPreview.playVideo(f.getActivity(), themeStyleId, path);
    }

    /**
     * The items that the picker or camera returned in data (an onActivityResult intent with
     * RESULT_OK): each copied to a file of the app's own, with its kind and duration, and the cut
     * and compressed copies that the selection's options ask for.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        return SystemMedia.readResult(data);
    }

    void start(PictureSelectionConfig config, int requestCode) {
        Fragment f = fragment.get();
        if (f == null || f.getActivity() == null) {
            return;
        }
        Intent intent = SystemMedia.prepare(f.getActivity(), config);
        try {
            f.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app handles " + intent, e);
            SystemMedia.cancelPending();
            Toast.makeText(f.getActivity(), "没有可以选择或拍摄的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
