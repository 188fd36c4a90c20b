/*
 * Shows a bottom sheet that lists the actions for one seat and dispatches the one the user picks.
 * The builder-style setters store the seat type, seat info and mute state, and buildOperationItems
 * turns them into a list of OperationItem entries. The list is built when createContentView first
 * inflates the view, or again when setSeatType is called after that with a positive type.
 * SeatOperationAdapter renders each entry and reports a tap back as the item's type code. The tap
 * handler closes the sheet, works out the seat number and user id from seatInfo, and sends the
 * type to the matching SeatOperateCallback method or to ClearCharmListener. Because the mute state
 * is only read while the list is built, setSeatInfo or setMuteType should be called before
 * setSeatType or before the view is created.
 */
package app.live.usercard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import login.UserInfoManager;

import com.obratec.ting.android.live.common.lib.utils.IdUtils;
import com.obratec.ting.android.live.common.view.dialog.AbstractBottomDialog;
import com.obratec.ting.android.live.hall.R;
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo;
import com.obratec.ting.android.live.hall.entity.seat.EntSeatUserInfo;

import app.config.BuildConfig;
import app.resources7.LiveDrawableIds;
import app.resources7.LiveViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 麦位操作 dialog
 */
public class SeatOperationDialog extends AbstractBottomDialog {
    /**
     * Selects the menu: 1 and 3 lock a seat, 2 and 4 unlock one, 5, 6 and 8 offer occupied-seat
     * mic actions, 7 clears charm, and any other value gives an empty list. Types 3 and 4 also
     * give mode flag 1.
     */
    private int seatType;
    private EntSeatInfo seatInfo;
    /**
     * Any non-zero value counts as muted, so the mic entry offers unmute instead of mute.
     */
    private int muteType;
    private ListView listView;
    private SeatOperationAdapter adapter;
    private SeatOperateCallback callback;
    private ClearCharmListener clearListener;

    /**
     * The host implements this to carry out each chosen action. Every method is called after the
     * sheet has already been dismissed.
     */
    public interface SeatOperateCallback {
        /**
         * The mode comes from getModeFlag, and seatNo is 1 when no seat info was set.
         */
        void onLockSeat(int mode, int seatNo);

        void onUnlockSeat(int mode, int seatNo);

        void onShowProfile(long uid);

        void onSendGift(EntSeatUserInfo userInfo);

        void onUnmuteMic(long uid);

        void onMuteMic(long uid);

        void onKickOffMic(long uid);

        void leaveMic();

        void onReleaseSeat();
    }


    public interface ClearCharmListener {
        void onClearCharm();
    }

    public SeatOperationDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Rebuilds the list and adapter only when the list view already exists, that is, after
     * createContentView. Before that, the type is just stored and used when the view is created.
     * Zero or negative types do not trigger a rebuild.
     */
    public SeatOperationDialog setSeatType(int seatType) {
        this.seatType = seatType;
        if (seatType > 0 && listView != null) {
            initOperationList();
            listView.setAdapter(adapter);
        }
        return this;
    }

    public SeatOperationDialog setCallback(SeatOperateCallback callback) {
        this.callback = callback;
        return this;
    }

    public SeatOperationDialog setSeatInfo(EntSeatInfo info) {
        this.seatInfo = info;
        // The mute state is copied only when a seat user is present; otherwise the previous
        // muteType stays. This does not rebuild a list that has already been shown.
        if (seatInfo != null && seatInfo.mSeatUser != null) {
            setMuteType(seatInfo.mSeatUser.mMuteType);
        }
        return this;
    }

    public SeatOperationDialog setClearListener(ClearCharmListener clearListener) {
        this.clearListener = clearListener;
        return this;
    }

    /**
     * Only stores the value; the mic entry picks it up the next time the list is built.
     */
    public SeatOperationDialog setMuteType(int muteType) {
        this.muteType = muteType;
        return this;
    }

