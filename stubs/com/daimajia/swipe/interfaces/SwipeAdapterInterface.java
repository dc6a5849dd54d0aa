/*
 * Stand-in for the AndroidSwipeLayout library (com.daimajia.swipe): what an adapter tells the
 * item manager. Written from the app's calls.
 */
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {
    /** The id of the SwipeLayout inside the row at position. */
    int getSwipeLayoutResourceId(int position);
}
