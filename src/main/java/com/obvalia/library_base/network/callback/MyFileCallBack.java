/*
 * Adapts the library's file download callback so that subclasses implement a failure method
 * without the Call argument. The destination directory and file name are fixed at construction.
 */
package com.obvalia.library_base.network.callback;

import com.zhy.http.okhttp.callback.FileCallBack;

import okhttp3.Call;

/**
 * 文件下载回调：保存到 destFileDir/destFileName，失败走 onError(Exception, int)
 */
public abstract class MyFileCallBack extends FileCallBack {

    public MyFileCallBack(String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onError(e, id);
    }

    public abstract void onError(Exception e, int id);
}
