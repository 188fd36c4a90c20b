package app.chatlist.factory;

import android.view.ViewGroup;

import app.chat.listener.ChatListener;
import app.chat5.UserRole;

import com.obratec.ting.android.live.common.chatlist.view.item.base.BaseItemView;

/**
 * Makes the item view for each view type of a chat list; the list also hands it the item events,
 * as the adapter's {@link ChatListener}.
 */
public abstract class ChatItemDelegate<T> implements ChatListener {
    /**
     * Host uid of the room the list shows (bindRoom); every item view built gets it as its userId.
     */
    protected long userId;
    /**
     * Handed to every item view built as its itemTime.
     */
    protected long itemTime;
    /**
     * Where the list is shown; 2 gives unknown message types the tight fallback row.
     */
    protected int mode;
    /**
     * The current user's role in the room (updateRoleType), read by the item views through their
     * role provider; null until known.
     */
    protected UserRole role;
    protected long roomId;
    protected int liveType;

    public abstract BaseItemView<T> createItemView(ViewGroup parent, int viewType);

    /**
     * The room the list belongs to; item views built after this call get its host uid.
     */
    public void bindRoom(long roomId, long hostUid, int liveType) {
        this.roomId = roomId;
        this.userId = hostUid;
        this.liveType = liveType;
    }

    public void updateRoleType(UserRole roleType) {
        this.role = roleType;
    }
}