    @Override
    protected View createContentView() {
        // contentView is cached, so the layout inflation and the first list build happen only once
        // per dialog instance.
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.calravio_host_friends_seat_operation_dialog, null);
            listView = (ListView) contentView.findViewById(LiveViewIds.live_friends_seat_operation_lv);
            contentView.findViewById(LiveViewIds.live_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            initOperationList();
            listView.setAdapter(adapter);
        }
        return contentView;
    }

    /**
     * Replaces the adapter with one built from the current seatType, muteType and seatInfo. The
     * caller still has to attach it to the list view.
     */
    private void initOperationList() {
        adapter = new SeatOperationAdapter(getContext().getApplicationContext());
        adapter.setItems(buildOperationItems())
                .setListener(new SeatOperationAdapter.OperationListener() {
                    @Override
                    public void onOperationSelected(int type) {
                        // The sheet closes before any callback runs, so a callback that opens
                        // another dialog does not have this sheet on top of it.
                        dismiss();
                        // When neither listener is set, a tap only closes the sheet.
                        if (callback != null || clearListener != null) {
                            // Fallbacks used when seatInfo is null: seat number 1 and uid -1.
                            int seatNo = 1;
                            long uid = -1;
                            if (seatInfo != null) {
                                seatNo = IdUtils.toIntOrZero(seatInfo.mSeatNo);
                                // The uid comes from the seated user when there is one, and
                                // otherwise from the seat's own uid field. For example, an empty
                                // seat that carries mUid still yields that id for the profile
                                // action.
                                if (seatInfo.mSeatUser != null) {
                                    uid = IdUtils.toLongOrZero(seatInfo.mSeatUser.mUid);
                                } else {
                                    uid = IdUtils.toLongOrZero(seatInfo.mUid);
                                }
                            }
                            switch (type) {
                                // Lock and unlock share the same seat number, and their mode flag
                                // differs only by seat type. For example, seatType 3 locks with
                                // mode 1, while seatType 1 locks with mode 0.
                                case OperationItem.TYPE_LOCK_POSITION:
                                    if (callback != null) {
                                        callback.onLockSeat(getModeFlag(), seatNo);
                                    }
                                    break;
                                case OperationItem.TYPE_UNLOCK_POSITION:
                                    if (callback != null) {
                                        callback.onUnlockSeat(getModeFlag(), seatNo);
                                    }
                                    break;
                                case OperationItem.TYPE_SHOW_PROFILE:
                                    if (callback != null) {
                                        callback.onShowProfile(uid);
                                    }
                                    break;
                                // The seated user object is passed as it is, even when the seat
                                // has no user.
                                case OperationItem.TYPE_DIRECT_TIP:
                                    if (seatInfo != null && callback != null) {
                                        callback.onSendGift(seatInfo.mSeatUser);
                                    }
                                    break;
                                case OperationItem.TYPE_MIC_OPERATION:
                                    if (callback != null) {
                                        callback.onMuteMic(uid);
                                    }
                                    break;
                                case OperationItem.TYPE_MIC_OPERATION_UNMUTE_MIC:
                                    if (callback != null) {
                                        callback.onUnmuteMic(uid);
                                    }
                                    break;
                                case OperationItem.TYPE_MIC_OPERATION_DOWN_MIC:
                                    if (callback != null) {
                                        callback.onKickOffMic(uid);
                                    }
                                    break;
                                case OperationItem.TYPE_MIC_OPERATION_LEAVE:
                                    if (callback != null) {
                                        callback.leaveMic();
                                    }
                                    break;
                                // This is the only action routed to clearListener instead of
                                // callback, so it works with just setClearListener set.
                                case OperationItem.TYPE_MIC_OPERATION_CLEAR_CHARM:
                                    if (clearListener != null) {
                                        clearListener.onClearCharm();
                                    }
                                    break;
                                case OperationItem.TYPE_MIC_OPERATION_RELEASE_MIC:
                                    if (callback != null) {
                                        callback.onReleaseSeat();
                                    }
                                    break;
                            }
                        }
                    }
                });
    }

    // the seat type decides which operations are offered
    private List<OperationItem> buildOperationItems() {
        // Each branch adds entries in display order; the mic toggle always comes before the
        // leave-seat entry.
        List<OperationItem> result = new ArrayList<>();
        if (seatType == 1 || seatType == 3) {
            result.add(new OperationItem(OperationItem.TYPE_LOCK_POSITION, OperationItem.ICON_LOCK_POSITION, "锁定位置"));
        } else if (seatType == 2 || seatType == 4) {
            result.add(new OperationItem(OperationItem.TYPE_UNLOCK_POSITION, OperationItem.ICON_UNLOCK_POSITION, "解锁位置"));
        } else if (seatType == 5) {
            result.add(new OperationItem(OperationItem.TYPE_SHOW_PROFILE, OperationItem.ICON_PROFILE, "资料"));
            result.add(new OperationItem(OperationItem.TYPE_DIRECT_TIP, OperationItem.ICON_DIRECT_TIP, "送礼"));
            result.add(createMicItem());
            // Both entries have the same label and icon, but the type differs: the current user
            // gets release (onReleaseSeat), while anyone else gets kick (onKickOffMic with the
            // seat user's uid).
            if (isSelfOnMic()) {
                result.add(new OperationItem(OperationItem.TYPE_MIC_OPERATION_RELEASE_MIC, OperationItem.ICON_MIC, "下麦"));
            } else {
                result.add(new OperationItem(OperationItem.TYPE_MIC_OPERATION_DOWN_MIC, OperationItem.ICON_MIC, "下麦"));
            }
        } else if (seatType == 6) {
            // Type 6 ends with leave (leaveMic), whereas type 8 ends with release (onReleaseSeat).
            result.add(createMicItem());
            result.add(new OperationItem(OperationItem.TYPE_MIC_OPERATION_LEAVE, OperationItem.ICON_MIC, "下麦"));
        } else if (seatType == 8) {
            result.add(createMicItem());
            result.add(new OperationItem(OperationItem.TYPE_MIC_OPERATION_RELEASE_MIC, OperationItem.ICON_MIC, "下麦"));
        } else if (seatType == 7) {
            result.add(new OperationItem(OperationItem.TYPE_MIC_OPERATION_CLEAR_CHARM, OperationItem.ICON_CLEAR_CHARM, "清空魅力值"));
        }
        return result;
    }

    private OperationItem createMicItem() {
        // Example: muteType 1 gives the unmute entry (type 5, dispatched to onUnmuteMic), and
        // muteType 0 gives the mute entry (type 6, dispatched to onMuteMic).
        if (muteType != 0) {
            return new OperationItem(OperationItem.TYPE_MIC_OPERATION_UNMUTE_MIC, OperationItem.ICON_OPEN_MIC, "开启麦克风");
        } else {
            return new OperationItem(OperationItem.TYPE_MIC_OPERATION, OperationItem.ICON_OFF_MIC, "关闭麦克风");
        }
    }

    /**
     * Returns 1 for seat types 3 and 4 and 0 for every other type; it is passed to onLockSeat and
     * onUnlockSeat.
     */
    private int getModeFlag() {
        if (seatType == 4 ||
                seatType == 3) {
            return 1;
        }
        return 0;
    }

    private boolean isSelfOnMic() {
        // Only type 5 tells release apart from kick, so every other type returns false early.
        if (seatType != 5) {
            return false;
        }
        if (seatInfo == null || seatInfo.mSeatUser == null) {
            return false;
        }
        // The result compares the seated user's id with the logged-in user's id from
        // UserInfoManager.
        long uid = IdUtils.toLongOrZero(seatInfo.mSeatUser.mUid);
        return UserInfoManager.getUid2() == uid;
    }

    private static class OperationItem {
        /**
         * The type codes are all distinct, because the tap handler's switch tells actions apart
         * only by them. A new code needs a matching case there, or a tap on it will only close the
         * sheet.
         */
        public static final int TYPE_LOCK_POSITION = 2;
        public static final int TYPE_UNLOCK_POSITION = 1;
        public static final int TYPE_SHOW_PROFILE = 3;
        public static final int TYPE_DIRECT_TIP = 4;
        public static final int TYPE_MIC_OPERATION_UNMUTE_MIC = 5;
        public static final int TYPE_MIC_OPERATION = 6;
        public static final int TYPE_MIC_OPERATION_DOWN_MIC = 7;
        public static final int TYPE_MIC_OPERATION_LEAVE = 8;
        public static final int TYPE_MIC_OPERATION_CLEAR_CHARM = 9;
        public static final int TYPE_MIC_OPERATION_RELEASE_MIC = 10;

        /**
         * Drawable resource ids shown in each row's icon view.
         */
        public static final int ICON_LOCK_POSITION = LiveDrawableIds.live_ent_ic_lock;
        public static final int ICON_UNLOCK_POSITION = LiveDrawableIds.live_ent_ic_unlock;
        public static final int ICON_PROFILE = LiveDrawableIds.live_ent_ic_data;
        public static final int ICON_DIRECT_TIP = LiveDrawableIds.live_ent_ic_gift;
        public static final int ICON_OPEN_MIC = LiveDrawableIds.live_ent_ic_open_mic;
        public static final int ICON_OFF_MIC = LiveDrawableIds.live_ent_ic_off_mic;
        public static final int ICON_MIC = LiveDrawableIds.live_ent_ic_close_mic;
        public static final int ICON_CLEAR_CHARM = LiveDrawableIds.live_ent_ic_delete;

        private int type;
        private int iconRes;
        private String label;

        public OperationItem(int type, int iconRes, String label) {
            this.type = type;
            this.iconRes = iconRes;
            this.label = label;
        }
    }

    /**
     * Binds the OperationItem list to rows and forwards a row tap as the item's type code to the
     * listener.
     */
    private static class SeatOperationAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;
        private List<OperationItem> items;
        private OperationListener listener;

        public SeatOperationAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        public SeatOperationAdapter setItems(List<OperationItem> items) {
            this.items = items;
            return this;
        }

        public SeatOperationAdapter setListener(OperationListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A list that was never set counts as empty, so the ListView draws no rows.
         */
        @Override
        public int getCount() {
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            if (items == null) {
                return null;
            }
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled through the ViewHolder stored in the view tag, so the findViewById
            // lookups run only when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.calravio_item_seat_operation, parent, false);
                holder.rootView = convertView;
                holder.iconView = (ImageView) convertView.findViewById(LiveViewIds.live_operation_left_iv);
                holder.descView = (TextView) convertView.findViewById(LiveViewIds.live_operation_desc_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // When the position is out of range, the row is returned without new data. Debug
            // builds throw instead, with the list and position in the message.
            if (position < getCount()) {
                final OperationItem item = (OperationItem) getItem(position);
                if (item != null) {
                    holder.iconView.setImageResource(item.iconRes);
                    holder.descView.setText(item.label);
                    // The click listener is set again on every bind and captures this position's
                    // item, so a recycled row reports its current item's type, not the one it
                    // showed before.
                    holder.rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onOperationSelected(item.type);
                            }
                        }
                    });
                }
            } else {
                if (BuildConfig.DEBUG) {
                    throw new RuntimeException(getClass().getName() + " error:" + "getView listData:" + items + "position:" + position);
                }
            }
            return convertView;
        }

        static class ViewHolder {
            public View rootView;
            public ImageView iconView;
            public TextView descView;
        }

        /**
         * Carries only the type code; the dialog itself rebuilds the seat number and uid from
         * seatInfo.
         */
        private interface OperationListener {
            void onOperationSelected(int type);
        }
    }
}
