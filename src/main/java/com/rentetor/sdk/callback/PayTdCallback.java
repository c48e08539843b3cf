/*
 * Told by GooglePay when the game server has accepted a purchase.
 */
package com.rentetor.sdk.callback;

public interface PayTdCallback {
    void payTdCall(String orderId, String productId, String amount, String currency, String productName, String channel, String originalJson);
}
