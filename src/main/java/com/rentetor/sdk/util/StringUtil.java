/*
 * Text helpers of the SDK: an asset's text, MD5 digests for the server's signs, this install's
 * device id and the signing-key hash that Facebook sign-in is registered with.
 */
package com.rentetor.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

public class StringUtil {
    private static final String TAG = "StringUtil";

    /**
     * Reads the whole asset in 4 KB chunks. Any failure, such as a missing asset, is logged and
     * gives "", so callers cannot tell an empty file from a missing one.
     */
    public static String getAssetConfigs(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding happens only after all bytes are read, so a multi-byte UTF-8 character
            // split across two chunks still decodes whole.
            return out.toString("UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "getAssetConfigs " + fileName + ": " + e);
            return "";
        }
    }

    /**
     * Gives the digest as lowercase hex: 16 bytes become 32 characters.
     */
    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask turns a negative byte into 0 to 255, so -1 prints "ff" and not
                // "ffffffff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Every Java platform must support MD5, so this only rethrows the checked exception
            // unchecked and callers need no try.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A random id made on the first call and saved, so it stays the same for this install.
     */
    public static String getDeviceId(Context context) {
        String deviceId = SharedPreferencesUtil.getValue(context, "deviceId", "");
        // With nothing saved the default "" comes back. A new id is then made: a random UUID
        // hashed to 32 hex characters and saved for later calls.
        if (deviceId.isEmpty()) {
            deviceId = getMD5(UUID.randomUUID().toString());
            SharedPreferencesUtil.saveValue(context, "deviceId", deviceId);
        }
        return deviceId;
    }

    /**
     * Logs, under tag KeyHash, the Base64 SHA-1 digest of each signing certificate. Failures are
     * only logged; nothing is returned.
     */
    public static void getLogKeyHash(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return;
            }
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash", Base64.encodeToString(md.digest(), Base64.NO_WRAP));
            }
        } catch (Exception e) {
            Log.e(TAG, "getLogKeyHash: " + e);
        }
    }
}
