/*
 * Callbacks an adapter can use to choose a view type per position, build that type's view and bind
 * an item to it.
 */
package me.tallaro.android.bydeal.base.adapter;

import android.view.View;

/**
 * Multi-item type
 */
public interface MultiItemRecyclerTypeSupport<T> {

    int getMultiItemViewType(int position);

    View getLayoutView(int viewType);

    void onBindViewMultiSupport(View helper, int itemCount, int viewType, T item);
}
