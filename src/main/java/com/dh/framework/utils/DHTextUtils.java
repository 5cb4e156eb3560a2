package com.dh.framework.utils;

public class DHTextUtils {

    /**
     * Converts a price in fen to yuan: 600 gives 6.0.
     */
    public static double priceFenToYuan(int fen) {
        // Divides by 100.0, not 100, so 650 gives 6.5 and not 6.
        return fen / 100.0;
    }
}
