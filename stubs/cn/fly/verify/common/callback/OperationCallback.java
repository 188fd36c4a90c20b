package cn.fly.verify.common.callback;

import cn.fly.verify.common.exception.VerifyException;

/** Stand-in for the FlyVerify SDK's result callback (see cn.fly.verify.FlyVerify). */
public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(VerifyException e);
}
