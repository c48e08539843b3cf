/*
 * Shares a local picture or video to Facebook through its ShareDialog and tells the
 * ShareCallback the outcome: shareSuccess, or shareFail with the reason on cancel or error.
 * Results of the Facebook share screen come back through onActivityResult.
 */
package com.rentetor.sdk.thrid.facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;
import com.rentetor.sdk.callback.ShareCallback;

import java.io.File;

/**
 * One CallbackManager lives as long as the instance. Every dialog from newDialog registers on it,
 * so a share's outcome reaches its ShareCallback only after the host activity's results are passed
 * to onActivityResult here.
 */
public class FacebookShare {
    private static FacebookShare mInstance;
    private CallbackManager callbackManager = CallbackManager.Factory.create();

    /**
     * Synchronized, so two threads that call first at the same moment still share one instance and
     * one CallbackManager.
     */
    public static synchronized FacebookShare getInstance() {
        if (mInstance == null) {
            mInstance = new FacebookShare();
        }
        return mInstance;
    }

    public void shareImage(Activity activity, String path, ShareCallback shareCallback) {
        SharePhoto photo = new SharePhoto.Builder().setImageUrl(Uri.fromFile(new File(path))).build();
        newDialog(activity, shareCallback).show(new SharePhotoContent.Builder().addPhoto(photo).build());
    }

    public void shareVideo(Activity activity, String path, ShareCallback shareCallback) {
        // Videos go in by setLocalUrl, with the same file Uri as pictures.
        ShareVideo video = new ShareVideo.Builder().setLocalUrl(Uri.fromFile(new File(path))).build();
        newDialog(activity, shareCallback).show(new ShareVideoContent.Builder().setVideo(video).build());
    }

    /**
     * A new dialog is made for each share and binds its own ShareCallback, so each share answers
     * the caller that started it.
     */
    private ShareDialog newDialog(Activity activity, final ShareCallback shareCallback) {
        ShareDialog dialog = new ShareDialog(activity);
        dialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                shareCallback.shareSuccess();
            }

            @Override
            public void onCancel() {
                // Cancelling is reported as a failure; callers can tell it from an error only by
                // the fixed text "cancel".
                shareCallback.shareFail("cancel");
            }

            @Override
            public void onError(FacebookException error) {
                shareCallback.shareFail(error.getMessage());
            }
        });
        return dialog;
    }

    /**
     * Without this call from the host's onActivityResult, no registered share callback ever fires.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
