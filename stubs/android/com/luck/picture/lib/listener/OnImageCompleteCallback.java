// Stand-in for PictureSelector 2.x's com.luck.picture.lib.listener.OnImageCompleteCallback.
package com.luck.picture.lib.listener;

/** Told when an image engine starts and ends loading a picture. */
public interface OnImageCompleteCallback {
    void onShowLoading();

    void onHideLoading();
}
