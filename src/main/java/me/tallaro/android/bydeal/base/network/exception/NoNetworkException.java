/*
 * IOException subtype for a missing network, so code declared to throw IOException can throw it.
 */
package me.tallaro.android.bydeal.base.network.exception;

import java.io.IOException;

public class NoNetworkException extends IOException {


    public NoNetworkException(String message) {
        super(message);
    }
}
