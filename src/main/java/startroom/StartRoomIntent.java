/*
 * Mutable parameter object describing a room to open, with public fields and fluent setters that
 * return this so calls can be chained, e.g. new StartRoomIntent().setRoomId(id).setActivity(a).
 * Fields without a setter, such as chatId, preload, sourceTag, referrer and pageTag, are assigned
 * directly.
 */
package startroom;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.obratec.ting.android.opensdk.model.PlayableModel;

public class StartRoomIntent {

    public long roomId;

    public Activity activity;
    public Bundle bundle;

    public long albumId;

    public long chatId;

    /**
     * Starts at -1 until setRoomType or a direct assignment changes it.
     */
    public int roomType = -1;

    int reserved = -1;

    public boolean preload = false;

    public long liveId;

    /**
     * liveId is kept apart from roomId; setting one leaves the other unchanged.
     */
    public StartRoomIntent setLiveId(long liveId) {
        this.liveId = liveId;
        return this;
    }

    public PlayableModel playableModel;

    public String sourceTag;

    public String referrer;

    public String pageTag;

    public int playSource;

    public StartRoomIntent setPlaySource(int playSource) {
        this.playSource = playSource;
        return this;
    }

    public boolean disableScroll;

    public StartRoomIntent setDisableScroll(boolean disableScroll) {
        this.disableScroll = disableScroll;
        return this;
    }

    public StartRoomIntent setActivity(Activity mActivity) {
        this.activity = mActivity;
        return this;
    }

    public StartRoomIntent setPlayableModel(PlayableModel playableModel) {
        this.playableModel = playableModel;
        return this;
    }

    public StartRoomIntent setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public StartRoomIntent setAlbumId(long albumId) {
        this.albumId = albumId;
        return this;
    }

    public StartRoomIntent setRoomId(long roomId) {
        this.roomId = roomId;
        return this;
    }


    public boolean onlyVisiable;

    public StartRoomIntent setOnlyVisiable(boolean onlyVisiable) {
        this.onlyVisiable = onlyVisiable;
        return this;
    }

    public StartRoomIntent setRoomType(int roomType) {
        this.roomType = roomType;
        return this;
    }


    @NonNull
    @Override
    public String toString() {
        // Lists only roomId, the activity, playableModel, bundle, roomType, albumId, chatId,
        // liveId, playSource and disableScroll; the other fields do not appear in the output.
        return "StartRoomIntent{" +
                "roomId=" + roomId +
                ", mActivity=" + activity +
                ", playableModel=" + playableModel +
                ", bundle=" + bundle +
                ", roomType=" + roomType +
                ", albumId=" + albumId +
                ", chatId=" + chatId +
                ", liveId=" + liveId +
                ", playSource=" + playSource +
                ", disableScroll=" + disableScroll +
                '}';
    }
}
