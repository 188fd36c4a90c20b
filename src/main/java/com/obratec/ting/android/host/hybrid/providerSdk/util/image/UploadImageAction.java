/*
 * Handles the JS-bridge action that lets a hybrid page pick images and upload them. Each call
 * clamps the selection count, releases any uploader still held for the same HybridView, and builds
 * a new ImageUploader whose result is passed to the page's response callback. It then asks the
 * attached BaseFragment2 for camera and storage permission before opening the image selector page.
 * Selected paths are handed to the uploader, and an empty selection or denied permission is
 * answered with a failure. Uploaders are kept per view in a weak map and released on destroy or
 * reset.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util.image;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.model.image.ImgItem;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import callback.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadImageAction extends BaseAction {
    /**
     * Keys are weak, so an entry can vanish once its HybridView is no longer referenced; each view
     * holds at most one uploader.
     */
    private WeakHashMap<HybridView2, ImageUploader> uploaders = new WeakHashMap<>();

    @Override
    public void doAction(final HybridView2 hybridView, final JSONObject params, final BaseJsSdkAction.ResponseCallback responseCallback, Component component, String callbackId) {
        super.doAction(hybridView, params, responseCallback, component, callbackId);
        boolean multiple = params.optBoolean("multiple", false);
        // This is the same clamping ImageUploader applies: max is in 1..9, and is 1 when multiple
        // is false. For example, multiple=true with max=12 lets the user select 9 images.
        int max = params.optInt("max");
        if (max > 9) {
            max = 9;
        } else if (max < 1) {
            max = 1;
        }

        final int maxSelect = multiple ? max : 1;

        // A new request on the same view releases the earlier uploader, so its listener and dialog
        // stop reacting.
        if (uploaders.get(hybridView) != null) {
            uploaders.remove(hybridView).release();
        }

        // The uploader uses the view's activity context and attached fragment, which crop and
        // upload need later.
        final ImageUploader uploader = new ImageUploader(hybridView.getActivityContext(), hybridView.getAttachFragment(), params);
        uploader.setCallback(new ResultCallback<JSONArray>() {
            @Override
            public void onSuccess(@Nullable JSONArray result) {
                // Both outcomes go back to the page through the same response callback passed to
                // doAction.
                responseCallback.respond(NativeResponse.success(result));
            }

            @Override
            public void onError(int code, String msg) {
                responseCallback.respond(NativeResponse.fail(code, msg));
            }
        });

        // Only a BaseFragment2 host runs the permission and selector flow; with any other host no
        // selector opens, but the uploader is still stored below.
        if (null != hybridView.getAttachFragment() && hybridView.getAttachFragment() instanceof BaseFragment2) {
            ((BaseFragment2) hybridView.getAttachFragment()).checkPermission(new HashMap<String, Integer>() {
                        {
                            put(Manifest.permission.CAMERA, null);
                            put(Manifest.permission.WRITE_EXTERNAL_STORAGE, null);
                        }
                    },
                    new IMainFunctionAction.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent();
                            // The extras name the selector page and cap how many images can be
                            // selected; origin is forwarded only when it is not empty.
                            intent.putExtra("_fragment_name", "selectImage");
                            intent.putExtra("_max_select", maxSelect);
                            String origin = params.optString("origin");
                            if (!TextUtils.isEmpty(origin)) {
                                intent.putExtra("origin", origin);
                            }
                            hybridView.startPageForResult(intent, new HybridView2.ResultCallback() {
                                @Override
                                public int callback(NativeResponse response) {
                                    // The selector's data is treated as a list of ImgItem; a null
                                    // or non-list result, or an empty list, is answered as no
                                    // selection.
                                    Object object = response.getData();
                                    List<String> paths = new ArrayList<String>();
                                    if (object != null && object instanceof List) {
                                        List<ImgItem> images = (List<ImgItem>) object;
                                        if (images.size() > 0) {
                                            for (ImgItem item : images) {
                                                paths.add(item.getPath());
                                            }
                                            uploader.onImagesSelected(paths);
                                        } else {
                                            responseCallback.respond(NativeResponse.fail(-1L, "no picture is selected"));
                                        }
                                    } else {
                                        responseCallback.respond(NativeResponse.fail(-1L, "no picture is selected"));
                                    }
                                    return 0;
                                }
                            });
                        }

                        @Override
                        public void onDenied(Map<String, Integer> perms) {
                            responseCallback.respond(NativeResponse.fail(-1L, "user reject permission"));
                        }
                    });
        }

        // The uploader is stored at once, while permission and selection are still pending, so
        // onDestroy or reset can release it.
        this.uploaders.put(hybridView, uploader);
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void onDestroy(HybridView2 hybridView) {
        // Removing the entry before release means a later call on this view starts with no
        // uploader.
        ImageUploader uploader = uploaders.remove(hybridView);
        if (uploader != null) {
            uploader.release();
        }
        super.onDestroy(hybridView);
    }

    @Override
    public void reset(HybridView2 hybridView) {
        // A reset releases the uploader the same way destroy does, ending any upload it still has
        // pending.
        ImageUploader uploader = uploaders.remove(hybridView);
        if (uploader != null) {
            uploader.release();
        }
        super.reset(hybridView);
    }
}
