/*
 * Checked exception signalling that a module's free-use period has expired, carrying only a
 * message.
 */
package me.tallaro.android.bydeal.base.network.exception;

/**
 * 当前模块免费使用期已过期
 */
public class ModulesFreeUseExpiredException extends Exception {
    public ModulesFreeUseExpiredException(String message) {
        super(message);
    }
}
