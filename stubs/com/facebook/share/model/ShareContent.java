// Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here: what is shared.
package com.facebook.share.model;

import android.content.Intent;

public abstract class ShareContent {
    /** Describes the content to the share screen. */
    public abstract void putExtras(Intent intent);
}
