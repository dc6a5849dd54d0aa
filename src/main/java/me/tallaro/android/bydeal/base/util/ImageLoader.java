/*
 * Loads remote images into views and into bitmaps through Glide. loadImage is
 * asynchronous and fire-and-forget. loadBitmap blocks its thread until the image arrives, so it
 * refuses the main thread. clearImageCache makes one call on the caller's thread and queues
 * another on TaskExecutor.
 */
package me.tallaro.android.bydeal.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.ExecutionException;

import me.tallaro.android.bydeal.base.util.task.TaskExecutor;

public class ImageLoader {
    public static void loadImage(ImageView img, String url, int placeholderId) {
        // Only an empty URL with a real placeholder id short-circuits to the local resource. An
        // empty URL with id 0, which the two-argument overload passes, still goes through Glide.
        if (TextUtils.isEmpty(url) && placeholderId > 0) {
            img.setImageResource(placeholderId);
        } else {
            try {
                RequestOptions opts = new RequestOptions();
                // The options carry two fixed drawable resources from this module and the engine
                // cache strategy ALL; the placeholderId argument is not used on this path.
                opts.fitCenter().placeholder(me.tallaro.android.bydeal.base.R.drawable.place_holder).optionalFitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).error(
                        me.tallaro.android.bydeal.base.R.mipmap.ic_app_load_error);

                Glide.with(img.getContext())
                        .load(url)
                        .apply(opts)
                        .listener(new RequestListener<Drawable>() {
                            // Returning false from both callbacks lets Glide apply its default
                            // handling to the target.
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(img);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static void loadImage(ImageView img, String url) {
        loadImage(img, url, 0);
    }

    public static Bitmap loadBitmap(Context ctx, String url, int width, int height) {
        RequestOptions opts = new RequestOptions();
        opts.fitCenter();
        Looper looper = Looper.myLooper();
        // get() blocks until the image is decoded, so a call from the main looper throws at once.
        // Threads without a looper get null from myLooper and pass.
        if (Looper.getMainLooper() == looper) {
            throw new NetworkOnMainThreadException();
        } else {
            try {
                return Glide.with(ctx).asBitmap().load(url).apply(opts).submit(width, height).get();
            } catch (InterruptedException | ExecutionException e) {
                return null;
            }
        }
    }

    public static void clearImageCache(final Context context) {
        Glide.get(context).clearMemory();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        });
    }

    // The names the app's screens use for loadImage; an int argument is the placeholder shown
    // for an empty URL.
    public static void load(ImageView img, String url) {
        loadImage(img, url);
    }

    public static void load(ImageView img, String url, int placeholderId) {
        loadImage(img, url, placeholderId);
    }

    public static void display(ImageView img, String url) {
        loadImage(img, url);
    }

    public static void displayImage(ImageView img, String url) {
        loadImage(img, url);
    }

    public static void displayImage(ImageView img, String url, int placeholderId) {
        loadImage(img, url, placeholderId);
    }

    public static void loadImageWithDefault(ImageView img, String url, int placeholderId) {
        loadImage(img, url, placeholderId);
    }

    public static void loadWithPlaceholder(ImageView img, String url, int placeholderId) {
        loadImage(img, url, placeholderId);
    }
}
