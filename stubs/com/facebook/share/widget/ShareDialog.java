/*
 * Stand-in for the Facebook SDK's ShareDialog (sharing to Facebook). No Facebook app or server:
 * show answers at once; a share succeeds when its local file exists and fails otherwise.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideoContent;

import java.io.File;

public class ShareDialog {
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(SharePhotoContent content) {
        share(content.getPhotos().get(0).getImageUrl());
    }

    public void show(ShareVideoContent content) {
        share(content.getVideo().getLocalUrl());
    }

    private void share(Uri uri) {
        if (new File(uri.getPath()).exists()) {
            Log.i("ShareDialog", "shared " + uri);
            callback.onSuccess(new Sharer.Result());
        } else {
            callback.onError(new FacebookException("file not found: " + uri));
        }
    }
}
