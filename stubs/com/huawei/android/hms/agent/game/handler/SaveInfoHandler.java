/* Stand-in for HMS Agent's save player info handler (see HMSAgent). */
package com.huawei.android.hms.agent.game.handler;

public interface SaveInfoHandler {
    void onResult(int retCode);
}
