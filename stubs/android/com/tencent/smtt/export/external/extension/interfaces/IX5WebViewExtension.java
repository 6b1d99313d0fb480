// Stand-in for Tencent X5's web view extension; only present with the X5 core, which the stand-in never loads.
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle data);
}
