/*
 * Sends a Google purchase and the game order it pays for to the game's server ("googlePay"), which
 * checks it; the answering PayModel, or the failure, reaches the subscriber on the main thread.
 */
package com.rentetor.sdk.mgr;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.rentetor.sdk.DDianleSDK;
import com.rentetor.sdk.bean.OrderInfo;
import com.rentetor.sdk.bean.PayModel;
import com.rentetor.sdk.helper.LoginHelper;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class PayMgr {
    private static PayMgr mInstance = null;

    private PayMgr(){}
    public static synchronized PayMgr getInstance(){
        if (mInstance == null){
            mInstance = new PayMgr();
        }
        return mInstance;
    }

    public void pay(Activity act, Purchase purchase, OrderInfo order, Subscriber<PayModel> subscriber){
        Map<String, Object> data = new HashMap<>();
        data.put("GoogleOrderId", purchase.getOrderId());
        data.put("GoogleProductId", purchase.getSku());
        data.put("PurchaseToken", purchase.getPurchaseToken());
        data.put("OriginalJson", purchase.getOriginalJson());
        data.put("CpOrderId", order.getCpOrderId());
        data.put("ProductId", order.getProductId());
        data.put("Amount", order.getAmount());
        data.put("Pid", DDianleSDK.getInstance().getConfig().getmPid());
        data.put("AppId", DDianleSDK.getInstance().getConfig().getAppId());
        LoginHelper.post("googlePay", data, PayModel.class, subscriber);
    }
}
