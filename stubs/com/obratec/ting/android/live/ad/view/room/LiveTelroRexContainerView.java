// Stand-in for the ad SDK's right-side operation/ad container of a live room (not rebuilt): an empty layout that shows no ad.
package com.obratec.ting.android.live.ad.view.room;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFunctionAction;

import java.util.List;

/**
 * The room's right-side container of operations, pendants and banners. This stand-in loads
 * nothing: it keeps the listeners it is given, holds no banner and reports no data loaded.
 */
public class LiveTelroRexContainerView extends FrameLayout {

    /** The room side of the container: opening a pendant's url. */
    public interface RoomFragmentCallback {
        void onOpenUrl(String url, ILiveFunctionAction.OpenCallingCallback openCallingCallback);
    }

    /** Told the height of the right-bottom small banners. */
    public interface RightBottomHeightCallback {
        void onHeightChanged(int newRightBottomViewsHeight);
    }

    private RoomFragmentCallback callback;
    private RightBottomHeightCallback heightCallback;
    private RoomInfo2 roomDataProvider;
    private LiveOperationView.ViewStatusListener viewStatusListener;
    private LiveOperationView.ExtendPendantStateListener extendPendantStateListener;
    private LiveAdView.TrackEventListener trackEventListener;
    private boolean forceDisableAccessibility;

    public LiveTelroRexContainerView(Context context) {
        super(context);
    }

    public LiveTelroRexContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(RoomFragmentCallback callback) {
        this.callback = callback;
    }

    public void setExtendPendantStateListener(LiveOperationView.ExtendPendantStateListener listener) {
        this.extendPendantStateListener = listener;
    }

    public void setAdRoomDataProvider(RoomInfo2 provider) {
        this.roomDataProvider = provider;
    }

    public void setRightBottomSmallBannerHeightCallBack(RightBottomHeightCallback callback) {
        this.heightCallback = callback;
    }

    public void setViewStatusListener(LiveOperationView.ViewStatusListener listener) {
        this.viewStatusListener = listener;
    }

    public void setTrackAdViewEventListener(LiveAdView.TrackEventListener listener) {
        this.trackEventListener = listener;
    }

    public void setForceDisableAccessibility(boolean disable) {
        this.forceDisableAccessibility = disable;
        setImportantForAccessibility(disable ? IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS : IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    /** No operation is loaded by the stand-in. */
    public void loadOperations(List operationTypes) {
    }

    public void loadDefaultOperations() {
    }

    public void setPushJsData(long pendantId, String data) {
    }

    public void scheduleRefreshDelayed(long delayMs) {
    }

    public void setTopBannerInitExpandStatus(boolean expand) {
    }

    public void animateBannerExpand(boolean expand) {
    }

    public void setBottomOperationVisibility(boolean visible) {
    }

    public boolean isDataLoaded() {
        return false;
    }

    /** There is no banner to remove, so nothing is removed. */
    public boolean removeBannerById(int operationType) {
        return false;
    }

    /** There is no bottom banner view. */
    public View getBottomBannerView() {
        return null;
    }

    public int[] getBottomBannerPosition() {
        return new int[2];
    }

    public void resumeBanners() {
    }

    public void pauseBanners() {
    }

    public void restartBannerLoop() {
    }

    public void hideSmallBanners() {
    }

    public void onRoomModeChanged(boolean isLiving) {
    }

    public void resetLastClickTime() {
    }

    public void release() {
    }

    /** Drops the room references the container was given. */
    public void releaseRoomData() {
        callback = null;
        heightCallback = null;
        roomDataProvider = null;
        viewStatusListener = null;
        extendPendantStateListener = null;
        trackEventListener = null;
    }

    private LiveAdPromotionView.AdShowListener onShowListener;

    /** No ad shows here, so the listener is never told. */
    public void setOnShowListener(LiveAdPromotionView.AdShowListener listener) {
        this.onShowListener = listener;
    }

    /** The stand-in holds no promotion to reload. */
    public void refreshPromotion() {
    }
}
