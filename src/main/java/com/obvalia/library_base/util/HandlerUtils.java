/*
 * Pairs a Handler subclass with a one-method listener interface. A caller implements
 * OnReceiveMessageListener, passes itself to HandlerHolder, and receives each message through
 * handlerMessage.
 */
package com.obvalia.library_base.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class HandlerUtils {

    /**
     * 主线程 Handler，只弱引用监听者（页面），页面回收后消息丢弃
     */
    public static class HandlerHolder extends Handler {

        private final WeakReference<OnReceiveMessageListener> mListenerWeakReference;

        public HandlerHolder(OnReceiveMessageListener listener) {
            // Binding to the main looper lets the holder be created on any thread while messages
            // are still handled on the UI thread.
            super(Looper.getMainLooper());
            mListenerWeakReference = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            OnReceiveMessageListener listener = mListenerWeakReference.get();
            if (listener != null) {
                listener.handlerMessage(msg);
            }
        }
    }

    public interface OnReceiveMessageListener {
        void handlerMessage(Message msg);
    }
}
