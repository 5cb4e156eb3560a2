package com.dh.callback;

/**
 * Receives every platform answer: the operation (0 init, 1 login, 2 pay, 3 logout, 4 account
 * change, 5 exit), the status (0 success, 1 failure) and its data.
 */
public interface IDHSDKCallback {
    void onDHSDKResult(int operation, int status, String data);
}
