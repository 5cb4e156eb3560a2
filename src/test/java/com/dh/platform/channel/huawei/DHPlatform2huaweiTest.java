/*
 * Robolectric tests that drive the Huawei channel adapter against an in-process DHServer and the
 * HMSAgent stub's static state. setUp builds an activity, starts the server on the port of the
 * manifest's dh_serverUrl, signs any player out and makes payments answer cancelled; tearDown
 * stops the server. Each callback appends "operation|status|data" to results. Answers that pass
 * through the server come back by runOnUiThread, so awaitResult idles the main looper until one
 * arrives, while synchronous answers are read straight from results.
 */
package com.dh.platform.channel.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;

import com.dh.framework.DHFramework;
import com.dh.platform.entities.DHPlatformGameUserInfo;
import com.dh.platform.entities.DHPlatformPayInfo;
import com.dh.server.DHServer;
import com.gartaro.flash.game.mini.mobadalu.huawei.wxapi.WXEntryActivity;
import com.google.gson.JsonParser;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DHPlatform2huaweiTest {
    /**
     * HMSAgent's fields are static and outlive each test, which is why setUp resets the signed-in
     * player and the pay code every time.
     */
    private final DHPlatform2huawei platform = DHPlatform2huawei.getInstance();
    private final List<String> results = new ArrayList<>();
    private Activity activity;
    private DHServer server;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        String serverUrl = DHFramework.getInstance().getConf(activity).DATA.getString("dh_serverUrl");
        server = new DHServer(Uri.parse(serverUrl).getPort());
        // With null no player is signed in, and no account change fires because the new user is
        // null.
        HMSAgent.Game.signIn(null);
        HMSAgent.Pay.retCode = HMSAgent.Pay.CANCELED;
    }

    @After
    public void tearDown() {
        // Stopping at once frees the port so the next setUp can bind it again.
        server.stop();
    }

    /** Idles the UI thread until the background request's answer arrives, ten seconds at most. */
    private String awaitResult() throws InterruptedException {
        // 1000 rounds of 10 ms give about ten seconds; each round runs whatever runOnUiThread has
        // queued on the main looper.
        for (int i = 0; i < 1000 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one answer is expected, so a missing or duplicated callback fails here.
        assertEquals(1, results.size());
        return results.remove(0);
    }

    private void login() {
        platform.login(activity, (operation, status, data) -> results.add(operation + "|" + status + "|" + data));
    }

    private void pay() {
        DHPlatformPayInfo payInfo = new DHPlatformPayInfo();
        // 600 fen, which payPlacesOrderAndPaysWithHms expects to reach HMS as the amount "6.00".
        payInfo.setPrice(600);
        payInfo.setProName("60 gems");
        platform.pay(activity, payInfo, (operation, status, data) -> results.add(operation + "|" + status + "|" + data));
    }

    @Test
    public void initReportsOk() {
        platform.init(activity, (operation, status, data) -> results.add(operation + "|" + status + "|" + data));
        // Init is expected to answer synchronously, so results is read without waiting.
        assertEquals("0|0|init ok", results.get(0));
    }

    @Test
    public void loginReportsAccountVerifiedByServer() throws Exception {
        HMSAgent.Game.signIn(new GameUserData("p42", "Ann", 1));
        login();
        String result = awaitResult();
        assertTrue(result, result.startsWith("1|0|"));
        // substring(4) drops the "1|0|" prefix, leaving the JSON data; the stub server answers uid
        // "hw_" plus the playerId, so "hw_p42" shows the server took part.
        assertEquals("hw_p42", JsonParser.parseString(result.substring(4)).getAsJsonObject().get("uid").getAsString());
    }

    @Test
    public void loginFailures() throws Exception {
        // No player is signed in, so the stub's login answers NOT_SIGNED_IN and a failure is
        // expected at once.
        login();
        assertTrue(results.get(0), results.remove(0).startsWith("1|1|"));

        HMSAgent.Game.signIn(new GameUserData("p1", "Guest", 0));
        login();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // A player whose isAuth is 0 is expected to produce no answer at all, checked after 200 ms
        // and one idle.
        assertTrue(results.isEmpty());

        HMSAgent.Game.signIn(new GameUserData("p2", "Bob", 1));
        results.clear();
        server.stop();
        // With the server stopped the request fails and a login failure is expected through the UI
        // thread.
        login();
        assertTrue(awaitResult().startsWith("1|1|"));
    }

    @Test
    public void signingInAnotherPlayerReportsAccountChange() throws Exception {
        HMSAgent.Game.signIn(new GameUserData("p1", "Ann", 1));
        login();
        awaitResult();
        HMSAgent.Game.signIn(new GameUserData("p2", "Bob", 1));
        // awaitResult removed the login answer, so index 0 holds the operation 4 answer, expected
        // synchronously once the stub calls onChange on the saved login handler.
        assertTrue(results.get(0), results.get(0).startsWith("4|0|"));
    }

    @Test
    public void setGameUserInfoReachesHms() {
        DHPlatformGameUserInfo info = new DHPlatformGameUserInfo();
        info.setAreaName("S1");
        info.setRoleLevel(30);
        info.setRoleName("Knight");
        info.setUserGuild("Lions");
        platform.setGameUserInfo(activity, "enterServer", info);
        // The role is expected in HMS's player info: area as given, level 30 as the string "30",
        // guild in sociaty.
        assertEquals("S1", HMSAgent.Game.playerInfo.area);
        assertEquals("30", HMSAgent.Game.playerInfo.rank);
        assertEquals("Knight", HMSAgent.Game.playerInfo.role);
        assertEquals("Lions", HMSAgent.Game.playerInfo.sociaty);
    }

    @Test
    public void payPlacesOrderAndPaysWithHms() throws Exception {
        pay();
        // retCode is still CANCELED from setUp, so the payment is expected to fail.
        assertEquals("2|1|pay fail", awaitResult());
        PayReq req = HMSAgent.Pay.lastPayReq;
        // The stub server's order ids start with "DH", and its sig is a 64-character SHA-256 hex
        // string, so these checks show the order's id and sig reach the PayReq; its url should be
        // the server's notify URL on localhost.
        assertTrue(req.requestId, req.requestId.startsWith("DH"));
        assertEquals(req.requestId, req.extReserved);
        assertEquals(64, req.sign.length());
        assertTrue(req.url, req.url.startsWith("http://localhost:"));
        assertEquals("6.00", req.amount);
        assertEquals("60 gems", req.productName);
        assertEquals("100234567", req.applicationID);
        assertEquals("890086000", req.merchantId);

        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, so an amount formatted by the default
        // locale would read "6,00"; the finally block restores the locale for other tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            pay();
            awaitResult();
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("6.00", HMSAgent.Pay.lastPayReq.amount);
    }

    @Test
    public void payOutcomes() throws Exception {
        HMSAgent.Pay.retCode = 0;
        pay();
        assertEquals("2|0|pay success", awaitResult());

        // Code 30002 is expected to pass through a fixed message rather than "pay fail".
        HMSAgent.Pay.retCode = 30002;
        pay();
        assertEquals("2|1|需要查询订单状态", awaitResult());

        server.stop();
        pay();
        // With the server stopped the order request fails, and DHSDKCfg's message starting "server
        // unreachable" is expected as the pay failure.
        assertTrue(awaitResult().startsWith("2|1|server unreachable"));
    }

    @Test
    public void logoutAndExitReportOk() {
        platform.logout(activity, (operation, status, data) -> results.add(operation + "|" + status));
        platform.exit(activity, (operation, status, data) -> results.add(operation + "|" + status));
        // Both answers are expected synchronously and in call order.
        assertEquals(List.of("3|0", "5|0"), results);
    }

    @Test
    public void pauseHidesResumeShowsFloatWindowAndDestroyReleasesHms() {
        platform.init(activity, (operation, status, data) -> {});
        // Resuming first makes floatWindowShown true, so the false after onPause proves that
        // pausing hides the window.
        platform.onResume(activity);
        platform.onPause(activity);
        assertFalse(HMSAgent.Game.floatWindowShown);
        platform.onResume(activity);
        assertTrue(HMSAgent.Game.floatWindowShown);
        platform.onDestroy(activity);
        assertFalse(HMSAgent.connected);
    }

    @Test
    public void weChatCallbackActivityIsExportedAndFinishes() throws Exception {
        // Looks up the manifest entry named by the app's package plus ".wxapi.WXEntryActivity",
        // the name WeChat calls back to, which must therefore be exported.
        ActivityInfo info = activity.getPackageManager().getActivityInfo(
                new ComponentName(activity, activity.getPackageName() + ".wxapi.WXEntryActivity"), 0);
        assertTrue(info.exported);
        // The callback activity is expected to finish itself as soon as it is set up.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }
}
