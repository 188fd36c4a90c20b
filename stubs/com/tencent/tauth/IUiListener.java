package com.tencent.tauth;

/** Stand-in for Tencent's QQ open SDK, which no registry serves: hears how a QQ call ended. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
