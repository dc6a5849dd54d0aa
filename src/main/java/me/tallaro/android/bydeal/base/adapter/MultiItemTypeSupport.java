package me.tallaro.android.bydeal.base.adapter;

/**
 * Multi-item type
 */
public interface MultiItemTypeSupport<T> {
    int getViewTypeCount();

    int getItemViewType(int position, T mT);

    int getLayoutId(int position, T mT);
}
