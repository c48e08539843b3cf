/*
 * The game's product catalog for Google Play: googleSGMYPayMap turns a game product id into the
 * Google product id, and googleSGMYAmountMap gives each Google product's amount.
 */
package com.rentetor.sdk.constants;

import java.util.HashMap;
import java.util.Map;

public class Constant {
    public static final Map<String, String> googleSGMYPayMap = new HashMap<>();
    public static final Map<String, String> googleSGMYAmountMap = new HashMap<>();

    static {
        addProduct("1001", "fashionbeat_gems_30", "0.99");
        addProduct("1002", "fashionbeat_gems_160", "4.99");
        addProduct("1003", "fashionbeat_gems_350", "9.99");
    }

    private static void addProduct(String productId, String googleProductId, String amount) {
        googleSGMYPayMap.put(productId, googleProductId);
        googleSGMYAmountMap.put(googleProductId, amount);
    }
}
