/*
 * Checked exception reporting a session conflict; it holds only the message passed in.
 */
package me.tallaro.android.bydeal.base.network.exception;

/**
 * SESSION 冲突异常
 */
public class SessionConfictException extends Exception {
    public SessionConfictException(String message) {
        super(message);
    }
}
