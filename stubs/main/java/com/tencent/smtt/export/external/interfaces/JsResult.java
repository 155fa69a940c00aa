// Stand-in for Tencent X5 (com.tencent.smtt) JsResult: the pending result of a page's alert / confirm / beforeunload dialog (used here only as a type).
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
}
