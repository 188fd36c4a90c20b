/*
 * Keeps a static table from fully qualified message class names to Wire adapters. These are the
 * same names MessageEncoder writes into a ByteMessage, so a receiver can look up the adapter by
 * name and decode the bytes. A separate name list records classes flagged through registerName and
 * is checked by isRegistered. registerAll must run before getAdapter can return anything, because
 * the map starts empty.
 */
package app.chat.proto;

import PK.DrameRo.PanelScore;

import RM.DrameRo.CacheMsg;
import RM.DrameRo.ChatMsg;
import RM.DrameRo.GiftMsg;
import RM.DrameRo.QueryRoomModeRsp;
import RM.DrameRo.RoomJoinReq;
import RM.DrameRo.RoomJoinRsp;
import RM.DrameRo.RoomLeaveReq;
import RM.DrameRo.RoomLeaveRsp;
import RM.DrameRo.SystemMsg;

import XMC.Base.KickOut;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProtoRegistry {
    /**
     * Names added through registerName. Duplicates are skipped, and isRegistered scans this list
     * linearly.
     */
    private static final List<String> registeredNames = new ArrayList();
    /**
     * Keyed by Class.getName(). A second registerAdapter for the same class replaces the earlier
     * adapter.
     */
    public static HashMap<String, ProtoAdapter> adapters = new HashMap<>();

    /**
     * Decoding runs on the caller's thread, hence the worker-thread marking. Malformed bytes
     * surface as the adapter's IOException.
     */
    @WorkerThread
    public static <T extends Message> T decodeMessage(@NonNull ProtoAdapter<T> adapter,
                                                             @NonNull byte[] bytes)
            throws IOException {
        return adapter.decode(bytes);
    }

    public static ProtoAdapter getAdapter(String name) {
        // Returns null for a name that was never registered, including any name asked for before
        // registerAll has run.
        return adapters.get(name);
    }

    public static void registerAll() {
        registerAdapter(CacheMsg.class, CacheMsg.ADAPTER);
        registerAdapter(ChatMsg.class, ChatMsg.ADAPTER);
        registerAdapter(GiftMsg.class, GiftMsg.ADAPTER);
        registerAdapter(QueryRoomModeRsp.class, QueryRoomModeRsp.ADAPTER);
        registerAdapter(RoomJoinReq.class, RoomJoinReq.ADAPTER);
        registerAdapter(RoomJoinRsp.class, RoomJoinRsp.ADAPTER);
        registerAdapter(RoomLeaveReq.class, RoomLeaveReq.ADAPTER);
        registerAdapter(RoomLeaveRsp.class, RoomLeaveRsp.ADAPTER);
        registerAdapter(KickOut.class, KickOut.ADAPTER);
        registerAdapter(PanelScore.class, PanelScore.ADAPTER);
        registerAdapter(SystemMsg.class, SystemMsg.ADAPTER);
        // Only CacheMsg is added to the name list here. After this call isRegistered is true for
        // CacheMsg and false for the other ten classes unless registerName is called for them.
        registerName(CacheMsg.class);
    }


    public static boolean isRegistered(String className) {
        // Null or empty names are never reported as registered.
        if (TextUtils.isEmpty(className)) {
            return false;
        } else {
            for (String name : registeredNames) {
                if (TextUtils.equals(name, className)) {
                    return true;
                }
            }
            return false;
        }
    }


    public static void registerName(Class<? extends Message> clazz) {
        if (clazz != null && !TextUtils.isEmpty(clazz.getName())) {
            String name = clazz.getName();
            if (!registeredNames.contains(name)) {
                registeredNames.add(name);
            }

        }
    }

    public static void registerAdapter(Class<? extends Message> clazz, ProtoAdapter adapter) {
        adapters.put(clazz.getName(), adapter);
    }


}
