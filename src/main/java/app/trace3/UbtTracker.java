/*
 * Tracks events and page enter and exit, uploads events, and exposes state, readiness, cookies and
 * common params.
 */
package app.trace3;

import androidx.annotation.Nullable;

import com.obratec.ting.android.zalvidor.model.UploadEvent;

import java.util.Map;

import okhttp3.Cookie;

public interface UbtTracker {

    int getState();

    boolean isReady();

    @Nullable
    Cookie getCookie(String cookieName);

    Map<String, String> getCommonParams();

    void trackEvent(String eventName, String referPage, Map<String, Object> params);

    void uploadEvent(String eventName, String referPage, String deviceId, UploadEvent event);

    void trackPageEnter(String context, String type, String pageName);

    void trackPageExit(String context, String type, String pageName);

    boolean open();

}
