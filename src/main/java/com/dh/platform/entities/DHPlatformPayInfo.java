package com.dh.platform.entities;

/**
 * A payment the game asks for: the price in fen and the product, with the role and the channel's
 * memo attached.
 */
public class DHPlatformPayInfo {
    /**
     * The field names become the JSON keys of the /order request, so a rename changes what the
     * server receives.
     */
    private int price;
    private String proName;
    private DHPlatformGameUserInfo gameUserInfo;
    /**
     * An unset memo or role stays null and is left out of the request.
     */
    private String sdk_memo;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public void setGameUserInfo(DHPlatformGameUserInfo gameUserInfo) {
        this.gameUserInfo = gameUserInfo;
    }

    public void setSdk_memo(String sdk_memo) {
        this.sdk_memo = sdk_memo;
    }
}
