/*
 * Declares the controls of a PK overlay view. Callers push match state through updateState and the
 * single-value setters (score, result, countdown, titles, media types, visibility), attach click
 * and animator listeners, and drive it with showDialog, dismiss and reset. Only the contract is
 * declared, so what each call does and in what order calls must come are left to the class that
 * implements it.
 */
package com.obratec.ting.android.calravio.view.pk;

import android.animation.Animator;
import android.view.View;

import com.obratec.ting.android.host.fragment.BaseFragment2;

public interface PkOverlayView {
    /**
     * One call carries the PK, loading and orientation flags and the state code together, apart
     * from the single-value setters below.
     */
    void updateState(boolean inPk, boolean loading, boolean portrait, int pkState);

    void setAudience(boolean isAudience);

    void setAudioPkVideoIcon(boolean audioMode);

    void setAvatarClickListener(View.OnClickListener listener);

    void setAvatarStokeVisible(int visibility);

    void setCountdown(long timeStamp, boolean enable);

    void setDirection(boolean direction);

    void setBizType(int bizType);

    void setLoading(boolean isLoading);

    void setFragment(BaseFragment2 fragment);

    void setHostUserMediaType(int mediaType);

    void setMatchUserMediaType(int mediaType);

    void setMuteVoiceClickListener(View.OnClickListener listener);

    void setPkMode(int mode);

    void setPkStatus(int status);

    void setResult(int result);

    void setScore(double score);

    void setShowing(boolean isShowing);

    void setSubtitle(String text);

    void setTitle(String title);

    void setVisible(boolean isVisible);

    void setVoiceStatus(boolean enable);

    void showDialog(String title, String subtitle, long durationLeft);

    void dismiss();

    void reset();

    void addAnimationListener(Animator.AnimatorListener listener);

}
