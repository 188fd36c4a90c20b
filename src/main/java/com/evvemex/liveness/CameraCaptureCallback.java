/*
 * After a capture completes, cancels the autofocus trigger on the controller's preview request and
 * sends one capture with it. It then resets the controller's focus state to zero and restarts the
 * repeating preview request.
 */
package com.evvemex.liveness;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public class CameraCaptureCallback extends CameraCaptureSession.CaptureCallback {
    public final AbUrls controller;

    public CameraCaptureCallback(AbUrls controller) {
        this.controller = controller;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        AbUrls controller = this.controller;
        try {
            if (controller.captureSession != null) {
                // 2 = CONTROL_AF_TRIGGER_CANCEL
                controller.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, 2);
                controller.captureSession.capture(controller.previewRequestBuilder.build(), controller.captureCallback, controller.backgroundHandler);
                controller.focusState = 0;
                // The repeating request is built after the trigger was set, so it also carries the
                // cancel value; no callback is passed for it.
                controller.captureSession.setRepeatingRequest(controller.previewRequestBuilder.build(), null, controller.backgroundHandler);
            }
        } catch (Throwable e) {
            // Any failure is only printed, so nothing propagates out of the callback.
            e.printStackTrace();
        }
    }
}
