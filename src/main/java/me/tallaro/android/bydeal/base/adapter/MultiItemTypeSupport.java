/*
 * Callbacks giving the number of view types, each item's view type and its layout id.
 */
package me.tallaro.android.bydeal.base.adapter;

/**
 * Multi-item type
 */
public interface MultiItemTypeSupport<T> {
    int getViewTypeCount();

    int getItemViewType(int position, T item);

    int getLayoutId(int position, T item);
}
