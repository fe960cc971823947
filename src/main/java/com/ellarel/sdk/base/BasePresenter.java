/*
 * Presenter contract with paired subscribe and unsubscribe hooks.
 */
package com.ellarel.sdk.base;

public abstract class BasePresenter {

    public abstract void subscribe();

    public abstract void unsubscribe();
}
