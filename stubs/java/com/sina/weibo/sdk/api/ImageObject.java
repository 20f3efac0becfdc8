/*
 * Stand-in for the Weibo SDK's ImageObject (com.sina.weibo.sdk.api), which cannot be had here.
 * The image part of a Weibo share.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    private Bitmap image;

    public void setImageObject(Bitmap image) {
        this.image = image;
    }

    public Bitmap getImageObject() {
        return image;
    }
}
