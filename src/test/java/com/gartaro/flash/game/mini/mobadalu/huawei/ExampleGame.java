/*
 * Walks through a game's whole session with the Huawei channel in one run: it starts DHServer on
 * the manifest's port, signs a player in on the HMS stub, then calls init, setGameUserInfo, login,
 * pay, the lifecycle hooks, logout and exit, and sets up the WeChat callback activity. Each
 * callback prints its answer and adds to a counter; awaitAnswer uses that counter to wait for the
 * answers that come back through the server.
 */
package com.gartaro.flash.game.mini.mobadalu.huawei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import com.dh.callback.IDHSDKCallback;
import com.dh.framework.DHFramework;
import com.dh.platform.channel.huawei.DHPlatform2huawei;
import com.dh.platform.entities.DHPlatformGameUserInfo;
import com.dh.platform.entities.DHPlatformPayInfo;
import com.dh.server.DHServer;
import com.gartaro.flash.game.mini.mobadalu.huawei.wxapi.WXEntryActivity;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.hms.support.api.entity.game.GameUserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays a game's part: drives every job of the Huawei channel, with the stand-ins of stubs/, and
 * prints each answer. Run it with {@code mvn -q test -Dtest=ExampleGame}.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    /**
     * Total callbacks so far, counted across the run rather than per call.
     */
    private int answers;

    private final IDHSDKCallback callback = new IDHSDKCallback() {
        @Override
        public void onDHSDKResult(int operation, int status, String data) {
            answers++;
            System.out.println("onDHSDKResult(" + operation + ", " + status + ", " + data + ")");
        }
    };

    /** Idles the UI thread until the server's answer has come back, ten seconds at most. */
    private void awaitAnswer(int count) throws InterruptedException {
        // count is a running total: login is awaited with 2 and pay with 3. The loop gives up
        // after about ten seconds without failing, and the run goes on.
        for (int i = 0; i < 1000 && answers < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void play() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String serverUrl = DHFramework.getInstance().getConf(activity).DATA.getString("dh_serverUrl");
        DHServer server = new DHServer(Uri.parse(serverUrl).getPort());
        // Signing in before any login leaves no saved login handler, so no account change fires.
        HMSAgent.Game.signIn(new GameUserData("890086000300123", "Ann", 1));
        DHPlatform2huawei platform = DHPlatform2huawei.getInstance();

        platform.init(activity, callback);
        DHPlatformGameUserInfo role = new DHPlatformGameUserInfo();
        role.setAreaName("S1");
        role.setRoleLevel(30);
        role.setRoleName("Knight");
        role.setUserGuild("Lions");
        platform.setGameUserInfo(activity, "enterServer", role);
        platform.login(activity, callback);
        awaitAnswer(2);
        DHPlatformPayInfo payInfo = new DHPlatformPayInfo();
        payInfo.setPrice(600);
        payInfo.setProName("60 gems");
        // Pay stays at the stub's default cancelled answer, so a failure is printed here.
        platform.pay(activity, payInfo, callback);
        awaitAnswer(3);
        platform.onPause(activity);
        System.out.println("onPause: float window shown " + HMSAgent.Game.floatWindowShown);
        platform.onResume(activity);
        System.out.println("onResume: float window shown " + HMSAgent.Game.floatWindowShown);
        platform.logout(activity, callback);
        platform.exit(activity, callback);
        platform.onDestroy(activity);
        System.out.println("onDestroy: HMS connected " + HMSAgent.connected);
        WXEntryActivity wxEntry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        System.out.println("WXEntryActivity: started, finishing " + wxEntry.isFinishing());
        // Stopping frees the port for later runs.
        server.stop();
    }
}
