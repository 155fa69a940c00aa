// Stand-in for Tencent X5 (com.tencent.smtt) ValueCallback: a value handed back asynchronously; it is
// the platform's android.webkit.ValueCallback, as in X5.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
    @Override
    void onReceiveValue(T value);
}
