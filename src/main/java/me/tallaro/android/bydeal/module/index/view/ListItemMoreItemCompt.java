/*
 * A horizontal row showing an optional icon and a title for a ClassifyEntity. setData hides the
 * icon when the entity has neither image URL; otherwise it fetches a bitmap through Glide in a
 * background task and posts it back to the UI thread. currentEntity holds the entity from the
 * latest setData call, and a posted result is applied only if that entity still matches. This
 * stops a slow load for an earlier entity from overwriting a reused row.
 */
package me.tallaro.android.bydeal.module.index.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.concurrent.ExecutionException;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class ListItemMoreItemCompt extends AutoLinearLayout {

    private ImageView icon;
    private TextView tvText;
    /**
     * Entity from the most recent setData call; the UI-thread callbacks compare it by identity.
     */
    private ClassifyEntity currentEntity;

    public ListItemMoreItemCompt(Context context) {
        this(context, null);
    }

    public ListItemMoreItemCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // inflate must run before the findViewById calls below, which look inside the inflated
        // layout.
        inflate(getContext(), R.layout.compt_layout_list_item_more_item, this);

        icon = findViewById(R.id.imgIcon);
        tvText = findViewById(R.id.tvText);
    }

    public void setData(final ClassifyEntity entity) {
        // A null entity leaves the row unchanged, including currentEntity, so any pending load
        // still applies.
        if (entity == null) {
            return;
        }
        currentEntity = entity;
        if (TextUtils.isEmpty(entity.getIcon2X()) && TextUtils.isEmpty(entity.getIcon3X())) {
            icon.setVisibility(GONE);
        } else {

            icon.setVisibility(VISIBLE);
            // The request builder is created on the calling thread; only the blocking load runs in
            // the background.
            final RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
            // load the bitmap off the main thread, then show it on the UI thread
            TaskRunner.runInBackground(() -> {
                Bitmap bitmap = null;
                try {
                    if (ScreenUtils.isLowDensity(getContext())) {
                        // submit().get() blocks the background thread until Glide returns the
                        // bitmap or fails.
                        bitmap = requestBuilder.load(entity.getIcon2X()).submit().get();
                    } else if (ScreenUtils.isHighDensity(getContext())) {
                        bitmap = requestBuilder.load(entity.getIcon3X()).submit().get();
                    }
                    // Copied into an effectively final local so the UI-thread lambda can capture
                    // it.
                    Bitmap loaded = bitmap;
                    TaskRunner.runOnUiThread(() -> {
                        // Skips the result if setData has since been called with another entity.
                        if (currentEntity == entity) {
                            icon.setImageBitmap(loaded);
                        }
                    });
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                    if (e instanceof InterruptedException) {
                        // Restores the interrupt flag, which get() cleared when it threw.
                        Thread.currentThread().interrupt();
                    }
                    // A failed load hides the icon, again only if the row still shows this entity.
                    TaskRunner.runOnUiThread(() -> {
                        if (currentEntity == entity) {
                            icon.setVisibility(GONE);
                        }
                    });
                }

            });

        }

        // The title is set right away, without waiting for the icon load.
        tvText.setText(entity.getTitle());
    }
}
