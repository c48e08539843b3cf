/*
 * The web account page that LogicUtil opens. A WebView loads file:///android_asset/<"uri" extra>
 * with every other extra given to the page as its query string; the page shows the account action
 * for that mode and calls openLogin (JavaScript object "UserSystem") to hand over to the SDK's own
 * login screen, UniuMainActivity, and close this page. To switch account, the current user is
 * logged out first, so the login screen does not sign the same account in again.
 */
package com.rentetor.sdk.page;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.rentetor.sdk.DDianleSDK;
import com.rentetor.sdk.activity.UniuMainActivity;

public class UserSystemActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "UserSystem");

        Bundle extras = getIntent().getExtras();
        Uri.Builder page = Uri.parse("file:///android_asset/" + extras.getString("uri")).buildUpon();
        for (String key : extras.keySet()) {
            if (!key.equals("uri")) {
                page.appendQueryParameter(key, String.valueOf(extras.get(key)));
            }
        }
        webView.loadUrl(page.build().toString());
    }

    @JavascriptInterface
    public void openLogin() {
        // Called on the WebView's own thread; the hand-over runs on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getIntent().getBooleanExtra("isSwitchAccount", false)) {
                    DDianleSDK.getInstance().logout();
                }
                startActivity(new Intent(UserSystemActivity.this, UniuMainActivity.class));
                finish();
            }
        });
    }
}
