/*
 * Feeds a RecyclerView from its own list of ClassifyEntity items, inflating itemLayout for each
 * row and leaving all filling of the row to the bind listener. Each bind attaches a click that
 * reports the row's current position and the title of the entity there. setData replaces the whole
 * list and refreshes every row.
 */
package me.tallaro.android.bydeal.base.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.base.entity.ClassifyEntity;

/**
 * Adapter for a flow of tags (one item layout per ClassifyEntity): the caller fills each item in
 * OnBindViewHolderListener, and a tap reports the item's position and title.
 */
public class FlowListAdapter extends RecyclerView.Adapter<FlowListAdapter.MyViewHolder> {

    public interface OnBindViewHolderListener {
        void onBindViewHolder(ClassifyEntity entity, MyViewHolder holder, int position);
    }

    public interface OnItemChooseListener {
        void onChoose(int position, String value);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        MyViewHolder(View itemView) {
            super(itemView);
        }

        public View getItemView() {
            return itemView;
        }
    }

    private final Context context;
    private final int itemLayout;
    /**
     * The adapter's own list: the caller's list is copied in by setData, so later changes to it do
     * not reach the adapter.
     */
    private final List<ClassifyEntity> data = new ArrayList<>();
    private OnBindViewHolderListener onBindViewHolderListener;
    private OnItemChooseListener onItemChooseListener;

    public FlowListAdapter(Context context, int itemLayout) {
        this.context = context;
        this.itemLayout = itemLayout;
    }

    /**
     * null clears the list; notifyDataSetChanged rebinds all rows because no finer change is
     * known.
     */
    public void setData(List<ClassifyEntity> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Throws for a position outside 0 to size−1.
     */
    public ClassifyEntity getItem(int position) {
        return data.get(position);
    }

    public void setOnBindViewHolderListener(OnBindViewHolderListener listener) {
        onBindViewHolderListener = listener;
    }

    public void setOnItemChooseListener(OnItemChooseListener listener) {
        onItemChooseListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the item layout's root gets its layout params, and attachToRoot
        // is false because RecyclerView adds the view itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ClassifyEntity entity = data.get(position);
        // Without a bind listener rows show the layout as inflated.
        if (onBindViewHolderListener != null) {
            onBindViewHolderListener.onBindViewHolder(entity, holder, position);
        }
        // A new listener on each bind replaces the one a recycled view had from its earlier item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position at tap time, not at bind time, so rows moved since binding report
                // the right index; NO_POSITION while a row is being removed, and then nothing is
                // reported.
                int pos = holder.getAdapterPosition();
                if (onItemChooseListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemChooseListener.onChoose(pos, data.get(pos).getTitle());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
