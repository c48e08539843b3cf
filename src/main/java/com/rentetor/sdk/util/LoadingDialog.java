/*
 * A small modal loading dialog (a spinner and a word) that the login presenter shows while a
 * request is on its way. show opens it over the given screen; hideLoading closes it and does
 * nothing when none is open.
 */
package com.rentetor.sdk.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.valneno.covet.fashionbeat.R;

public class LoadingDialog {
    private static Dialog mDialog;

    public static void show(Context context) {
        hideLoading();
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.uniu_loading);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public static void hideLoading() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
