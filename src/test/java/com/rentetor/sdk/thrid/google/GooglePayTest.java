/*
 * The pay button through GooglePay, the billing stand-in and the game server stand-in: unpaid,
 * paid by a test billing client, an order missing a key, an owned purchase resent, and a purchase
 * the server refuses.
 */
package com.rentetor.sdk.thrid.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.rentetor.TestSupport;
import com.rentetor.bridge.SDKManager;
import com.rentetor.sdk.bean.LanguageBean;
import com.rentetor.sdk.constants.Constant;
import com.valneno.covet.fashionbeat.MainActivity;
import com.valneno.covet.fashionbeat.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GooglePayTest {
    /**
     * One OK result is reused for every answer the paid client gives: the billing flow, the
     * owned-purchase query and the listener call.
     */
    private static final BillingResult OK = new BillingResult(BillingClient.BillingResponseCode.OK, "");

    /** A billing client that pays: a billing flow buys the product with token, and owned purchases are kept. */
    static class PaidClient extends BillingClient {
        /**
         * This token goes into the purchase that each billing flow returns. paidClient sets it
         * right after construction.
         */
        String token;
        /**
         * These purchases are reported as already owned. The list stays empty unless a test adds
         * to it, as ownedPurchaseIsSentInsteadOfBoughtAgain does.
         */
        final List<Purchase> owned = new ArrayList<>();
        /**
         * Tokens are kept in the order consumeAsync received them. Tests compare this with a
         * one-token list to prove exactly one consume of the right purchase.
         */
        final List<String> consumed = new ArrayList<>();
        /**
         * Counts launchBillingFlow calls; zero shows that no new purchase was started.
         */
        int flows;

        PaidClient(PurchasesUpdatedListener listener) {
            super(listener);
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            flows++;
            // Answers synchronously through the listener taken from GooglePay, as if a purchase of
            // product 1001 with this token had completed.
            listener.onPurchasesUpdated(OK, Collections.singletonList(purchase(token)));
            return OK;
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String skuType) {
            // The live list is handed over, so purchases added to owned after construction are
            // still reported.
            return new Purchase.PurchasesResult(OK, owned);
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
            consumed.add(params.getPurchaseToken());
            // The token is recorded first; the inherited stub then answers OK with that same
            // token.
            super.consumeAsync(params, consumeListener);
        }
    }

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = TestSupport.startInited();
    }

    /**
     * Builds a purchase whose orderId is "GPA." plus the token, with the productId that
     * Constant.googleSGMYPayMap gives for "1001", so a PayCallback message can be matched to it by
     * order id.
     */
    static Purchase purchase(String token) {
        try {
            return new Purchase(new JSONObject().put("orderId", "GPA." + token).put("productId", Constant.googleSGMYPayMap.get("1001"))
                    .put("purchaseToken", token).put("developerPayload", "").toString(), "signature");
        } catch (Exception e) {
            // JSONException is checked, so it is rethrown as an AssertionError that fails the
            // calling test directly.
            throw new AssertionError(e);
        }
    }

    private PaidClient paidClient(String token) throws Exception {
        GooglePay googlePay = GooglePay.getInstance();
        // Reflection reaches GooglePay's private listener, so the paid client reports purchases to
        // the callback GooglePay registered.
        Field listener = GooglePay.class.getDeclaredField("purchasesUpdatedListener");
        listener.setAccessible(true);
        PaidClient client = new PaidClient((PurchasesUpdatedListener) listener.get(googlePay));
        client.token = token;
        // Swapping mBillingClient on the shared GooglePay instance routes its later billing calls
        // to this client.
        Field field = GooglePay.class.getDeclaredField("mBillingClient");
        field.setAccessible(true);
        field.set(googlePay, client);
        return client;
    }

    private void pressPay(int payCallbacks) throws Exception {
        activity.findViewById(R.id.pay).performClick();
        // Waits through TestSupport.idleUntil until the count of PayCallback messages sent to
        // Unity equals payCallbacks.
        TestSupport.idleUntil(() -> TestSupport.unity("PayCallback").size() == payCallbacks);
    }

    @Test
    public void unpaidShowsPayFailedAndTellsNobody() throws Exception {
        // Without paidClient, the stub billing flow answers BILLING_UNAVAILABLE, so the test
        // expects the pay-failed toast and no PayCallback.
        pressPay(0);
        assertEquals(LanguageBean.getLanguage("usersys_pay_fail"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidPurchaseIsCheckedConsumedAndReported() throws Exception {
        // nanoTime keeps the token unique, because the game server remembers delivered tokens for
        // the whole JVM and would refuse a repeat with result 2.
        String token = "t" + System.nanoTime();
        PaidClient client = paidClient(token);
        pressPay(1);
        // The order id built by purchase() must reach the game.
        assertTrue(TestSupport.unity("PayCallback").get(0).contains("GPA." + token));
        // Exactly one consume, of this purchase's token.
        assertEquals(Collections.singletonList(token), client.consumed);
        assertEquals(LanguageBean.getLanguage("usersys_pay_succ"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderMissingAKeyIsNotStarted() throws Exception {
        PaidClient client = paidClient("m" + System.nanoTime());
        // The order is sent straight through SDKManager.pay rather than the button. flows staying
        // 0 shows it was turned away before launchBillingFlow.
        SDKManager.pay("{\"openGooglePay\":\"1\",\"openMolPay\":\"1\",\"money\":\"99\",\"productId\":\"1001\"}");
        assertEquals(0, client.flows);
    }

    @Test
    public void ownedPurchaseIsSentInsteadOfBoughtAgain() throws Exception {
        String token = "o" + System.nanoTime();
        // The flow token matters only if a flow were launched, and the test expects none.
        PaidClient client = paidClient("unused");
        // Added before the press so that queryPurchases reports it as owned.
        client.owned.add(purchase(token));
        pressPay(1);
        assertEquals(0, client.flows);
        assertEquals(Collections.singletonList(token), client.consumed);
    }

    @Test
    public void refusedPurchaseShowsServerMessageAndGameIsNotTold() throws Exception {
        PaidClient client = paidClient("r" + System.nanoTime());
        pressPay(1);
        // The second press buys again with the same client.token, so the game server finds the
        // token already delivered and answers result 2 with the message awaited below.
        activity.findViewById(R.id.pay).performClick();
        TestSupport.idleUntil(() -> "This purchase has already been delivered".equals(ShadowToast.getTextOfLatestToast()));
        // Still one PayCallback: the refused second purchase is not reported to the game.
        assertEquals(1, TestSupport.unity("PayCallback").size());
        // Only the first purchase was consumed; the refused one was not.
        assertEquals(1, client.consumed.size());
    }
}
