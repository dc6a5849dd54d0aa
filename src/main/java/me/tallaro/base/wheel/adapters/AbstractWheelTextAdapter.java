/*
 * Base of text wheel adapters: subclasses give the item count and each item's text, and getItem
 * builds or reuses a view and writes that text into it. A WheelView registers an observer here.
 * notifyDataChangedEvent tells that observer of changes, and both resource setters call it, so the
 * wheel drops views built with the old resources.
 */
package me.tallaro.base.wheel.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Items of a WheelView as text. Each item is a view inflated from the item resource (or a plain
 * TextView when none is set) whose text view (the item text resource, or the view itself) shows
 * getItemText.
 */
public abstract class AbstractWheelTextAdapter {

    protected final Context context;
    /**
     * 0 means no item layout is set, and getItem then builds a centred TextView in code.
     */
    private int itemResourceId;
    /**
     * 0 means the item view itself is expected to show the text.
     */
    private int itemTextResourceId;
    private final DataSetObservable observable = new DataSetObservable();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
        notifyDataChangedEvent();
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
        notifyDataChangedEvent();
    }

    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = convertView;
        // A convert view that is passed back is reused as it is; only a null one leads to
        // inflating or building a new view.
        if (view == null) {
            if (itemResourceId != 0) {
                view = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
            } else {
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.DKGRAY);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
                tv.setPadding(0, pad, 0, pad);
                view = tv;
            }
        }
        // If the id finds no view, or a view that is no TextView, the text is not set and the item
        // keeps whatever it showed before.
        View textView = itemTextResourceId != 0 ? view.findViewById(itemTextResourceId) : view;
        if (textView instanceof TextView) {
            // A null text is shown as an empty string.
            CharSequence text = getItemText(index);
            ((TextView) textView).setText(text != null ? text : "");
        }
        return view;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /**
     * Subclasses call this after their data changes, so that an attached wheel re-measures and
     * redraws.
     */
    protected void notifyDataChangedEvent() {
        observable.notifyChanged();
    }
}
