package app.live.base;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatBullet;

/**
 * Room message callbacks of one kind, as BulletAdapter handles them.
 */
public interface BulletListener {

    void handleBullet(CommonChatBullet message);
}
