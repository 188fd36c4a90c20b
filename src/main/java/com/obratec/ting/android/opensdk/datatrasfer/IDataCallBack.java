package com.obratec.ting.android.opensdk.datatrasfer;

import callback.ResultCallback;

/**
 * The request callback under the name its callers import: onSuccess with the (possibly null)
 * result, onError with a code and a message, as {@link ResultCallback}.
 */
public interface IDataCallBack<T> extends ResultCallback<T> {
}
