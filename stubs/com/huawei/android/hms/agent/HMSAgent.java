/*
 * Stand-in for Huawei's HMS Agent, the HMS sign-in and billing service, which no registry serves.
 * A run signs a player in with Game.signIn; Pay answers unpaid unless a test sets Pay.retCode. It
 * keeps the saved player info, whether the float window shows and the last PayReq for a run to read.
 */
package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.game.handler.SaveInfoHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;

public final class HMSAgent {
    public static boolean connected;

    public static void connect(Activity activity, ConnectHandler handler) {
        connected = true;
        handler.onConnect(0);
    }

    public static void checkUpdate(Activity activity) {}

    public static void destroy() {
        connected = false;
    }

    public static final class Game {
        /** The code login answers while no player is signed in. */
        public static final int NOT_SIGNED_IN = -1;
        public static GamePlayerInfo playerInfo;
        public static boolean floatWindowShown;
        private static GameUserData player;
        private static LoginHandler loginHandler;

        /** Signs a player in, or out with null; another player is an account change for the last login. */
        public static void signIn(GameUserData user) {
            boolean changed = player != null && user != null && loginHandler != null;
            player = user;
            if (changed) {
                loginHandler.onChange();
            }
        }

        public static void login(LoginHandler handler, int forceLogin) {
            loginHandler = handler;
            handler.onResult(player == null ? NOT_SIGNED_IN : 0, player);
        }

        public static void savePlayerInfo(GamePlayerInfo info, SaveInfoHandler handler) {
            playerInfo = info;
            handler.onResult(0);
        }

        public static void showFloatWindow(Activity activity) {
            floatWindowShown = true;
        }

        public static void hideFloatWindow(Activity activity) {
            floatWindowShown = false;
        }
    }

    public static final class Pay {
        /** The code the user cancelling a payment gives. */
        public static final int CANCELED = 30000;
        /** The answer to each payment: unpaid unless a test sets it. */
        public static int retCode = CANCELED;
        public static PayReq lastPayReq;

        public static void pay(PayReq req, PayHandler handler) {
            lastPayReq = req;
            handler.onResult(retCode, retCode == 0 ? new PayResultInfo() : null);
        }
    }
}
