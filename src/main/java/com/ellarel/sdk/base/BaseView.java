/*
 * View contract through which a presenter of type T is attached.
 */
package com.ellarel.sdk.base;

public interface BaseView<T> {

    void setPresenter(T presenter);

}
