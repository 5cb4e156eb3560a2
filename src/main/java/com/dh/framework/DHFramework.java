package com.dh.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Gives the app's configuration, read from the manifest's meta-data.
 */
public class DHFramework {

    /**
     * Created when the class loads, so getInstance never returns null and needs no lock.
     */
    private static DHFramework mDHFramework = new DHFramework();
    private Conf mConf;

    private DHFramework() {}

    public static DHFramework getInstance() {
        return mDHFramework;
    }

    /**
     * Synchronized so that two first calls build one Conf; later calls return it whatever context
     * they pass.
     */
    public synchronized Conf getConf(Context context) {
        if (mConf == null) {
            mConf = new Conf(context);
        }
        return mConf;
    }

    public static class Conf {
        /**
         * The manifest's meta-data, each value as a string: Android types an all-digit value as an
         * int, which getString would not return.
         */
        public final Bundle DATA = new Bundle();

        Conf(Context context) {
            try {
                Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA).metaData;
                for (String key : metaData.keySet()) {
                    // A null value is stored as the string "null".
                    DATA.putString(key, String.valueOf(metaData.get(key)));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Rethrown unchecked so callers of getConf need not handle it.
                throw new IllegalStateException(e);
            }
        }
    }
}
