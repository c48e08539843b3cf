/*
 * Stand-in for the Facebook SDK's CallbackManager, which routes the results of the Facebook
 * screens back to their callbacks. The stand-in opens no screen (sign-in and share answer at
 * once), so no activity result is ever its own.
 */
package com.facebook;

import android.content.Intent;
import android.util.Log;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    Log.d("CallbackManager", "result " + requestCode + " is not a Facebook screen's");
                    return false;
                }
            };
        }
    }
}
