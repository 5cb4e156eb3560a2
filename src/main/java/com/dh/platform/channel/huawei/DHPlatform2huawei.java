/*
 * Connects the game SDK's platform interface to the HMS agent. A single shared instance connects
 * HMS on init and signs players in through HMS game login, then passes the signed login data to
 * the SDK config before reporting a result. Payment first creates an order through the same
 * config, then sends an HMS pay request built from that order. Each public entry point overwrites
 * the stored Activity and IDHSDKCallback, and every asynchronous handler reports through those
 * fields, so results go to the most recently registered callback. setGameUserInfo must run before
 * pay for role data to reach the order.
 */
package com.dh.platform.channel.huawei;

import android.app.Activity;
import android.os.Bundle;

import com.dh.callback.IDHSDKCallback;
import com.dh.framework.DHFramework;
import com.dh.framework.exception.DHException;
import com.dh.framework.utils.DHTextUtils;
import com.dh.logsdk.log.Log;
import com.dh.platform.DHPlatform;
import com.dh.platform.IDHPlatformUnion;
import com.dh.platform.a.b;
import com.dh.platform.a.c;
import com.dh.platform.entities.DHPlatformGameUserInfo;
import com.dh.platform.entities.DHPlatformLoginResult;
import com.dh.platform.entities.DHPlatformOrderResult;
import com.dh.platform.entities.DHPlatformPayInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.game.handler.SaveInfoHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;

import java.util.Locale;

public class DHPlatform2huawei extends IDHPlatformUnion {

    /**
     * Created eagerly when the class loads; with the private constructor below, getInstance is the
     * only way to reach an instance.
     */
    private static DHPlatform2huawei mDHPlatform2huawei = new DHPlatform2huawei();
    /**
     * Set again by each entry point and cleared only in onDestroy; the order callback in pay hands
     * this field, not its own parameter, to startPay.
     */
    private Activity mActivity;
    private IDHSDKCallback mDhsdkCallback;
    /**
     * Holds the role info from the latest setGameUserInfo call; it stays null until then, and pay
     * attaches it to the order as it is.
     */
    private DHPlatformGameUserInfo gameUserInfo = null;
    /**
     * Written only by startPay, which loads the config bundle into it.
     */
    private Bundle bundle;

    private DHPlatform2huawei() {}

    public static DHPlatform2huawei getInstance() {
        return mDHPlatform2huawei;
    }

    @Override
    public String sdkVersion() {
        // A fixed string, not read from configuration.
        return "2.6.0.301";
    }

    @Override
    public void setGameUserInfo(final Activity activity,String strType, DHPlatformGameUserInfo gameUserInfo) {
        // The info is stored before conversion, so pay can still use it even if the HMS save
        // fails.
        this.gameUserInfo = gameUserInfo;
        GamePlayerInfo gpi = new GamePlayerInfo();
        gpi.area = gameUserInfo.getAreaName();
        // String concatenation turns the role level into text, e.g. a level of 35 becomes "35".
        gpi.rank = ""+gameUserInfo.getRoleLevel();
        gpi.role = gameUserInfo.getRoleName();
        gpi.sociaty = gameUserInfo.getUserGuild();
        // The save result is only logged and never reaches the game callback.
        HMSAgent.Game.savePlayerInfo(gpi, new SaveInfoHandler() {
            @Override
            public void onResult(int retCode) {
                Log.d("game savePlayerInfo: onResult=" + retCode);
            }
        });
    }

