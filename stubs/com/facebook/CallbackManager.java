// Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here: it routes the activity results
// of its screens to the callbacks registered for their request codes.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
