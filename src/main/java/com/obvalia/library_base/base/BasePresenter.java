/*
 * Presenter base that keeps the view passed at construction for subclasses to call.
 */
package com.obvalia.library_base.base;

public abstract class BasePresenter<V> {

    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }
}
