// Stand-in for okhttputils' (com.zhy.http.okhttp, 2.6.x) Callback<T>: parseNetworkResponse runs on
// the worker thread; onError, onResponse and inProgress are delivered on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Download progress, 0..1 of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }

    /** False sends the response to onError instead of parsing it. (Spelled as in okhttputils.) */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
