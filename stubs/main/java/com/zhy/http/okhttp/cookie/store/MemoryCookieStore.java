// Stand-in for okhttputils' (com.zhy.http.okhttp, 2.6.x) MemoryCookieStore: cookies kept in memory per
// host; a new cookie replaces the host's cookie of the same name.
package com.zhy.http.okhttp.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore implements CookieStore {
    private final Map<String, List<Cookie>> allCookies = new HashMap<>();

    @Override
    public synchronized void add(HttpUrl uri, List<Cookie> cookies) {
        List<Cookie> hostCookies = allCookies.get(uri.host());
        if (hostCookies == null) {
            hostCookies = new ArrayList<>();
            allCookies.put(uri.host(), hostCookies);
        }
        for (Cookie cookie : cookies) {
            Iterator<Cookie> it = hostCookies.iterator();
            while (it.hasNext()) {
                if (it.next().name().equals(cookie.name())) {
                    it.remove();
                }
            }
            hostCookies.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> get(HttpUrl uri) {
        List<Cookie> hostCookies = allCookies.get(uri.host());
        // Returns a copy, so a caller's edits miss the store; okhttputils returns the host's
        // stored list itself, creating it when absent.
        return hostCookies == null ? new ArrayList<Cookie>() : new ArrayList<>(hostCookies);
    }

    @Override
    public synchronized List<Cookie> getCookies() {
        List<Cookie> cookies = new ArrayList<>();
        for (List<Cookie> hostCookies : allCookies.values()) {
            cookies.addAll(hostCookies);
        }
        return cookies;
    }
}
