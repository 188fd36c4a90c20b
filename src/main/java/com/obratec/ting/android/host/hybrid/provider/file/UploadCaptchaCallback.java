/*
 * Relays upload events to a hybrid page's response callback and drives an optional progress
 * dialog. A failure with error type 50001 carries captcha data in its message; the user goes
 * through IdentifyCodeVerifier and, if that passes, the same upload object is submitted again.
 * Other failures reply with code -1 and the message. A successful upload replies with the
 * collected result array.
 */
package com.obratec.ting.android.host.hybrid.provider.file;

import app.progress.HorizontalProgressDialog;
import app.support2.IdentifyCodeVerifier;
import app.upload.listener.UploadListener;

import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.upload.model.IToUploadObject;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadCaptchaCallback implements UploadListener {

    private BaseJsSdkAction.ResponseCallback callback;
    private HorizontalProgressDialog progressDialog;

    public UploadCaptchaCallback(BaseJsSdkAction.ResponseCallback callback,HorizontalProgressDialog progressDialog){
        this.callback = callback;
        this.progressDialog = progressDialog;
    }


    @Override
    public void onError(IToUploadObject uploadObject, int errorType, String errMessage) {
        // The dialog is closed before either branch runs, so it is gone while a captcha is shown
        // or an error is returned.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        if(errorType == 50001){
            try {

                // errMessage is parsed as JSON holding captchaId, version and captchaInfo; if
                // parsing fails the exception is printed and the page gets no reply.
                JSONObject jsonObject = new JSONObject(errMessage);
                // 需要验证码校验，通过后重新提交上传
                Map<String, String> codeMap = new HashMap<String, String>();
                codeMap.put("captchaId", jsonObject.optString("captchaId"));
                codeMap.put("version", jsonObject.optString("version"));
                codeMap.put("captchaInfo", jsonObject.optString("captchaInfo"));

                IdentifyCodeVerifier identifyCodeVerifier = new IdentifyCodeVerifier(new IdentifyCodeVerifier.VerifyCallback() {
                    @Override
                    public void onSuccess5() {
                        if (uploadObject instanceof AnalyzerUploadObject) {
                            // Only AnalyzerUploadObject instances are submitted again after a
                            // passed captcha.
                            UploadManager.getInstance().submitUpload(uploadObject);
                        }
                    }

                    @Override
                    public void onWarning(int code, String message) {

                    }

                    @Override
                    public void onFailure(int err_code, String err_msg) {
                        // Re-enters this method with type -2, which takes the else branch and
                        // replies fail(-1, "取消上传") to the page.
                        onError(uploadObject, -2, "取消上传");
                    }
                });
                identifyCodeVerifier.verifyCode(codeMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            if(callback != null){
                NativeResponse errorResponse = NativeResponse.fail(-1L, errMessage);
                callback.respond(errorResponse);
            }
        }
    }

    @Override
    public void onSuccess(IToUploadObject uploadObject) {

        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        if(uploadObject instanceof AnalyzerUploadObject){
            JSONArray results = ((AnalyzerUploadObject) uploadObject).getResults();
            // An empty result array sends no reply.
            if(results != null && results.length() > 0){
                NativeResponse successResponse = NativeResponse.success(results);
                callback.respond(successResponse);
            }
        }
    }

    @Override
    public void onProgress(IToUploadObject uploadObject, int progress) {

        // The progress value is passed to the dialog unchanged.
        if(progressDialog != null){
            progressDialog.setProgress(progress);
        }
    }
}
