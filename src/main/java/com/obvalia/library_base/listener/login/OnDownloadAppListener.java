/*
 * Reports installer download progress as percentages, plus either an error or the saved file's
 * path.
 */
package com.obvalia.library_base.listener.login;

/**
 * 下载安装包
 */
public interface OnDownloadAppListener {
    /**
     * 进度 0-100
     */
    void inProgress(int percent);

    void onError();

    /**
     * 安装包的路径
     */
    void onResponse(String absolutePath);
}
