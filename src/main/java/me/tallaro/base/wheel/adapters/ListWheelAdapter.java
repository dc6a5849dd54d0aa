package me.tallaro.base.wheel.adapters;

import android.content.Context;

import java.util.List;

/**
 * Wheel items from a list. The adapter reads the list it was given, so changes the caller makes
 * to that list show at the next redraw; setItems hands it another list and redraws the wheel.
 */
public class ListWheelAdapter<T> extends AbstractWheelTextAdapter {

    private List<T> items;

    public ListWheelAdapter(Context context, List<T> items) {
        super(context);
        this.items = items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataChangedEvent();
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        if (items == null || index < 0 || index >= items.size() || items.get(index) == null) {
            return "";
        }
        T item = items.get(index);
        return item instanceof CharSequence ? (CharSequence) item : item.toString();
    }
}
