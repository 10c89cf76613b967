/*
 * Plain stand-in for the Umeng SDK (not served by any registry): only the members the app calls.
 * Share picture: keeps the drawable resource id it was given.
 */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * Ignores the context and only keeps the resource id.
 */
public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    @Override
    public String toString() {
        return "UMImage{resId=0x" + Integer.toHexString(resId) + "}";
    }
}
