// Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here: a shared link, with an optional quote.
package com.facebook.share.model;

import android.content.Intent;
import android.net.Uri;

public final class ShareLinkContent extends ShareContent {
    private final Uri mContentUrl;
    private final String mQuote;

    private ShareLinkContent(Builder builder) {
        mContentUrl = builder.mContentUrl;
        mQuote = builder.mQuote;
    }

    @Override
    public void putExtras(Intent intent) {
        intent.putExtra("contentUrl", mContentUrl.toString()).putExtra("quote", mQuote);
    }

    public static final class Builder {
        private Uri mContentUrl;
        private String mQuote;

        public Builder setContentUrl(Uri contentUrl) {
            mContentUrl = contentUrl;
            return this;
        }

        public Builder setQuote(String quote) {
            mQuote = quote;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
