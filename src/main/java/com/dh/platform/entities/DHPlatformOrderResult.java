package com.dh.platform.entities;

/**
 * The order the DH server created: its id, the URL it is notified on, its signature, and the price
 * in fen and product it holds.
 */
public class DHPlatformOrderResult {
    /**
     * The names match the server's JSON keys, so Gson fills them. A renamed field stays null, or 0
     * for price.
     */
    private String dh_order;
    private String notify_url;
    private String sig;
    private int price;
    private String proName;

    public String getDh_order() {
        return dh_order;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getSig() {
        return sig;
    }

    public int getPrice() {
        return price;
    }

    public String getProName() {
        return proName;
    }
}
