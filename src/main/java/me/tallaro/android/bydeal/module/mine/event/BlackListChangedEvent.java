/*
 * An event that carries one long value about a change to the blacklist, set at construction and
 * read-only afterwards.
 */
package me.tallaro.android.bydeal.module.mine.event;

public class BlackListChangedEvent {
    private long    value;

    public BlackListChangedEvent(long value) {
        this.value = value;

    }



    public long getValue() {
        return value;
    }

}
