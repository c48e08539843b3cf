/*
 * The dropdown of saved accounts that UniuMainActivity opens under its account row. Each row shows
 * an account name: tapping the row hands that account to ItemClick, and its delete control removes
 * the account from the saved list "uniuAccountList" (a Gson JSON list, as the presenter saves it)
 * and calls ItemIsEmpty once none remain. Any close of the popup calls ItemDissMiss.
 */
package com.rentetor.sdk.activity.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rentetor.sdk.util.SharedPreferencesUtil;
import com.valneno.covet.fashionbeat.R;

import java.util.List;

public class UniuUseListWindow {
    private static UniuUseListWindow mInstance;
    private PopupWindow mPopupWindow;

    public static synchronized UniuUseListWindow getInstance() {
        if (mInstance == null) {
            mInstance = new UniuUseListWindow();
        }
        return mInstance;
    }

    public void ShowUseListWindow(final Activity activity, View anchor, final List<UniuAccountInfo> list, final UniuListCallBack callBack) {
        final LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundResource(R.drawable.uniu_panel_bg);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (final UniuAccountInfo info : list) {
            final View row = inflater.inflate(R.layout.uniu_account_item, content, false);
            ((TextView) row.findViewById(R.id.uniu_item_name)).setText(info.getAccountName());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.ItemClick(info);
                }
            });
            row.findViewById(R.id.uniu_item_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.remove(info);
                    content.removeView(row);
                    // An empty list is removed rather than saved as "[]", so the screen reads it
                    // as no saved accounts.
                    if (list.isEmpty()) {
                        SharedPreferencesUtil.removeValue(activity, "uniuAccountList");
                        callBack.ItemIsEmpty();
                    } else {
                        SharedPreferencesUtil.saveValue(activity, "uniuAccountList", new Gson().toJson(list));
                    }
                }
            });
            content.addView(row);
        }
        // Focusable with a background, so a tap outside or the back key closes it.
        mPopupWindow = new PopupWindow(content, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                callBack.ItemDissMiss();
            }
        });
        mPopupWindow.showAsDropDown(anchor);
    }

    public void ListPopWindowDissMiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }
}
