package com.dh.platform;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;
import com.dh.platform.entities.DHPlatformGameUserInfo;
import com.dh.platform.entities.DHPlatformPayInfo;

/**
 * Base of each channel adapter. A channel does init, login and pay; logout and exit need no
 * channel call and are answered here.
 */
public abstract class IDHPlatformUnion {

    public abstract String sdkVersion();

    public abstract void setGameUserInfo(Activity activity, String strType, DHPlatformGameUserInfo gameUserInfo);

    public abstract void init(Activity activity, IDHSDKCallback dhsdkCallback);

    public abstract void login(Activity activity, IDHSDKCallback dhsdkCallback);

    public abstract void pay(Activity activity, DHPlatformPayInfo dhsdkPayInfo, IDHSDKCallback dhsdkCallback);

    /**
     * Answers on the caller's thread before returning, with no channel call.
     */
    public void logout(Activity activity, IDHSDKCallback dhsdkCallback) {
        dhsdkCallback.onDHSDKResult(3, 0, "logout ok");
    }

    public void exit(Activity activity, IDHSDKCallback dhsdkCallback) {
        dhsdkCallback.onDHSDKResult(5, 0, "exit ok");
    }

    /**
     * Lifecycle hooks do nothing here, so a channel overrides only those it needs.
     */
    public void onPause(Activity activity) {}

    public void onResume(Activity activity) {}

    public void onDestroy(Activity activity) {}
}
