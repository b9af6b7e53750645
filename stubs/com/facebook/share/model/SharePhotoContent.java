// Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here: shared pictures.
package com.facebook.share.model;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class SharePhotoContent extends ShareContent {
    private final List<SharePhoto> mPhotos;

    private SharePhotoContent(List<SharePhoto> photos) {
        mPhotos = photos;
    }

    @Override
    public void putExtras(Intent intent) {
        // Here only each picture's size, as 640x480, reaches the share screen; the SDK shares the
        // pictures.
        List<String> sizes = new ArrayList<>();
        for (SharePhoto photo : mPhotos) {
            sizes.add(photo.getBitmap().getWidth() + "x" + photo.getBitmap().getHeight());
        }
        intent.putExtra("photos", String.join(",", sizes));
    }

    public static final class Builder {
        private final List<SharePhoto> mPhotos = new ArrayList<>();

        public Builder addPhoto(SharePhoto photo) {
            mPhotos.add(photo);
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(mPhotos);
        }
    }
}
