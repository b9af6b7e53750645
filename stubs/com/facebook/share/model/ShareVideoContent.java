// Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here: a shared video.
package com.facebook.share.model;

import android.content.Intent;

public final class ShareVideoContent extends ShareContent {
    private final ShareVideo mVideo;

    private ShareVideoContent(ShareVideo video) {
        mVideo = video;
    }

    @Override
    public void putExtras(Intent intent) {
        intent.putExtra("video", mVideo.getLocalUrl().toString());
    }

    public static final class Builder {
        private ShareVideo mVideo;

        public Builder setVideo(ShareVideo video) {
            mVideo = video;
            return this;
        }

        public ShareVideoContent build() {
            return new ShareVideoContent(mVideo);
        }
    }
}