    @Override
    public void init(final Activity activity, IDHSDKCallback dhsdkCallback) {
        mActivity = activity;
        mDhsdkCallback = dhsdkCallback;
        // The connect call is asynchronous and its result is only logged; init reports success on
        // the next lines without waiting for onConnect.
        HMSAgent.connect(activity, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                Log.d("HMS connect end:" + rst);
            }
        });
        HMSAgent.checkUpdate(activity);
        mDhsdkCallback.onDHSDKResult(0, 0, "init ok");
    }

    @Override
    public void login(final Activity activity, IDHSDKCallback dhsdkCallback) {
        mActivity = activity;
        mDhsdkCallback = dhsdkCallback;
        Log.d("do login");
        // Passed as the second argument to HMS login.
        int authType = 1;
        HMSAgent.Game.login(new LoginHandler() {
            @Override
            public void onResult(int retCode, GameUserData userData) {
                // Success needs both retCode 0 and a non-null userData; any other combination is
                // reported as login failure, with the code in the message.
                if (retCode == 0 && userData != null) {
                    Log.d("game login: onResult: retCode=" + retCode + "  user=" + userData.getDisplayName()
                            + "|" + userData.getPlayerId() + "|" + userData.getIsAuth() + "|" + userData.getPlayerLevel());
                    // The flow continues to doLogin only when isAuth equals 1.
                    if (userData.getIsAuth() == 1) {
                        doLogin(userData);
                    }
                } else {
                    Log.d("game login: onResult: retCode=" + retCode);

                    mDhsdkCallback.onDHSDKResult(1, 1, "game login: onResult: retCode=" + retCode);
                }
            }

            @Override
            public void onChange() {
                // An account change is reported with operation code 4 and status 0, separate from
                // the login result codes.
                mDhsdkCallback.onDHSDKResult(4, 0, "帐号登录发生变化，需要重新登录");
            }
        }, authType);
    }

    /**
     * Packs the HMS timestamp, player id and auth sign into JSON with an empty appId and hands it
     * to the config along with mActivity. On onResult the login result is serialized with Gson and
     * reported as (1, 0, json). A serialization exception is logged and reported as (1, 1);
     * onFailed passes its message through as (1, 1).
     */
    private void doLogin(GameUserData userResult) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ts", userResult.getTs());
        jsonObject.addProperty("playerId", userResult.getPlayerId());
        jsonObject.addProperty("gameAuthSign", userResult.getGameAuthSign());
        jsonObject.addProperty("appId", "");
        DHPlatform.getInstance().getSDKCfg().a(mActivity, jsonObject, new b() {
            @Override
            public void onResult(DHPlatformLoginResult dhsdkResult) {
                Gson gson = new Gson();
                try {
                    String result = gson.toJson(dhsdkResult);
                    mDhsdkCallback.onDHSDKResult(1, 0, result);
                } catch (Exception e) {
                    new DHException(e).log();
                    mDhsdkCallback.onDHSDKResult(1, 1, "login exception:" + e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailed(int errorNo, String strMsg) {
                mDhsdkCallback.onDHSDKResult(1, 1, strMsg);
            }
        });
    }

    @Override
    public void pay(final Activity activity, final DHPlatformPayInfo dhsdkPayInfo, IDHSDKCallback dhsdkCallback) {
        mActivity = activity;
        mDhsdkCallback = dhsdkCallback;
        // Both ids come from the framework config bundle under the keys read below; cpid fills
        // both userID and merchantId.
        Bundle bundle = DHFramework.getInstance().getConf(mActivity).DATA;
        // Attaches the stored role info, which is null if setGameUserInfo was never called.
        dhsdkPayInfo.setGameUserInfo(gameUserInfo);
        String appid = bundle.getString("huawei_appId");
        String cpid = bundle.getString("huawei_cpId");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userID", cpid);
        jsonObject.addProperty("merchantId", cpid);
        jsonObject.addProperty("applicationID", appid);
        // Formatted the same way as the amount in startPay.
        double price = DHTextUtils.priceFenToYuan(dhsdkPayInfo.getPrice());
        jsonObject.addProperty("amount", String.format(Locale.US, "%.2f", price));
        jsonObject.addProperty("productName", dhsdkPayInfo.getProName());
        jsonObject.addProperty("requestId", "");
        jsonObject.addProperty("country", "CN");
        jsonObject.addProperty("currency", "CNY");
        jsonObject.addProperty("sdkChannel", "3");
        jsonObject.addProperty("urlVer", "2");
        jsonObject.addProperty("url", "");
        jsonObject.addProperty("productDesc", dhsdkPayInfo.getProName());
        jsonObject.addProperty("expireTime", "");
        jsonObject.addProperty("partnerIDs", "");
        jsonObject.addProperty("validTime", "");
        jsonObject.addProperty("sdkVersion", "1");
        // The memo JSON mirrors the later PayReq fields, but requestId and url are still empty,
        // since no order exists yet.
        dhsdkPayInfo.setSdk_memo(jsonObject.toString());
        // Order creation comes first; onResult continues to startPay with the stored Activity, and
        // onFailed is reported as (2, 1).
        DHPlatform.getInstance().getSDKCfg().a(activity, dhsdkPayInfo, new c() {

            @Override
            public void onResult(DHPlatformOrderResult orderResult) {
                startPay(mActivity, dhsdkPayInfo, orderResult);
            }

            @Override
            public void onFailed(int errorNo, String strMsg) {
                mDhsdkCallback.onDHSDKResult(2, 1, strMsg);
            }
        });
    }

    private void startPay(Activity activity, DHPlatformPayInfo dhsdkPayInfo, DHPlatformOrderResult orderResult) {
        bundle = DHFramework.getInstance().getConf(mActivity).DATA;
        // The amount is taken from the order result's price, not the requested price. %.2f always
        // gives two decimals, e.g. 6.0 becomes "6.00", with a point whatever the default locale.
        double price = DHTextUtils.priceFenToYuan(orderResult.getPrice());
        String appid = bundle.getString("huawei_appId");
        String cpid = bundle.getString("huawei_cpId");
        PayReq payReq = new PayReq();
        payReq.productName = orderResult.getProName();
        Log.d(payReq.productName);
        payReq.productDesc = orderResult.getProName();
        Log.d(payReq.productDesc);
        payReq.merchantId = cpid;
        Log.d(payReq.merchantId);
        payReq.applicationID = appid;
        Log.d(payReq.applicationID);
        payReq.amount = String.format(Locale.US, "%.2f", price);
        Log.d(payReq.amount);
        // The same order id fills both requestId and extReserved.
        payReq.requestId = orderResult.getDh_order();
        Log.d(payReq.requestId);
        payReq.country = "CN";
        Log.d(payReq.country);
        payReq.currency = "CNY";
        Log.d(payReq.currency);
        payReq.sdkChannel = 3;
        Log.d(payReq.sdkChannel + "");
        payReq.urlVer = "2";
        Log.d(payReq.urlVer);
        // The notify address and the signature below both come from the order result; the request
        // is not signed here.
        payReq.url = orderResult.getNotify_url();
        Log.d(payReq.url);
        payReq.merchantName = "示例商户";
        Log.d(payReq.merchantName);
        payReq.serviceCatalog = "X6";
        Log.d(payReq.serviceCatalog);
        payReq.extReserved = orderResult.getDh_order();
        Log.d(payReq.extReserved);
        payReq.sign = orderResult.getSig();
        Log.d(payReq.sign);
        Log.d("支付参数:" + payReq.toString());
        Log.d("sign1:" + orderResult.getSig());
        // All three non-success branches report status 1 and differ only in their message text, so
        // a caller must read the message to tell an unknown result from a failure.
        HMSAgent.Pay.pay(payReq, new PayHandler() {
            @Override
            public void onResult(int retCode, PayResultInfo payInfo) {
                if (retCode == 0 && payInfo != null) {
                    Log.d("game pay: onResult: pay success");
                    mDhsdkCallback.onDHSDKResult(2, 0, "pay success");
                } else if (retCode == -1005 || retCode == 30002 || retCode == 30005) {
                    // result unknown: the order status has to be queried
                    mDhsdkCallback.onDHSDKResult(2, 1, "需要查询订单状态");
                } else {
                    Log.d("game pay: onResult: pay fail=" + retCode);
                    mDhsdkCallback.onDHSDKResult(2, 1, "pay fail");
                }
            }
        });
    }
    @Override
    public void logout(final Activity activity, IDHSDKCallback dhsdkCallback) {
        mActivity = activity;
        mDhsdkCallback = dhsdkCallback;
        // Stores the references, then leaves all logout behaviour to the base class.
        super.logout(activity, dhsdkCallback);
    }

    @Override
    public void exit(final Activity activity, IDHSDKCallback dhsdkCallback) {
        mActivity = activity;
        mDhsdkCallback = dhsdkCallback;
        // Same pattern as logout: store the references, then delegate to the base class.
        super.exit(activity, dhsdkCallback);
    }

    @Override
    public void onDestroy(Activity activity) {
        // References are dropped before HMSAgent.destroy is called; any handler that fires later
        // reads these cleared fields.
        mActivity = null;
        mDhsdkCallback = null;
        HMSAgent.destroy();
    }

    @Override
    public void onPause(final Activity activity) {
        // Hiding on pause and showing on resume tie the HMS float window to the Activity's
        // foreground state.
        HMSAgent.Game.hideFloatWindow(activity);
    }

    @Override
    public void onResume(final Activity activity) {
        HMSAgent.Game.showFloatWindow(activity);
    }
}
