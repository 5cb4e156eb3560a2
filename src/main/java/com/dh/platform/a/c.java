package com.dh.platform.a;

import com.dh.platform.entities.DHPlatformOrderResult;

/**
 * Answer of the DH server's order creation.
 */
public interface c {
    void onResult(DHPlatformOrderResult orderResult);

    /**
     * errorNo is the HTTP status, or -1 when no readable answer came.
     */
    void onFailed(int errorNo, String strMsg);
}
