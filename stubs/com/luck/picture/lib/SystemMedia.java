/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib): builds the system picker and
 * camera intents for a selection and turns their result into LocalMedia items.
 */
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** The selection that is open (one at a time, like the library's own screen) and its result. */
final class SystemMedia {
    private static final String TAG = "PictureSelector";
    private static final String DIR = "PictureSelector";
    /** Longest side of a compressed image. */
    private static final int COMPRESS_MAX_SIDE = 1600;
    private static final int COMPRESS_QUALITY = 80;
    /** Longest side of the image a cut is taken from. */
    private static final int CROP_MAX_SIDE = 2048;

    private static Context appContext;
    private static PictureSelectionConfig current;
    /** The MediaStore row a camera photo is written to, until the result is read. */
    private static Uri pendingCapture;

    private SystemMedia() {
    }

    static void remember(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Makes config the open selection and returns the intent that starts it. */
    static Intent prepare(Context context, PictureSelectionConfig config) {
        remember(context);
        cancelPending();
        current = config;
        int kind = config.mimeType == PictureMimeType.ofAll() ? PictureMimeType.ofImage() : config.mimeType;
        if (config.camera) {
            return captureIntent(context, config, kind);
        }
        // Hands the choice to a system picker app (ACTION_GET_CONTENT), so the grid, the preview
        // and the look are that app's, where the library shows its own gallery screen inside the
        // app.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (config.mimeType == PictureMimeType.ofAll()) {
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            pick.setType(typeFilter(config.mimeType));
        }
        // EXTRA_ALLOW_MULTIPLE only lets the picker return several items and sets no upper count,
        // unlike the library's screen, which stops the user at maxSelectNum; readResult drops what
        // goes past it.
        if (config.selectionMode != PictureSelectionConfig.SINGLE && config.maxSelectNum > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        if (!config.isCamera) {
            return pick;
        }
        List<Intent> captures = new ArrayList<>();
        captures.add(captureIntent(context, config, kind));
        if (config.mimeType == PictureMimeType.ofAll()) {
            captures.add(captureIntent(context, config, PictureMimeType.ofVideo()));
        }
        Intent chooser = Intent.createChooser(pick, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, captures.toArray(new Intent[0]));
        return chooser;
    }

    /** Drops the MediaStore row of a camera photo that was never taken. */
    static void cancelPending() {
        Uri pending = pendingCapture;
        pendingCapture = null;
        if (pending != null && appContext != null && !hasContent(appContext, pending)) {
            delete(appContext, pending);
        }
    }

    private static String typeFilter(int mimeType) {
        if (mimeType == PictureMimeType.ofVideo()) {
            return "video/*";
        } else if (mimeType == PictureMimeType.ofAudio()) {
            return "audio/*";
        }
        return "image/*";
    }

    private static Intent captureIntent(Context context, PictureSelectionConfig config, int kind) {
        if (kind == PictureMimeType.ofVideo()) {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            if (config.recordVideoSecond > 0) {
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, config.recordVideoSecond);
            }
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            return intent;
        }
        if (kind == PictureMimeType.ofAudio()) {
            return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = newPhotoRow(context, config.suffixType);
        if (output != null) {
            pendingCapture = output;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    /** A MediaStore row for the photo (content Uri, so no file Uri leaves the app); null if refused. */
    private static Uri newPhotoRow(Context context, String suffix) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + suffixOrJpg(suffix));
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            if (Build.VERSION.SDK_INT >= 29) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            }
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            Log.w(TAG, "no MediaStore row for the photo; the camera returns a thumbnail", e);
            return null;
        }
    }

    private static String suffixOrJpg(String suffix) {
        return TextUtils.isEmpty(suffix) ? ".jpg" : (suffix.startsWith(".") ? suffix : "." + suffix);
    }

    static List<LocalMedia> readResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Context context = appContext;
        PictureSelectionConfig config = current != null ? current : new PictureSelectionConfig();
        Uri pending = pendingCapture;
        pendingCapture = null;
        if (context == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null && !uris.contains(uri)) {
                        uris.add(uri);
                    }
                }
            }
            if (uris.isEmpty() && data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (pending != null) {
            if (uris.isEmpty() && hasContent(context, pending)) {
                uris.add(pending);
            } else if (!uris.contains(pending)) {
                delete(context, pending);
            }
        }
        int max = config.selectionMode == PictureSelectionConfig.SINGLE ? 1 : Math.max(1, config.maxSelectNum);
        if (uris.isEmpty() && data != null) {
            // A camera with no place to write to returns a small bitmap.
            Object thumbnail = data.getExtras() != null ? data.getExtras().get("data") : null;
            if (thumbnail instanceof Bitmap) {
                LocalMedia media = fromThumbnail(context, (Bitmap) thumbnail, config);
                if (media != null) {
                    result.add(media);
                }
            }
        }
        // Items past max are dropped in the order the picker returned them, so in SINGLE mode only
        // the first is kept.
        for (Uri uri : uris) {
            if (result.size() >= max) {
                break;
            }
            LocalMedia media = fromUri(context, uri, config);
            if (media != null) {
                result.add(media);
            }
        }
        return result;
    }

    private static LocalMedia fromThumbnail(Context context, Bitmap bitmap, PictureSelectionConfig config) {
        String suffix = suffixOrJpg(config.suffixType);
        boolean png = ".png".equalsIgnoreCase(suffix);
        File file = newFile(context, "IMG_", suffix);
        if (!writeBitmap(bitmap, file, png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100)) {
            return null;
        }
        LocalMedia media = new LocalMedia(file.getAbsolutePath(), 0, PictureMimeType.ofImage(), png ? "image/png" : "image/jpeg");
        processImage(context, media, config);
        return media;
    }

    private static LocalMedia fromUri(Context context, Uri uri, PictureSelectionConfig config) {
        ContentResolver resolver = context.getContentResolver();
        String path;
        String mime;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            path = uri.getPath();
            if (path == null) {
                return null;
            }
            mime = typeFromName(path, config);
        } else {
            String name = displayName(context, uri);
            mime = typeOf(resolver, uri);
            if (mime == null) {
                mime = typeFromName(name, config);
            }
            if (name.indexOf('.') < 0) {
                String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
                if (ext != null) {
                    name = name + "." + ext;
                }
            }
            // Each picked item is copied into the app's cache directory and the LocalMedia path
            // points at that copy, not at the shared media file the library's gallery reports, and
            // Android may delete cache files when storage runs low.
            File file = newFile(context, System.currentTimeMillis() + "_", name);
            if (!copy(resolver, uri, file)) {
                return null;
            }
            path = file.getAbsolutePath();
        }
        int kind = mime.startsWith("video/") ? PictureMimeType.ofVideo()
                : mime.startsWith("audio/") ? PictureMimeType.ofAudio() : PictureMimeType.ofImage();
        long duration = kind == PictureMimeType.ofImage() ? 0 : duration(path);
        LocalMedia media = new LocalMedia(path, duration, kind, mime);
        if (kind == PictureMimeType.ofImage()) {
            processImage(context, media, config);
        }
        return media;
    }

    /** The MIME type a file name's extension tells, else the kind the selection was opened for. */
    private static String typeFromName(String name, PictureSelectionConfig config) {
        int dot = name.lastIndexOf('.');
        String mime = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        if (mime != null) {
            return mime;
        }
        return config.mimeType == PictureMimeType.ofVideo() ? "video/mp4"
                : config.mimeType == PictureMimeType.ofAudio() ? "audio/mpeg" : "image/jpeg";
    }

    /** The cut and compressed copies that the selection asks for. */
    private static void processImage(Context context, LocalMedia media, PictureSelectionConfig config) {
        if ("image/gif".equals(media.getPictureType())) {
            return;
        }
        String source = media.getPath();
        // The cut is made without asking, as the middle part at the given ratio, whereas the
        // library opens a crop screen where the user moves and sizes the frame; with either ratio
        // part 0 this stub makes no cut at all.
        if (config.enableCrop && config.aspect_ratio_x > 0 && config.aspect_ratio_y > 0) {
            String cut = crop(context, source, config.aspect_ratio_x, config.aspect_ratio_y, config.cropCompressQuality);
            if (cut != null) {
                media.setCut(true);
                media.setCutPath(cut);
                source = cut;
            }
        }
        if (config.isCompress) {
            String compressed = compress(context, source, config.minimumCompressSize);
            media.setCompressed(true);
            media.setCompressPath(compressed != null ? compressed : source);
        }
    }

    /** The middle part of the image with the given aspect ratio, upright, as a JPEG. */
    private static String crop(Context context, String source, int ratioX, int ratioY, int quality) {
        Bitmap bitmap = decodeUpright(source, CROP_MAX_SIDE);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cutWidth = width;
        int cutHeight = (int) ((long) width * ratioY / ratioX);
        if (cutHeight > height) {
            cutHeight = height;
            cutWidth = (int) ((long) height * ratioX / ratioY);
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (width - cutWidth) / 2, (height - cutHeight) / 2,
                Math.max(1, cutWidth), Math.max(1, cutHeight));
        File file = newFile(context, "CUT_" + System.currentTimeMillis(), ".jpg");
        int q = quality <= 0 || quality > 100 ? 90 : quality;
        return writeBitmap(cut, file, Bitmap.CompressFormat.JPEG, q) ? file.getAbsolutePath() : null;
    }

    /** A smaller upright JPEG of the image, or the image itself when it is already small. */
    private static String compress(Context context, String source, int minimumKb) {
        File in = new File(source);
        if (in.length() <= minimumKb * 1024L) {
            return source;
        }
        Bitmap bitmap = decodeUpright(source, COMPRESS_MAX_SIDE);
        if (bitmap == null) {
            return null;
        }
        File out = newFile(context, "CMP_" + System.currentTimeMillis(), ".jpg");
        if (!writeBitmap(bitmap, out, Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY)) {
            return null;
        }
        if (out.length() >= in.length()) {
            out.delete();
            return source;
        }
        return out.getAbsolutePath();
    }

    /** Decodes at most about maxSide pixels on the longer side, turned as its EXIF orientation says. */
    private static Bitmap decodeUpright(String path, int maxSide) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            if (longer <= 0) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (longer / (options.inSampleSize * 2) >= maxSide) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return null;
            }
            Matrix matrix = new Matrix();
            float scale = Math.min(1f, (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (scale < 1f) {
                matrix.postScale(scale, scale);
            }
            int degrees = exifDegrees(path);
            if (degrees != 0) {
                matrix.postRotate(degrees);
            }
            if (matrix.isIdentity()) {
                return bitmap;
            }
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (RuntimeException | OutOfMemoryError e) {
            Log.w(TAG, "cannot decode " + path, e);
            return null;
        }
    }

    private static int exifDegrees(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    private static long duration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            Log.w(TAG, "no duration for " + path, e);
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }

    private static String typeOf(ContentResolver resolver, Uri uri) {
        try {
            return resolver.getType(uri);
        } catch (RuntimeException e) {
            Log.w(TAG, "no type for " + uri, e);
            return null;
        }
    }

    private static String displayName(Context context, Uri uri) {
        String name = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "no name for " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = "media";
        }
        return name.replace('/', '_').replace('\\', '_');
    }

    private static boolean hasContent(Context context, Uri uri) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            return in != null && in.read() != -1;
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            closeQuietly(in);
        }
    }

    private static void delete(Context context, Uri uri) {
        try {
            context.getContentResolver().delete(uri, null, null);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot delete " + uri, e);
        }
    }

    private static File newFile(Context context, String prefix, String suffix) {
        File dir = new File(context.getCacheDir(), DIR);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        File file = new File(dir, prefix + suffix);
        int n = 1;
        while (file.exists()) {
            file = new File(dir, prefix + "_" + n++ + suffix);
        }
        return file;
    }

    private static boolean copy(ContentResolver resolver, Uri uri, File to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return false;
            }
            out = new FileOutputStream(to);
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot copy " + uri, e);
            to.delete();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static boolean writeBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(format, quality, out);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot write " + file, e);
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }
}
