/*
 * Picture-code dialog fragment, shown either by constructing it with a source, an image url and a
 * listener, or through showWithUrl. showWithUrl stores the url, then shows the fragment, or only
 * reloads the picture when the fragment is already added. onCreateDialog builds an image above a
 * single-line input inside an AlertDialog and starts the first load. loadImage fetches bytes
 * through CommonRequestM.getImageBytesByUrl and decodes them into the image.
 */
package com.obratec.ting.android.host.fragment.verify;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.host.manager.request.CommonRequestM;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import callback.ResultCallback;

/**
 * Asks the user to type the code shown in a picture (the server's picture check). The picture is
 * loaded from the image url; a tap on it loads it again. The typed code or the cancel goes to the
 * listener.
 */
public class VerifyCodeDialogFragment extends DialogFragment {

    public interface CodeInputListener {
        void onCodeEntered(String checkCode);

        void onCancel();
    }

    private String from;
    private String imageCodeUrl;
    private CodeInputListener listener;
    private ImageView codeImage;

    /**
     * The framework recreates fragments through this constructor. The fields are then null:
     * loadImage returns early and no listener is called.
     */
    public VerifyCodeDialogFragment() {
    }

    public VerifyCodeDialogFragment(String from, String imageCodeUrl, CodeInputListener listener) {
        this.from = from;
        this.imageCodeUrl = imageCodeUrl;
        this.listener = listener;
    }

    /**
     * Answer to a request the server refused until a picture code is passed (ret 211 or 212): runs
     * the picture check; when the user cancels it, the request's callback gets the server's error.
     */
    public static <T> void showForResponse(FragmentActivity activity, JSONObject json, String from, Map<String, String> params,
                                           final ResultCallback<T> callback, CommonRequestM.ResponseParser<T> parser,
                                           boolean hasForward, String path) {
        // Read before the request, so onError can hand the caller the server's original ret and
        // msg instead of the codes of the identify request.
        final int ret = json.optInt("ret");
        final String msg = json.optString("msg");
        // Called with an empty parameter map. Only an error of this call reaches the original
        // callback; success does nothing here.
        CommonRequestM.VerifyIdentifyCode(new HashMap<String, String>(), new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String result) {
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(ret, msg);
                }
            }
        });
    }

    public void showWithUrl(FragmentManager manager, String from, String imageCodeUrl) {
        this.from = from;
        this.imageCodeUrl = imageCodeUrl;
        // Showing an already added fragment would fail, so only the picture is reloaded from the
        // new url.
        if (isAdded()) {
            loadImage();
            return;
        }
        // The tag includes from, so each source gets its own tag.
        show(manager, "VerifyCodeDialogFragment_" + from);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // 16 dp in px. Example: at density 3 this gives 48 px of padding and a picture height of
        // 192 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, 0);
        codeImage = new ImageView(requireContext());
        codeImage.setOnClickListener(v -> loadImage());
        content.addView(codeImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, padding * 4));
        final EditText input = new EditText(requireContext());
        input.setSingleLine(true);
        content.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // codeImage has just been set, so this load goes ahead unless the url is empty.
        loadImage();

        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle("请输入图片中的验证码")
                .setView(content)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", (d, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
        // The buttons exist only once the dialog shows. Replacing the positive button's listener
        // here skips AlertDialog's automatic dismiss, so an empty input leaves the dialog open.
        dialog.setOnShowListener(d -> {
            Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            ok.setOnClickListener(v -> {
                String code = input.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                if (listener != null) {
                    listener.onCodeEntered(code);
                }
            });
        });
        // Back and outside taps do not close the dialog, so only the cancel button ends it with
        // onCancel.
        setCancelable(false);
        return dialog;
    }

    private void loadImage() {
        // Covers a showWithUrl call before the dialog view exists, and a missing url.
        if (codeImage == null || TextUtils.isEmpty(imageCodeUrl)) {
            return;
        }
        try {
            CommonRequestM.getImageBytesByUrl(imageCodeUrl, new ResultCallback<byte[]>() {
                @Override
                public void onSuccess(@Nullable byte[] bytes) {
                    if (bytes == null || codeImage == null) {
                        return;
                    }
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // decodeByteArray returns null for bytes it cannot decode; the previous
                    // picture then stays.
                    if (bitmap != null) {
                        codeImage.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onError(int code, String message) {
                }
            });
        } catch (Exception e) {
            // An exception thrown while starting the request is only printed.
            e.printStackTrace();
        }
    }
}
