/*
 * The game server's answer to a payment check: result 0 accepts the purchase, any other result is
 * a refusal explained by message.
 */
package com.rentetor.sdk.bean;

public class PayModel {
    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "PayModel{result=" + result + ", message=" + message + "}";
    }
}
