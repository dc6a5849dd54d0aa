/*
 * Checked exception reporting an expired login session; it carries just the given message.
 */
package me.tallaro.android.bydeal.base.network.exception;

/**
 * SESSION 登陆过期异常
 */
public class SessionTimeException extends Exception {
    public SessionTimeException(String message) {
        super(message);
    }
}
