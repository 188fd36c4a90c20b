/*
 * Shared base for the hybrid page's media actions: it holds the parameter keys, event names,
 * status strings and status codes that the record and audio actions use, plus an application
 * context read once at class initialization. Subclasses run their work after super.doAction, and
 * ListenerHolder is what the audio action's per-view session extends to keep a listener callback
 * and its event set.
 */
package com.obratec.ting.android.host.hybrid.provider.media;

import android.content.Context;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import app.stats2.ToastUtil;

import java.util.HashSet;
import java.util.Set;

import app.config3.SchemeConfig;

import org.json.JSONObject;

public abstract class BaseMediaAction extends BaseAction {

    public static final String PARAM_KEY_LOCALID = "localId";
    public static final String PARAM_KEY_NAME = "name";
    public static final String PARAM_KEY_SIZE = "size";
    public static final String PARAM_KEY_DURATION = "duration";
    public static final String PARAM_KEY_CURRENTTIME = "currentTime";
    public static final String PARAM_KEY_EVENTTYPE = "eventType";
    public static final String PARAM_KEY_STATUS = "status";
    public static final String PARAM_KEY_STARTTIME = "startTime";
    public static final String RECORD_TYPE_ARM_FIX = "amr";
    public static final String RECORD_TYPE_M4A_FIX = "m4a";
    public static final String RECORD_TYPE_ACC_FIX = "acc";
    public static final String LISTENER_TYPE_ONPLAYVOICESTART = "onPlayVoiceStart";
    public static final String LISTENER_TYPE_ONPLAYVOICEPAUSE = "onPlayVoicePause";
    public static final String LISTENER_TYPE_ONPLAYVOICERESUME = "onPlayVoiceResume";
    public static final String LISTENER_TYPE_ONPLAYVOICEEND = "onPlayVoiceEnd";
    public static final String LISTENER_TYPE_ONPLAYVOICESTATECHANGE = "onPlayVoiceStateChange";
    public static final String LISTENER_TYPE_ONRECORDSTART = "onRecordStart";
    public static final String LISTENER_TYPE_ONRECORDPAUSE = "onRecordPause";
    public static final String LISTENER_TYPE_ONRECORDRESUME = "onRecordResume";
    public static final String LISTENER_TYPE_ONRECORDEND = "onRecordEnd";
    public static final String LISTENER_TYPE_ONRECORDSTATECHANGE = "onRecordStateChange";
    public static final String STATUS_PLAYING = "playing";
    public static final String STATUS_PAUSED = "paused";
    public static final String STATUS_STOPPED = "stopped";
    public static final String STATUS_BUFFERING = "buffering";
    public static final String STATUS_RECORDING = "recording";
    public static final String prefix = "x";
    public static final int TYPE_RECORD = 4096;
    public static final int TYPE_PLAY = 4097;
    /**
     * The audio actions compare session status against the literals 0, 2001, 2002 and 2003, which
     * equal STATUS_NO and the STATUS_VOICE_* values here, so changing these constants does not
     * change that code.
     */
    public static final int STATUS_NO = 0;
    public static final int STATUS_RECORD_START = 1001;
    public static final int STATUS_RECORD_PAUSE = 1002;
    public static final int STATUS_RECORD_STOP = 1003;
    public static final int STATUS_VOICE_START = 2001;
    public static final int STATUS_VOICE_PAUSE = 2002;
    public static final int STATUS_VOICE_STOP = 2003;
    /**
     * Is 3600000 when SchemeConfig.debugMode is false and 300000 when it is true, and is fixed
     * when this class is initialized, so toggling debugMode afterwards has no effect on it.
     */
    public static final int SECOND_TIME_OUT = !SchemeConfig.debugMode ? 3600000 : 300000;
    protected static final String logTag = BaseMediaAction.class.getSimpleName();
    /**
     * Read once when the class is first initialized; subclasses use this static value rather than
     * asking the application again.
     */
    protected static Context appContext = BaseApplication.getMyApplicationContext();

    @Override
    public void doAction(HybridView2 view, JSONObject params, BaseJsSdkAction.ResponseCallback responseCallback, Component component, String callbackKey) {
        super.doAction(view, params, responseCallback, component, callbackKey);
    }

    /**
     * Both toast helpers make the same ToastUtil.showToast call, so this method and showToastShort
     * behave identically.
     */
    @Deprecated
    public void showToastLong(String text) {
        ToastUtil.showToast(text);
    }

    @Deprecated
    public void showToastShort(String text) {
        ToastUtil.showToast(text);
    }

    /**
     * Pairs one page callback with the event names it asked for; events are sent through callback
     * only when their name is in listenerTypes, and a new registration replaces both fields rather
     * than merging the sets.
     */
    public static class ListenerHolder {
        public BaseJsSdkAction.ResponseCallback callback = null;
        public Set<String> listenerTypes = new HashSet<>();
    }

}
