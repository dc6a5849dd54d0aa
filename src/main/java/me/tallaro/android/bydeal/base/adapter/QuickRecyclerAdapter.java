/*
 * Binds a list to a RecyclerView: every item row is inflated from one layout and filled by
 * onBindView. When the list is empty and an empty view is set, the adapter reports a single row of
 * a second type, a full-size frame that holds the empty view. For example, with no items and an
 * empty view the count is 1 and the type is TYPE_EMPTY; after addAll of three items the count is 3
 * and every row is TYPE_ITEM.
 */
package me.tallaro.android.bydeal.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter that inflates one layout per item and lets the subclass fill it. While
 * it has no items it shows the empty view, when one is set.
 */
public abstract class QuickRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;

    private final int layoutRes;
    private List<T> data = new ArrayList<>();
    private View emptyView;

    public QuickRecyclerAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    protected abstract void onBindView(View view, int position, T item);

    public List<T> getData() {
        // This is the live list; changes made through it show only after a notify call.
        return data;
    }

    public void setDataList(List<T> list) {
        // The list is copied, so the caller's list stays separate; null clears the items.
        data = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /** Shown in place of the items while there are none; null shows nothing. */
    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    private boolean showsEmpty() {
        return data.isEmpty() && emptyView != null;
    }

    @Override
    public int getItemCount() {
        return showsEmpty() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmpty() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_EMPTY) {
            // An empty frame; the empty view is put into it at bind time.
            view = new android.widget.FrameLayout(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_EMPTY) {
            ViewGroup box = (ViewGroup) holder.itemView;
            // A view can have only one parent, so the empty view is taken out of any other
            // container, such as another holder's frame, before it is added here; when it already
            // sits in this frame nothing changes.
            if (emptyView.getParent() != box) {
                if (emptyView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                box.removeAllViews();
                box.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return;
        }
        onBindView(holder.itemView, position, data.get(position));
    }
}
