package com.dh.platform.a;

import com.dh.platform.entities.DHPlatformLoginResult;

/**
 * Answer of the DH server's login verification.
 */
public interface b {
    void onResult(DHPlatformLoginResult dhsdkResult);

    /**
     * errorNo is the HTTP status, or -1 when no readable answer came.
     */
    void onFailed(int errorNo, String strMsg);
}
