/*
 * Plain stand-in for the Umeng SDK (not served by any registry): only the members the app calls.
 * Push registration callback (the stand-in never calls it).
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String deviceToken);
}
