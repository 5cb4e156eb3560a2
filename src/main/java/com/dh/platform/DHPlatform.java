/*
 * Keeps one DHSDKCfg in a static single instance, so every caller of getSDKCfg sends its login and
 * order requests through the same object.
 */
package com.dh.platform;

import com.dh.platform.a.DHSDKCfg;

/**
 * Entry to the DH platform server's requests.
 */
public class DHPlatform {

    private static DHPlatform mDHPlatform = new DHPlatform();
    private DHSDKCfg mSDKCfg = new DHSDKCfg();

    private DHPlatform() {}

    public static DHPlatform getInstance() {
        return mDHPlatform;
    }

    public DHSDKCfg getSDKCfg() {
        return mSDKCfg;
    }
}
