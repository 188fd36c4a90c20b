/*
 * A room page view that is configured through setters and then loaded. Most setters return the
 * view so calls can chain, as ScrollRoomPresenter does before it calls load.
 */
package app.live.roombackground;

import android.widget.ImageView;

import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord;

public interface RoomItemView {

    void load();

    RoomItemView setCoverView(ImageView imageView);

    RoomItemView setListener(RoomPageListener pageListener);

    RoomItemView setBackgroundImage(ImageView imageView);

    RoomItemView setRecord(RecommendLiveRecord record);

    RoomItemView setRoomDetail(BaseRoomDetail detail);

    void setVisible(boolean visible);

    ImageView getCoverView();

    RoomItemView setLoadingEnabled(boolean enabled);

    void setOffset(int offset);

    void setBackgroundParams(BackgroundParams params);
}
