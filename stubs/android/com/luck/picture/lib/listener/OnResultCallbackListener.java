// Stand-in for PictureSelector 2.x's com.luck.picture.lib.listener.OnResultCallbackListener.
package com.luck.picture.lib.listener;

import java.util.List;

/** Gets the picked media, or onCancel when nothing was picked. */
public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
