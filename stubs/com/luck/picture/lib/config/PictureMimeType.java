/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib): the kinds of media the
 * selector is opened for and that a picked LocalMedia reports. Written from the app's calls.
 */
package com.luck.picture.lib.config;

/** Media kinds, as passed to openGallery/openCamera and read from LocalMedia.getMimeType(). */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    /** Images and videos. */
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }
}
