/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation): the callback that
 * Fragmentation.builder().handleException(...) installs. The stand-in hands it the faults of its
 * fragment transactions (a commit after the state was saved, a popTo target that is not in the
 * stack) instead of throwing them.
 */
package me.yokeyword.fragmentation.helper;

public interface ExceptionHandler {
    void onException(Exception e);
}
