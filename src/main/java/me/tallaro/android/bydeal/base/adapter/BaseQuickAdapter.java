/*
 * Adapts a list of items to a ListView or GridView. getView asks the subclass for a row holder
 * (getAdapterHelper), lets convert fill it for the item, and returns the holder's view. The
 * adapter keeps its own copy of the items, and addAll and clear change that copy and redraw. When
 * a MultiItemTypeSupport is given, it decides the row types and how many there are.
 */
package me.tallaro.android.bydeal.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list (ListView, GridView) adapter over a list of items: subclasses give each row's holder
 * (getAdapterHelper) and fill it (convert). Rows come from one layout, or per item from a
 * MultiItemTypeSupport.
 */
public abstract class BaseQuickAdapter<T, H extends ViewHolderHelper> extends BaseAdapter {

    protected final Context context;
    protected final int layoutResId;
    protected final List<T> data;
    protected MultiItemTypeSupport<T> mMultiItemSupport;

    public BaseQuickAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // A new list, so later changes to the caller's list don't reach the adapter; a null list
        // starts empty.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<>(data);
    }

    public BaseQuickAdapter(Context context, List<T> data, MultiItemTypeSupport<T> multiItemTypeSupport) {
        // There is no single layout here: layoutResId is 0, so getAdapterHelper cannot inflate
        // from it for these rows.
        this(context, 0, data);
        this.mMultiItemSupport = multiItemTypeSupport;
    }

    protected abstract H getAdapterHelper(int position, View convertView, ViewGroup parent);

    protected abstract void convert(H helper, T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs at least one view type, so a support that reports 0 still yields 1.
        return mMultiItemSupport != null ? Math.max(1, mMultiItemSupport.getViewTypeCount()) : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return mMultiItemSupport != null ? mMultiItemSupport.getItemViewType(position, data.get(position)) : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H helper = getAdapterHelper(position, convertView, parent);
        convert(helper, getItem(position));
        return helper.getConvertView();
    }

    public void addAll(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        // Redraws even when items is null.
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        // This is the live list: changes made through it show only after notifyDataSetChanged.
        return data;
    }
}
