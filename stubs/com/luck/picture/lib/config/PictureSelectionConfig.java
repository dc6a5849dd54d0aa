/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib): the options of one selection,
 * filled in by PictureSelectionModel and read when the result comes back. Written from the app's calls.
 */
package com.luck.picture.lib.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of a selection. The system picker and camera apps draw their own screens, so the options
 * about this library's own grid, preview and crop screens are kept but have nothing to drive.
 */
public final class PictureSelectionConfig implements Parcelable {
    /** PictureConfig.SINGLE / MULTIPLE values taken by selectionMode. */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    public int mimeType = PictureMimeType.ofImage();
    /** True when the camera is opened straight away (openCamera). */
    public boolean camera;
    public int themeStyleId;
    public int selectionMode = MULTIPLE;
    public int maxSelectNum = 9;
    public int minSelectNum;
    public int imageSpanCount = 4;
    /** File name suffix of a photo taken with the camera. */
    public String suffixType = ".jpg";
    /** Offer the camera next to the gallery. */
    public boolean isCamera = true;
    public boolean enablePreview = true;
    public boolean enPreviewVideo = true;
    public boolean enablePreviewAudio = true;
    public boolean zoomAnim = true;
    public float sizeMultiplier = 1f;
    public int overrideWidth;
    public int overrideHeight;
    /** Crop a picked image to aspect_ratio_x : aspect_ratio_y (both above 0), kept as the cut path. */
    public boolean enableCrop;
    public int aspect_ratio_x;
    public int aspect_ratio_y;
    /** JPEG quality of a cut image. */
    public int cropCompressQuality = 90;
    public boolean hideBottomControls;
    public boolean freeStyleCropEnabled;
    public boolean circleDimmedLayer;
    public boolean showCropFrame = true;
    public boolean rotateEnabled = true;
    public boolean scaleEnabled = true;
    public boolean isDragFrame = true;
    /** Write a smaller JPEG of each picked image larger than minimumCompressSize KB, kept as the compress path. */
    public boolean isCompress;
    public int minimumCompressSize = 100;
    public boolean synOrAsy = true;
    public boolean isGif;
    public boolean previewEggs;
    /** Seconds; a video taken with the camera stops after recordVideoSecond. */
    public int videoMaxSecond;
    public int videoMinSecond;
    public int recordVideoSecond = 60;
    /** Items already chosen when the selector opens. */
    public List<LocalMedia> selectionMedias = new ArrayList<>();

    public PictureSelectionConfig() {
    }

    protected PictureSelectionConfig(Parcel in) {
        mimeType = in.readInt();
        camera = in.readByte() != 0;
        themeStyleId = in.readInt();
        selectionMode = in.readInt();
        maxSelectNum = in.readInt();
        minSelectNum = in.readInt();
        imageSpanCount = in.readInt();
        suffixType = in.readString();
        isCamera = in.readByte() != 0;
        enablePreview = in.readByte() != 0;
        enPreviewVideo = in.readByte() != 0;
        enablePreviewAudio = in.readByte() != 0;
        zoomAnim = in.readByte() != 0;
        sizeMultiplier = in.readFloat();
        overrideWidth = in.readInt();
        overrideHeight = in.readInt();
        enableCrop = in.readByte() != 0;
        aspect_ratio_x = in.readInt();
        aspect_ratio_y = in.readInt();
        cropCompressQuality = in.readInt();
        hideBottomControls = in.readByte() != 0;
        freeStyleCropEnabled = in.readByte() != 0;
        circleDimmedLayer = in.readByte() != 0;
        showCropFrame = in.readByte() != 0;
        rotateEnabled = in.readByte() != 0;
        scaleEnabled = in.readByte() != 0;
        isDragFrame = in.readByte() != 0;
        isCompress = in.readByte() != 0;
        minimumCompressSize = in.readInt();
        synOrAsy = in.readByte() != 0;
        isGif = in.readByte() != 0;
        previewEggs = in.readByte() != 0;
        videoMaxSecond = in.readInt();
        videoMinSecond = in.readInt();
        recordVideoSecond = in.readInt();
        selectionMedias = in.createTypedArrayList(LocalMedia.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mimeType);
        dest.writeByte((byte) (camera ? 1 : 0));
        dest.writeInt(themeStyleId);
        dest.writeInt(selectionMode);
        dest.writeInt(maxSelectNum);
        dest.writeInt(minSelectNum);
        dest.writeInt(imageSpanCount);
        dest.writeString(suffixType);
        dest.writeByte((byte) (isCamera ? 1 : 0));
        dest.writeByte((byte) (enablePreview ? 1 : 0));
        dest.writeByte((byte) (enPreviewVideo ? 1 : 0));
        dest.writeByte((byte) (enablePreviewAudio ? 1 : 0));
        dest.writeByte((byte) (zoomAnim ? 1 : 0));
        dest.writeFloat(sizeMultiplier);
        dest.writeInt(overrideWidth);
        dest.writeInt(overrideHeight);
        dest.writeByte((byte) (enableCrop ? 1 : 0));
        dest.writeInt(aspect_ratio_x);
        dest.writeInt(aspect_ratio_y);
        dest.writeInt(cropCompressQuality);
        dest.writeByte((byte) (hideBottomControls ? 1 : 0));
        dest.writeByte((byte) (freeStyleCropEnabled ? 1 : 0));
        dest.writeByte((byte) (circleDimmedLayer ? 1 : 0));
        dest.writeByte((byte) (showCropFrame ? 1 : 0));
        dest.writeByte((byte) (rotateEnabled ? 1 : 0));
        dest.writeByte((byte) (scaleEnabled ? 1 : 0));
        dest.writeByte((byte) (isDragFrame ? 1 : 0));
        dest.writeByte((byte) (isCompress ? 1 : 0));
        dest.writeInt(minimumCompressSize);
        dest.writeByte((byte) (synOrAsy ? 1 : 0));
        dest.writeByte((byte) (isGif ? 1 : 0));
        dest.writeByte((byte) (previewEggs ? 1 : 0));
        dest.writeInt(videoMaxSecond);
        dest.writeInt(videoMinSecond);
        dest.writeInt(recordVideoSecond);
        dest.writeTypedList(selectionMedias);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PictureSelectionConfig> CREATOR = new Creator<PictureSelectionConfig>() {
        @Override
        public PictureSelectionConfig createFromParcel(Parcel source) {
            return new PictureSelectionConfig(source);
        }

        @Override
        public PictureSelectionConfig[] newArray(int size) {
            return new PictureSelectionConfig[size];
        }
    };
}
