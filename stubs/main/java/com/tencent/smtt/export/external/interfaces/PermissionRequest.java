// Stand-in for Tencent X5 (com.tencent.smtt) PermissionRequest: a page's request for resources (camera, microphone ...), granted or denied.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface PermissionRequest {
    Uri getOrigin();

    String[] getResources();

    void grant(String[] resources);

    void deny();
}
