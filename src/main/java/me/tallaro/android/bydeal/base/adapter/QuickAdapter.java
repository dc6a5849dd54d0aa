/*
 * Abstract list adapter that binds items through ViewHolderHelper, using either one fixed layout
 * or a layout chosen per item by MultiItemTypeSupport.
 */
package me.tallaro.android.bydeal.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 列表快速匹配
 *
 */

public abstract class  QuickAdapter<T> extends BaseQuickAdapter<T, ViewHolderHelper> {


    public QuickAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }


    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }


    public QuickAdapter(Context context, List<T> data, MultiItemTypeSupport<T> multiItemTypeSupport) {
        super(context,data,multiItemTypeSupport);
    }

    /**
     * With multi-type support set, the layout comes from getLayoutId for this position and its
     * item; otherwise the single layoutResId given to the constructor is used.
     */
    @Override
    protected ViewHolderHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
        if (mMultiItemSupport != null) {
            return ViewHolderHelper.get(context, convertView, parent, mMultiItemSupport.getLayoutId(position, data.get(position)), position);
        } else {
            return ViewHolderHelper.get(context, convertView, parent, layoutResId, position);
        }
    }

    /**
     * Returns the data field itself rather than a copy.
     */
    public List<T> getList() {
        return data;
    }

    public void setInitList() {

    }

    public void addInit4All(List<T> data) {

    }
}
