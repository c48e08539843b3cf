/*
 * Avatar pictures: a camera or album picture is saved scaled and its path sent to the game's
 * object and method; a cancel sends nothing.
 */
package com.rentetor.multisdklibrary.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.rentetor.TestSupport;
import com.rentetor.bridge.SDKManager;
import com.valneno.covet.fashionbeat.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Each case starts a fresh MainActivity through TestSupport. It then plays both sides of the
 * picture request: the SDK call and the camera or gallery answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    /**
     * Starts the request through SDKManager with object "Avatar", method "OnPhoto", folder "123",
     * file "head.png" and limit 100. It then feeds the picker's answer back and returns where the
     * picture is expected. The file is returned even on a cancel, when nothing may exist there.
     */
    private File answer(boolean camera, int resultCode, Intent data) throws Exception {
        MainActivity main = TestSupport.startInited();
        if (camera) {
            SDKManager.SettingAvaterFromCamera("Avatar", "OnPhoto", "123", "head.png", 100);
        } else {
            SDKManager.SettingAvaterFromPhotoLibrary("Avatar", "OnPhoto", "123", "head.png", 100);
        }
        // PhotoActivity is built from the exact intent MainActivity launched, so it gets the
        // extras SDKManager put on it.
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult started = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, started.intent.getAction());
        // receiveResult hands the code and data to PhotoActivity's onActivityResult, as the camera
        // or gallery would.
        shadowOf(photo).receiveResult(started.intent, resultCode, data);
        assertTrue(photo.isFinishing());
        // The expected path joins the third and fourth SDKManager arguments under the external
        // files directory.
        return new File(photo.getExternalFilesDir(null), "123/head.png");
    }

    /**
     * The first UnitySendMessage log must be object, method and absolute path joined by spaces.
     * The saved file is then decoded to check its size.
     */
    private void assertSent(File file, int width, int height) {
        assertEquals("Avatar OnPhoto " + file.getAbsolutePath(), ShadowLog.getLogsForTag("UnitySendMessage").get(0).msg);
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // Comparing one "WxH" string puts both dimensions in a single failure message.
        assertEquals(width + "x" + height, saved.getWidth() + "x" + saved.getHeight());
    }

    @Test
    public void picturesAreSavedScaledAndSentAndACancelSendsNothing() throws Exception {
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        // The limit of 100 bounds the longer side and keeps the ratio. For 400x200 the factor is
        // 100/400 = 0.25, giving 100x50.
        assertSent(answer(true, Activity.RESULT_OK, shot), 100, 50);

        // Clearing the log makes assertSent's get(0) read this round's message, not the camera
        // round's.
        ShadowLog.clear();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Real PNG bytes are needed because the gallery path decodes the image from the content
        // resolver, not from an intent extra.
        Bitmap.createBitmap(150, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // For 150x300 the longer side is the height, so 300 becomes 100, a factor of 1/3, and 150
        // becomes 50.
        assertSent(answer(false, Activity.RESULT_OK, new Intent().setData(picked)), 50, 100);

        ShadowLog.clear();
        // A cancel arrives with null data. It must not throw, it still finishes the activity, and
        // it logs no message.
        answer(true, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowLog.getLogsForTag("UnitySendMessage").isEmpty());
    }
}
