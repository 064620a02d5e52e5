/*
 * Gson learns what T is from the TypeToken each caller passes, because erasure hides T at run
 * time. version is 0 when the key is absent.
 */
package com.belravan.photofilters.bean.api;

/**
 * Envelope of every catalogue JSON: {"version": n, "data": ...}. version is compared with the
 * matching field of version.json to decide whether the cached file is refreshed.
 */
public class JsonData<T> {

    private int version;
    private T data;

    public int getVersion() {
        return version;
    }

    public T getData() {
        return data;
    }
}
