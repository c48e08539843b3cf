/*
 * The avatar picture screen that SDKManager opens. Extra type "TakePhoto" starts the camera,
 * "OpenAlbum" the picture picker. The picture that comes back (the camera's "data" Bitmap, or the
 * picked Uri read through the ContentResolver) is scaled so its longer side is at most photoSize,
 * saved as fileName in the folder folderName under the app's external files, and its path is sent
 * to the game with UnitySendMessage(objectName, funcName, path). A cancel just closes the screen.
 */
package com.rentetor.multisdklibrary.sdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PhotoActivity extends Activity {
    private static final int TAKE_PHOTO = 1;
    private static final int OPEN_ALBUM = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("TakePhoto".equals(getIntent().getStringExtra("type"))) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), OPEN_ALBUM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            try {
                Bitmap bitmap;
                if (requestCode == TAKE_PHOTO) {
                    bitmap = data.getParcelableExtra("data");
                } else {
                    InputStream in = getContentResolver().openInputStream(data.getData());
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                }
                UnityPlayer.UnitySendMessage(getIntent().getStringExtra("objectName"), getIntent().getStringExtra("funcName"), save(scale(bitmap)));
            } catch (Exception e) {
                Log.e("PhotoActivity", "photo fail:" + e);
            }
        }
        finish();
    }

    private Bitmap scale(Bitmap bitmap) {
        int maxLen = getIntent().getIntExtra("photoSize", 0);
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxLen) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxLen / longer, bitmap.getHeight() * maxLen / longer, true);
    }

    private String save(Bitmap bitmap) throws Exception {
        File folder = new File(getExternalFilesDir(null), getIntent().getStringExtra("folderName"));
        folder.mkdirs();
        File file = new File(folder, getIntent().getStringExtra("fileName"));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getAbsolutePath();
    }
}
