/*
 * Empty activity that takes all its WeChat callback handling from the Umeng social library's
 * WXCallbackActivity.
 */
package com.gartaro.flash.game.mini.mobadalu.huawei.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
