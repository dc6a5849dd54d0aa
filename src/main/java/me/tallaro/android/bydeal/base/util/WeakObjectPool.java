/*
 * A fixed-capacity LIFO stack of weak references for reusing objects: push stores at the slot
 * above top and pop returns and clears the top slot. Because entries are weak, pop can return null
 * once the object has been garbage collected, and push returns false when every slot is taken.
 */
package me.tallaro.android.bydeal.base.util;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

@SuppressWarnings({"synchronized", "unchecked"})
public class WeakObjectPool<T> {

    private WeakReference<T>[] items;
    private int top = -1;
    private int size;

    /**取对象池*/
    public synchronized T pop() {

        T t;
        if (-1 == top || top > items.length) {

            t = null;
        } else {
            t = items[top].get();
            items[top] = null;
            top -= 1;
        }
        return t;
    }

    /**放入对象池*/
    public synchronized boolean push(T t) {

        if (-1 == top || top < items.length - 1) {

            top += 1;
            items[top] = new WeakReference<>(t);
            return true;
        }

        return false;
    }

    /**
     * constructor
     *
     * @param size size
     */
    public WeakObjectPool(int size) {

        this.size = size;
        items = (WeakReference<T>[]) Array.newInstance(WeakReference.class, size);
    }

    public WeakObjectPool() {
        this(5);
    }
}
