/*
 * Builds a ChipsLayoutManager by passing Gravity.TOP, a resolver that gives every item
 * Gravity.LEFT, and fixed builder flags and counts.
 */
package me.tallaro.android.bydeal.base.util;

import android.content.Context;
import android.view.Gravity;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

public class LayoutManagerHelper {
    public  static ChipsLayoutManager getLayoutManager(Context context) {
       // Returns a new manager per call. A RecyclerView layout manager can be attached to only one
       // list, so each list needs its own.
       return  ChipsLayoutManager.newBuilder(context)
               .setChildGravity(Gravity.TOP)
               .setScrollingEnabled(true)
               .setMaxViewsInRow(10)
               .setGravityResolver(new IChildGravityResolver() {
                   @Override public int getItemGravity(int position) {
                       return Gravity.LEFT; //every item is aligned left
                   }
               })
               .setOrientation(ChipsLayoutManager.HORIZONTAL)
               .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
               .withLastRow(true)
               .build();
    }

    public static ChipsLayoutManager getFlowLayoutManager(Context context) {
        return getLayoutManager(context);
    }
}
