/*
 * Runs a Google Play in-app purchase for one game order and reports it to the game's server and
 * the caller. pay stores the activity, order and callback, connects the shared BillingClient, then
 * hands off to querySkuDetails, which fills the product-detail cache in DDianleSDK once.
 * queryCachedPurchases comes next: it either resends an owned purchase to the server or starts a
 * new billing flow. Completed purchases arrive in purchasesUpdatedListener and go through
 * purchasedSuccToServer. If the server accepts a purchase, it is consumed and the caller's
 * PayTdCallback is told.
 */
package com.rentetor.sdk.thrid.google;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.rentetor.sdk.DDianleSDK;
import com.rentetor.sdk.bean.LanguageBean;
import com.rentetor.sdk.bean.OrderInfo;
import com.rentetor.sdk.bean.PayModel;
import com.rentetor.sdk.callback.PayTdCallback;
import com.rentetor.sdk.constants.Constant;
import com.rentetor.sdk.mgr.PayMgr;
import com.rentetor.sdk.util.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import rx.Subscriber;

public class GooglePay {
    private static final String TAG = "GooglePay";
    /**
     * Created lazily on the first getInstance call and shared by every later payment.
     */
    private static GooglePay mInstance = null;
    private BillingClient mBillingClient = null;

    /**
     * These three fields are overwritten on every pay call and read by all the asynchronous
     * listeners below. Those listeners therefore act on whichever order, activity and callback
     * were passed most recently.
     */
    private OrderInfo mOrder = null;
    private Activity mAct = null;
    private PayTdCallback mCallback = null;

    private GooglePay(){}
    public static GooglePay getInstance(){
        if (mInstance == null){
            synchronized (GooglePay.class){
                if (mInstance == null){
                    mInstance = new GooglePay();
                }
            }
        }

        return mInstance;
    }

