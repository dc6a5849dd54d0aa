/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation): the horizontal slide that
 * the app's base fragments ask for. The project ships no slide animations and runs under
 * Robolectric, so this animator carries none: fragments appear and disappear at once.
 */
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
    public DefaultHorizontalAnimator() {
        super(0, 0, 0, 0);
    }
}
