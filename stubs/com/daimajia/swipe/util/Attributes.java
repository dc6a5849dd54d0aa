/*
 * Stand-in for the AndroidSwipeLayout library (com.daimajia.swipe): the item manager's modes.
 * Written from the app's calls.
 */
package com.daimajia.swipe.util;

public class Attributes {
    /** Single: opening a row closes the others. Multiple: any number of rows may be open. */
    public enum Mode {
        Single, Multiple
    }
}
