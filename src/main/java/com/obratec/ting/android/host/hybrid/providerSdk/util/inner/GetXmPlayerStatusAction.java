/*
 * Tells a page the player's current track id and whether it is playing. If the player service is
 * not yet connected, it registers a connect listener and answers once the connection is up;
 * otherwise it answers at once. Both paths build the same JSON, {"trackId":…,"isPlaying":…}, and
 * leave trackId out when there is no current model. If building the JSON throws, the page gets a
 * failure with code -1 and the exception message.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util.inner;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.opensdk.model.PlayableModel;

import player.PlayerManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GetXmPlayerStatusAction extends BaseAction {

    @Override
    public void doAction(HybridView2 hybridView, JSONObject json, BaseJsSdkAction.ResponseCallback callback, Component component, String callbackId) {
        super.doAction(hybridView, json, callback, component, callbackId);

        if (!PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).isConnected()) {
            // The answer depends on this listener firing, so if the player never connects, the
            // page gets no response.
            PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).addConnectListener(new PlayerManager.PlayerConnectListener() {

                @Override
                public void onConnected() {
                    try {
                        JSONObject result = new JSONObject();
                        PlayableModel model = PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).getCurrentModel();
                        // With no current model the result holds only the flag, for example
                        // {"isPlaying":false}.
                        if (model != null) {
                            result.put("trackId", model.getDataId());
                        }
                        result.put("isPlaying", PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).isPlaying());
                        callback.respond(NativeResponse.success(result));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.respond(NativeResponse.fail(-1L, e.getMessage()));
                    }
                    // The listener removes itself after either response, so a later reconnect does
                    // not answer this call a second time.
                    PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).removeConnectListener(this);
                }
            });
        } else {
            // The player is already connected, so the same result is built and sent on the spot.
            try {
                JSONObject result = new JSONObject();
                PlayableModel model = PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).getCurrentModel();
                if (model != null) {
                    result.put("trackId", model.getDataId());
                }
                result.put("isPlaying", PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).isPlaying());
                callback.respond(NativeResponse.success(result));
            } catch (JSONException e) {
                e.printStackTrace();
                callback.respond(NativeResponse.fail(-1L, e.getMessage()));
            }
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
