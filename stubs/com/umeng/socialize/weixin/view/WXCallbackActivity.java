/*
 * Stand-in for Umeng share's WeChat callback activity, whose share SDK no registry serves: it takes
 * WeChat's callback intent and finishes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("WXCallbackActivity", "WeChat callback: " + getIntent());
        finish();
    }
}
