/*
 * Chooses which push card to build for a PushTask by its business code. Known codes map to
 * constructor references in a static table. An unknown non-empty code in the live process gets a
 * LivePushProvider, and any other task, including one with no code, gets a
 * CustomNotificationProvider.
 */
package app.push3;

import android.text.TextUtils;

import com.obratec.ting.android.host.manager.apppush.PushTask;

import java.util.HashMap;
import java.util.Map;

public final class PushCardFactory {

    private static final Map<String, CardCreator> creators;

    static {
        creators = new HashMap<>();
        creators.put("live_app_push_card", LivePushCard::new);
        creators.put("live_pm_app_push_card", PrivateChatPushViewProvider::new);
        creators.put("local_single_chat", PrivateChatProvider::new);
        creators.put("live_1v1_app_push_card", Live1v1PushNotification::new);
        creators.put("live_new_user_im_app_push_card", NewUserImPushProvider::new);
        creators.put("local_im_1v1_invite_push_card", PrivateChat1v1InvitePushViewProvider::new); // 1v1邀请弹窗
    }

    /**
     * task must not be null. Each call returns a new instance, because the table holds
     * constructors rather than cards.
     */
    public static app.push3.PushCard create3(PushTask task) {
        CardCreator cardCreator;
        if (!TextUtils.isEmpty(task.getBizCode()) && (cardCreator = creators.get(task.getBizCode())) != null) {
            return cardCreator.create();
        }

        if (!TextUtils.isEmpty(task.getBizCode()) && task.isInLiveProcess())
            return new LivePushProvider();

        return new CustomNotificationProvider();
    }

    private interface CardCreator {
        app.push3.PushCard create();
    }
}
