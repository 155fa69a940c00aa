// Stand-in for Tencent X5 (com.tencent.smtt) SslError: the certificate error of a page load (used here only as a type).
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
