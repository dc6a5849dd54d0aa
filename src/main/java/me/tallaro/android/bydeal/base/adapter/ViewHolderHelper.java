package me.tallaro.android.bydeal.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holder of one list row for QuickAdapter: it inflates the row once, keeps itself in the row's
 * tag, and caches the views looked up by id.
 */
public class ViewHolderHelper {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private final int layoutId;
    private int position;

    private ViewHolderHelper(Context context, ViewGroup parent, int layoutId, int position) {
        this.layoutId = layoutId;
        this.position = position;
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.convertView.setTag(this);
    }

    /** The holder of convertView when it was inflated from layoutId, else a new row's holder. */
    public static ViewHolderHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView != null && convertView.getTag() instanceof ViewHolderHelper) {
            ViewHolderHelper helper = (ViewHolderHelper) convertView.getTag();
            if (helper.layoutId == layoutId) {
                helper.position = position;
                return helper;
            }
        }
        return new ViewHolderHelper(context, parent, layoutId, position);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }
}
