package me.tallaro.android.bydeal.base.widget.banner;

import android.view.View;
import android.widget.ImageView;

/**
 * Callbacks of the banner views.
 */
public final class BannerCallBack {

    private BannerCallBack() {
    }

    /** Shows an item in its page's ImageView and hears taps on a page. */
    public interface ImageListener<T> {
        void display(T data, ImageView imageView);

        void onClick(T data, int position, View view);
    }
}
