package com.dh.framework.exception;

import android.util.Log;

/**
 * Wraps an SDK failure so that it can be logged where it is caught.
 */
public class DHException extends Exception {

    public DHException(Throwable cause) {
        super(cause);
    }

    /**
     * Logs under the SDK tag, with this stack trace and the wrapped cause.
     */
    public void log() {
        Log.e(com.dh.logsdk.log.Log.TAG, "DHException", this);
    }
}
