/*
 * Generic result callback: onSuccess carries a typed value, onFail an integer code and a message.
 */
package com.obratec.ting.android.hybridview;

public interface DataCallback<T> {

    void onSuccess(T t);

    void onFail(int code, String msg);
}
