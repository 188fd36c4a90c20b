package cn.fly.verify;

import cn.fly.verify.common.callback.OperationCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.pure.entity.PreVerifyResult;
import cn.fly.verify.pure.entity.VerifyResult;

/**
 * Stand-in for the FlyVerify one-key login SDK, which no registry serves. One-key login needs the
 * carrier's gateway over a cellular network, which is not here: pre-verify and verify report
 * that failure, so the app goes on with its SMS and password login.
 */
public class FlyVerify {
    /** The code the SDK gives when the network does not allow one-key login. */
    public static final int CODE_UNSUPPORTED_NETWORK = 6119140;

    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static void preVerify(OperationCallback<PreVerifyResult> callback) {
        callback.onFailure(unsupported());
    }

    public static void verify(OperationCallback<VerifyResult> callback) {
        callback.onFailure(unsupported());
    }

    private static VerifyException unsupported() {
        return new VerifyException(CODE_UNSUPPORTED_NETWORK,
                policyGranted ? "当前网络不支持一键登录" : "未同意隐私协议");
    }
}
