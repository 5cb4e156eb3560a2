package com.dh.logsdk.log;

/**
 * SDK log, written to android.util.Log under one tag.
 */
public class Log {
    /**
     * DHException logs under this tag too, so one filter shows every SDK line.
     */
    public static final String TAG = "DHSDK";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }
}
