/*
 * Stand-in for the ChipsLayoutManager library (com.beloo.widget.chipslayoutmanager): gives each
 * chip its gravity inside its row. Written from the app's calls.
 */
package com.beloo.widget.chipslayoutmanager.gravity;

/** The gravity of the item at a position within its row (its vertical part places it in the row). */
public interface IChildGravityResolver {
    int getItemGravity(int position);
}
