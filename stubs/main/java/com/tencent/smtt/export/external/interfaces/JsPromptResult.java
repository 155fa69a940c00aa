// Stand-in for Tencent X5 (com.tencent.smtt) JsPromptResult: the pending result of a page's prompt dialog (used here only as a type).
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult extends JsResult {
}
