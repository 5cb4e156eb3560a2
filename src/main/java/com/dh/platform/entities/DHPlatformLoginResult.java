package com.dh.platform.entities;

/**
 * The DH account the server verified a login for.
 */
public class DHPlatformLoginResult {
    /**
     * Gson fills these from the /login answer's keys of the same name.
     */
    private String uid;
    private String token;
}
