/*
 * Concrete tile that plays a remote participant either as an audio-only stream or as video
 * rendered into a TextureView, depending on the videoMode flag. The flag is set from the isPkMode
 * constructor argument, and getMicPlayViewType reports it. startPlay and stopPlay fetch the mic
 * service from LiveClientManager on each call. While the SDK is not initialised they only show a
 * toast. The texture view is created lazily, in createPkView, attachService or startPlay,
 * whichever needs it first.
 */
package com.obratec.ting.android.calravio.view.mic.host;

import android.content.Context;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;

import com.obratec.ting.android.calravio.view.mic.JoinMicPkView;
import com.obratec.ting.android.cylenia.lib.constant.XmVideoViewMode;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.ToastUtil;

import app.livestream.LiveClientManager;

import sdk.SDKUtils;

public class AudioVideoJoinMicView extends AbsJoinMicPlayView {
    public TextureView textureView;
    /**
     * Stored and returned for callers. Nothing in this class reads it.
     */
    private int micPlayIndex;
    /**
     * Assigned only after the super constructor returns, so it still holds false while
     * createPkView runs. That is why createPkView works from its isPkMode argument instead.
     */
    private volatile boolean videoMode = false;

    public AudioVideoJoinMicView(Context context) {
        super(context);
    }

    public AudioVideoJoinMicView(Context context, boolean isPkMode) {
        super(context, isPkMode);
        this.videoMode = isPkMode;
    }

    private void initTextureView() {
        textureView = new TextureView(getContext());
        addView(textureView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        textureView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        Logger.d("mic", "hardwareAccelerated is " + textureView.isHardwareAccelerated());
    }

    /**
     * Runs inside the base constructor. Adding the texture view before calling super puts it below
     * the PK overlay in drawing order. Because textureView has no initializer, the assignment made
     * here survives the subclass's field initialization.
     */
    @Override
    protected void createPkView(boolean isPkMode) {
        if (isPkMode && textureView == null) {
            initTextureView();
        }
        super.createPkView(isPkMode);
    }

    @Override
    public int getMicPlayViewType() {
        return videoMode ? QuataTixPlayViewType.VIEW_TYPE_VIDEO : QuataTixPlayViewType.VIEW_TYPE_AUDIO;
    }

    public int getmMicPlayIndex() {
        return micPlayIndex;
    }

    /**
     * Creates the texture view in either mode, but starts the local preview into it only in video
     * mode. A view created here is appended after the overlay.
     */
    @Override
    public void attachService(IXmMicService service) {
        super.attachService(service);
        if (service != null) {
            if (textureView == null) {
                initTextureView();
            }
            if (videoMode) {
                service.startLocalPreview(textureView);
            }
        }
    }

    public void startPlay() {
        if (!SDKUtils.isInited()) {
            ToastUtil.showToast("ZegoSDK初始化未完成！");
            return;
        }
        // Video mode needs a non-empty streamId and returns quietly without one. The audio branch
        // passes streamId on without that check.
        if (videoMode) {
            if (TextUtils.isEmpty(streamId)) {
                return;
            }
            if (textureView == null) {
                initTextureView();
            }
            LiveClientManager.getInstance().attachMicService().startPlayVideoStream(streamId, textureView);
            // The scaling mode is applied per stream id, after the play call for that id.
            LiveClientManager.getInstance().attachMicService().setViewMode(XmVideoViewMode.ScaleAspectFill, streamId);
            textureView.setVisibility(VISIBLE);
        } else {
            LiveClientManager.getInstance().attachMicService().startPlayAudioStream(streamId);
        }
    }

    public void stopPlay() {
        if (!SDKUtils.isInited()) {
            ToastUtil.showToast("ZegoSDK初始化未完成！");
            return;
        }
        if (videoMode) {
            if (!TextUtils.isEmpty(streamId)) {
                LiveClientManager.getInstance().attachMicService().stopPlayVideoStream(streamId);
            }
            // Hides the video surface after stopping. startPlay makes it visible again.
            if (textureView.getVisibility() != GONE) {
                textureView.setVisibility(GONE);
            }

        } else {
            if (!TextUtils.isEmpty(streamId)) {
                LiveClientManager.getInstance().attachMicService().stopPlayAudioStream(streamId);
            }
        }
    }
    @Override
    public void updatePkProgress(double progress){
        super.updatePkProgress(progress);
        // Progress goes to the overlay only in audio mode. In video mode the value is dropped.
        if(!videoMode){
            if (pkView != null) {
                pkView.updatePkProgress(progress);
            }
        }
    }
    public void setmMicPlayIndex(int mMicPlayIndex) {
        this.micPlayIndex = mMicPlayIndex;
    }
}
