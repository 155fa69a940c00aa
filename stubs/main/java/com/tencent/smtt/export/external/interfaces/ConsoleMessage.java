// Stand-in for Tencent X5 (com.tencent.smtt) ConsoleMessage: the page's console line, as X5 hands it to WebChromeClient.onConsoleMessage.
package com.tencent.smtt.export.external.interfaces;

public interface ConsoleMessage {
    String message();
}
