// Stand-in for Tencent X5 (com.tencent.smtt) WebResourceRequest: a resource or navigation request of the page.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
