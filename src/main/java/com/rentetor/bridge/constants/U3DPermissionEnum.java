/*
 * The permission codes the game sends to checkPermission and getPermission, mapped to the Android
 * permission names (each declared in the manifest).
 */
package com.rentetor.bridge.constants;

import android.Manifest;

import java.util.HashMap;
import java.util.Map;

public class U3DPermissionEnum {
    public static Map<Short, String> pM = new HashMap<>();

    static {
        pM.put((short) 1, Manifest.permission.CAMERA);
        pM.put((short) 2, Manifest.permission.READ_EXTERNAL_STORAGE);
        pM.put((short) 3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pM.put((short) 4, Manifest.permission.RECORD_AUDIO);
    }
}
