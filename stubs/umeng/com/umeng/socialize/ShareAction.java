/*
 * Plain stand-in for the Umeng SDK (not served by any registry): only the members the app calls.
 * Share: nothing is shared; open() only logs what the chain was given.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Arrays;

public class ShareAction {

    private static final String TAG = "ShareAction";

    private SHARE_MEDIA[] displayList;
    private String text;
    private String title;
    private String targetUrl;
    private UMImage media;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    /**
     * Only logs the collected fields here, while Umeng's ShareAction opens its share panel listing
     * the platforms given to setDisplayList.
     */
    public void open() {
        Log.i(TAG, "share " + Arrays.toString(displayList) + " title=" + title + " text=" + text
                + " url=" + targetUrl + " media=" + media);
    }
}