    public void pay(Activity act, OrderInfo order, PayTdCallback callback){
        mAct = act;
        mOrder = order;
        mCallback = callback;

        // The client is built only once and then reused. Its listener is purchasesUpdatedListener,
        // so the outcome of every billing flow launched here arrives there rather than back in
        // pay.
        if (mBillingClient == null) {
            mBillingClient = BillingClient.newBuilder(act)
                    .enablePendingPurchases()
                    .setListener(purchasesUpdatedListener)
                    .build();
        }

        Log.e(TAG, "startConnection");
        // A connection is started on every pay call, even when the client already exists. Only an
        // OK setup result moves on to querySkuDetails. Any other result shows a toast, and the
        // caller's callback is never invoked.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.e(TAG, "startConnection success");
                    querySkuDetails();
                }else {
                    Toast.makeText(act, "start Google Connection fail", Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "Google Connection" + billingResult.getResponseCode() + billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect is only reported to the user; nothing here reconnects or retries
                // the payment.
                Toast.makeText(act, "Googleon BillingServiceDisconnected", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "onBillingServiceDisconnected");
            }
        });
    }

    private void  querySkuDetails(){
        // The product-detail cache lives in DDianleSDK and outlives this call, so the Google query
        // runs only while that cache is null or empty.
        if(DDianleSDK.getInstance().mSkuDetailMap == null || DDianleSDK.getInstance().mSkuDetailMap.size() == 0){
            final Map<String, String> skuDetailMap = new HashMap<>();
            Log.e(TAG, "google querySkuDetails");
            List<String> skuList = new ArrayList<>();
            // The Google product IDs to query are the values of googleSGMYPayMap; the matching
            // keys become the keys of the cache.
            for(String s: Constant.googleSGMYPayMap.keySet()){
                skuList.add(Constant.googleSGMYPayMap.get(s));
            }
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
            Log.e(TAG, "this.order.getCpOrderId()" + mOrder.getCpOrderId());
            mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                    Log.e(TAG, "onSkuDetailsResponse,responseCode-->" + billingResult.getResponseCode());
                    int responseCode = billingResult.getResponseCode();
                    if(responseCode == BillingClient.BillingResponseCode.OK && list != null){
                        Log.e(TAG, "onSkuDetailsResponse,update Sku details success");
                        for(SkuDetails skuDetails: list){
                            Log.e(TAG, "Get Google SkuList: " + skuDetails.toString());
                            for(String s: Constant.googleSGMYPayMap.keySet()){
                                // A product matches when its quoted ID appears in the details
                                // text. For example, coin_100 is searched as "coin_100" with its
                                // quotes, so it does not match coin_1000.
                                String sku = "\"" + Constant.googleSGMYPayMap.get(s) + "\"";
                                if(skuDetails.toString().contains(sku)){
                                    String skuDetailsString = skuDetails.toString();
                                    // The text from the first opening brace to the end is stored.
                                    // This is the product's JSON without any label in front of it,
                                    // which launchBillingFlow later turns back into a SkuDetails.
                                    String skuJson = skuDetailsString.substring(skuDetailsString.indexOf("{"));
                                    skuDetailMap.put(s, skuJson);
                                }
                            }
                        }
                        // The cache is replaced only on an OK, non-null response. On any other
                        // response no further step runs, so no purchase is started and the
                        // callback is not called.
                        DDianleSDK.getInstance().mSkuDetailMap = skuDetailMap;
                        Log.e(TAG, DDianleSDK.getInstance().mSkuDetailMap.size() + ":  赋值后的map");
                        queryCachedPurchases();
                    }
                }
            });
        }else {
            Log.e(TAG, "didnt google querySkuDetails");
            queryCachedPurchases();
        }
    }

    public void queryCachedPurchases(){
        Log.e(TAG, "queryCachedPurchases");
        // The purchases come from queryPurchases, which answers synchronously with the in-app
        // products the user currently owns and has not consumed.
        Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if(purchasesResult != null){
            if(purchasesResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                List<Purchase> purchaseList = purchasesResult.getPurchasesList();
                // If nothing is owned, the purchase for the current order can start straight away.
                if(purchaseList == null || purchaseList.size() ==0){
                    Log.e(TAG, "Purchase.PurchasesResult getPurchasesList is null1");
                    launchBillingFlow();
                }else {
                    for(Purchase purchase: purchaseList){
                        Log.e(TAG, "PurchasesResult-->" + purchase.toString());
                        String sku = purchase.getSku();
                        // An owned purchase of the same Google product as the current order is
                        // sent to the server instead of being bought again. Each owned purchase of
                        // a different product shows a message with its amount from
                        // googleSGMYAmountMap and launches the billing flow. The flow is therefore
                        // launched once for every such purchase.
                        if(sku.equals(this.mOrder.getGoogleProductId())){
                            purchasedSuccToServer(purchase);
                        }else {
                            String format = LanguageBean.getLanguage("google_lost_tip");
                            String message = String.format(format, Constant.googleSGMYAmountMap.get(sku));
                            Toast.makeText(this.mAct, message, Toast.LENGTH_LONG).show();
                            launchBillingFlow();
                        }
                    }
                }
            }else {
                // If the query fails, the user only sees a toast and no purchase is started.
                Log.e(TAG, "queryCachedPurchases fail,responseCode is"  + purchasesResult.getResponseCode());
                Toast.makeText(this.mAct, "query Google Cached Purchases fail", Toast.LENGTH_SHORT).show();
            }
        }else {
            Log.e(TAG, "Purchase.PurchasesResult purchasesResult is null2");
            // A null result is treated the same way as an empty purchase list.
            launchBillingFlow();
        }
    }

    private void launchBillingFlow() {
        try {
            // The cache is looked up by mOrder.getProductId(), which uses the same keys as
            // googleSGMYPayMap. Owned purchases, by contrast, are matched on getGoogleProductId.
            String skuInfo = DDianleSDK.getInstance().mSkuDetailMap.get(mOrder.getProductId());
            SkuDetails skuDetails = new SkuDetails(skuInfo);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            int responseCode = mBillingClient.launchBillingFlow(mAct, flowParams).getResponseCode();
            Log.e(TAG, "launchBillingFlow-->responseCode-->" + responseCode);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // Fires for every flow launched by this client. Only an OK result sends purchases to
            // the server; a user cancel and all other codes just show different localized toasts.
            Log.e(TAG, "onPurchasesUpdated,responseCode-->" + billingResult.getResponseCode());
            int responseCode = billingResult.getResponseCode();
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                for (Purchase purchase : purchases) {
                    Log.e(TAG, purchase.toString());
                    purchasedSuccToServer(purchase);
                }
            } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                String message = LanguageBean.getLanguage("user_cancel");
                Toast.makeText(mAct, message, Toast.LENGTH_SHORT).show();
            } else {
                String message = LanguageBean.getLanguage("usersys_pay_fail");
                Toast.makeText(mAct, message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void purchasedSuccToServer(final Purchase purchase) {
        // The loading dialog stays up until the server answers, and both onError and onNext hide
        // it.
        LoadingDialog.show(mAct);
        PayMgr.getInstance().pay(mAct, purchase, mOrder, new Subscriber<PayModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "purchasedSuccToServer-->error-->" + e.getMessage());
                String message = LanguageBean.getLanguage("network_error");
                Toast.makeText(mAct, message, Toast.LENGTH_SHORT).show();
                LoadingDialog.hideLoading();
            }

            @Override
            public void onNext(PayModel payModel) {
                LoadingDialog.hideLoading();
                Log.e(TAG, payModel.toString());
                // A result of 0 means the server accepted the purchase. The purchase is then
                // consumed and the caller is told, with the currency fixed to USD and the channel
                // to GooglePay. The callback fires as soon as consumeAsync starts and does not
                // wait for the consume to finish.
                if(payModel.getResult() == 0){
                    consumePurchase(purchase);
                    mCallback.payTdCall(purchase.getOrderId(), mOrder.getProductId(), mOrder.getAmount(),"USD", mOrder.getProductName(), "GooglePay", purchase.getOriginalJson());
                }else{
                    // A rejected purchase is left unconsumed, so queryCachedPurchases finds it on
                    // the next pay call and sends it again.
                    Toast.makeText(mAct, payModel.getMessage(), Toast.LENGTH_SHORT).show();
                    LoadingDialog.hideLoading();
                }
            }
        });
    }

    /**
     * The consume result is only shown to the user; it does not change what was already reported
     * to the caller.
     */
    private ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
            if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                String message = LanguageBean.getLanguage("usersys_pay_succ");
                Toast.makeText(mAct, message, Toast.LENGTH_SHORT).show();
                Log.e(TAG, "onConsumeResponse-->purchaseToken:" + purchaseToken);
            }else {
                Log.e(TAG, "onConsumeResponse-->responseCode:" + billingResult.getResponseCode());
                String message = LanguageBean.getLanguage("usersys_pay_fail");
                Toast.makeText(mAct, message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Consuming removes the product from the queryPurchases results and lets the same in-app
     * product be bought again. The purchase token and developer payload are taken from the
     * purchase itself.
     */
    private void consumePurchase(Purchase purchase){
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .setDeveloperPayload(purchase.getDeveloperPayload())
                .build();
        mBillingClient.consumeAsync(consumeParams, consumeResponseListener);
    }

}
