/*
 * Bottom sheet listing seat actions for a live room seat. Callers first chain setOperationType,
 * setSeatState or setMicEnabled, and setActionListener or setCallback. createContentView then
 * builds the list once from that state. A tapped row reports its item type to the dialog. The
 * dialog closes, resolves the seat index and user id from the seat state, and forwards the action
 * to SeatActionListener, or to SeatCallback for clearing charm. Because the item list is built
 * only when the content view is first created, later setter calls do not change the rows.
 */
package com.obratec.ting.android.calravio.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.live.res.DrawableIds;
import app.resources4.LiveViewIds;
import app.stats2.ToastUtil;

import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.view.dialog.AbstractBottomDialog;
import com.obratec.ting.android.calravio.data.model.friends.SeatStateModel;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;

import app.chatroom3.ChatUserInfo;

import java.util.ArrayList;
import java.util.List;

public class SeatOperationDialog extends AbstractBottomDialog {
    // item types, passed back by the adapter when an item is clicked
    private static final int OPERATION_UNLOCK_SEAT = 1;
    private static final int OPERATION_LOCK_SEAT = 2;
    private static final int OPERATION_VIEW_USER_PROFILE = 3;
    private static final int OPERATION_SEND_GIFT = 4;
    private static final int OPERATION_OPEN_MIC = 5;
    private static final int OPERATION_OFF_MIC = 6;
    private static final int OPERATION_KICK_FROM_MIC = 7;
    private static final int OPERATION_LEAVE_MIC = 8;
    private static final int OPERTION_CLEAR_CHARM_VALUE = 9;

    // dialog modes set through setOperationType
    private static final int OPERATION_IDLE_LOCK = 1;
    private static final int OPERATION_IDLE_UNLOCK = 2;
    private static final int OPERATION_SEAT_USER = 3;
    private static final int OPERATION_AUDIENCE = 4;
    private static final int OPERATION_CLEAR_CHARM = 5;

    /**
     * A micEnabled of 0 means the microphone is on, so the toggle row offers to turn it off. Any
     * other value offers to turn it on.
     */
    private static final int AUDIO_ON = 0;

    private OperationAdapter adapter;
    private ListView operationList;

    /**
     * Defaults to 0, which matches no mode, so buildOperationItems yields an empty list unless
     * setOperationType is called.
     */
    private int operationType;
    private SeatCallback callback;
    private SeatActionListener actionListener;
    private SeatStateModel seatState;
    /**
     * Defaults to AUDIO_ON. setSeatState may overwrite it with the seated user's role.
     */
    private int micEnabled;
    private List<OperationItem> items;

    public SeatOperationDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Runs once, from createContentView. The item list is built here from operationType and
     * micEnabled as they are at that moment.
     */
    private void setUpAdapterListener() {
        adapter = new OperationAdapter(getContext().getApplicationContext());
        adapter.setItems(buildOperationItems())
                .setListener(type -> {
                    // The dialog closes on every tap, even when no listener is set to act on it.
                    dismiss();

                    if (actionListener == null && callback == null) {
                        return;
                    }

                    // -1 marks "unknown" for both values when no seat state was given. Actions
                    // still fire with these values.
                    int seatIndex = -1;
                    long uid = -1;

                    if (seatState != null) {
                        seatIndex = FriendsModeHelper.intOrZero(seatState.mMicNumber);
                        // With a seat but no seated user, uid stays -1 while seatIndex comes from
                        // the seat's mic number.
                        uid = seatState.mOnlineUser == null ? -1 : FriendsModeHelper.longOrZero(seatState.mOnlineUser.mUid);
                    }


                    switch (type) {
                        case OPERATION_LOCK_SEAT:
                            if (actionListener != null) {
                                actionListener.lockSeat(seatIndex);
                            }
                            break;
                        case OPERATION_UNLOCK_SEAT:
                            if (actionListener != null) {
                                actionListener.unlockSeat(seatIndex);
                            }
                            break;
                        case OPERATION_VIEW_USER_PROFILE:
                            if (actionListener != null) {
                                actionListener.showUserProfile(uid);
                            }
                            break;
                        // Needs a seat state. The user passed on may still be null when the seat
                        // is empty.
                        case OPERATION_SEND_GIFT:
                            if (seatState != null) {
                                if (actionListener != null) {
                                    actionListener.sendGift(seatState.mOnlineUser);
                                }
                            }
                            break;
                        case OPERATION_OPEN_MIC:
                            if (actionListener != null) {
                                actionListener.openUserMic(uid);
                            }

                            break;
                        case OPERATION_OFF_MIC:
                            if (actionListener != null) {
                                actionListener.closeUserMic(uid);
                            }
                            break;
                        case OPERATION_KICK_FROM_MIC:
                            if (actionListener != null) {
                                actionListener.kickFromMic(uid);
                            }
                            break;
                        case OPERATION_LEAVE_MIC:
                            if (actionListener != null) {
                                actionListener.leaveMic();
                            }
                            break;
                        // Clear-charm is the only action routed through SeatCallback. When no
                        // callback is set, a toast reports it instead of failing silently.
                        case OPERTION_CLEAR_CHARM_VALUE:
                            if (callback != null) {
                                callback.clearCharm();
                            } else {
                                ToastUtil.showToast("未设置回调");
                            }
                            break;
                        default:
                            break;
                    }
                });
    }

    /**
     * Example: a micEnabled of 0 gives the "关闭麦克风" row with type OPERATION_OFF_MIC. A micEnabled
     * of 1 gives "开启麦克风" with OPERATION_OPEN_MIC.
     */
    private OperationItem createMicItem() {
        if (micEnabled != AUDIO_ON) {
            return new OperationItem(OPERATION_OPEN_MIC, DrawableIds.live_ic_open_mic, "开启麦克风");
        } else {
            return new OperationItem(OPERATION_OFF_MIC, DrawableIds.live_ic_off_mic, "关闭麦克风");
        }
    }

    /**
     * Builds the rows for the current mode and also stores them in items. Idle seats get one lock
     * or unlock row. A seated user, seen by the host, gets four rows: profile, gift, mic toggle
     * and kick. An audience member on the mic gets two rows: mic toggle and leave. Clear-charm
     * mode gets one row, and an unknown mode gets none.
     */
    private List<OperationItem> buildOperationItems() {
        items = new ArrayList<>();

        if (operationType == OPERATION_IDLE_LOCK) {
            items.add(new OperationItem(OPERATION_LOCK_SEAT, DrawableIds.live_ic_lock, "锁定位置"));
        } else if (operationType == OPERATION_IDLE_UNLOCK) {
            items.add(new OperationItem(OPERATION_UNLOCK_SEAT, DrawableIds.live_ic_unlock, "解锁位置"));
        } else if (operationType == OPERATION_SEAT_USER) {
            items.add(new OperationItem(OPERATION_VIEW_USER_PROFILE, DrawableIds.live_ic_data, "资料"));
            items.add(new OperationItem(OPERATION_SEND_GIFT, DrawableIds.live_ic_gift, "送礼"));
            items.add(createMicItem());
            items.add(new OperationItem(OPERATION_KICK_FROM_MIC, DrawableIds.live_ic_close_mic, "下麦"));
        } else if (operationType == OPERATION_AUDIENCE) {
            items.add(createMicItem());
            items.add(new OperationItem(OPERATION_LEAVE_MIC, DrawableIds.live_ic_close_mic, "下麦"));
        } else if (operationType == OPERATION_CLEAR_CHARM) {
            items.add(new OperationItem(OPERTION_CLEAR_CHARM_VALUE, DrawableIds.live_ic_delete, "清空魅力值"));
        }

        return items;
    }

    /**
     * Takes one of the OPERATION_IDLE_* / OPERATION_SEAT_USER / OPERATION_AUDIENCE /
     * OPERATION_CLEAR_CHARM values. Must be called before the content view is created.
     */
    public SeatOperationDialog setOperationType(int operationType) {
        this.operationType = operationType;
        return this;
    }

    public SeatOperationDialog setCallback(SeatCallback callback) {
        this.callback = callback;
        return this;
    }

    public SeatOperationDialog setActionListener(SeatActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    /**
     * Overwrites any earlier setMicEnabled value with the seated user's mute type (held in role)
     * when a user is present; call setMicEnabled afterwards to override it.
     */
    public SeatOperationDialog setSeatState(SeatStateModel seatState) {
        this.seatState = seatState;
        if (this.seatState != null && this.seatState.mOnlineUser != null) {
            setMicEnabled(this.seatState.mOnlineUser.role);
        }
        return this;
    }

    public SeatOperationDialog setMicEnabled(int mic) {
        this.micEnabled = mic;
        return this;
    }

    @Override
    protected View createContentView() {
        // The view and adapter are built only on the first call. Later calls return the cached
        // view with its original rows.
        if (contentView == null) {
            // Inflated without a parent, so the layout params on the root of that layout are not
            // applied from a parent here.
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.calravio_host_friends_seat_operation_dialog, null);
            operationList = contentView.findViewById(LiveViewIds.live_friends_seat_operation_lv);

            contentView.findViewById(LiveViewIds.live_cancel)
                    .setOnClickListener(v -> dismiss());

            setUpAdapterListener();
            operationList.setAdapter(adapter);
        }

        return contentView;
    }

    /**
     * One row of the sheet: the action type reported on click, an icon resource and a label.
     */
    private static class OperationItem {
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
     * Shows the rows and forwards a row's type to OperationListener on click. getView inflates a
     * fresh row every time, ignoring convertView, and attaches a new click handler to it.
     */
    private static class OperationAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<OperationItem> items;
        private OperationListener listener;

        public OperationAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public OperationAdapter setItems(List<OperationItem> items) {
            this.items = items;
            return this;
        }

        public OperationAdapter setListener(OperationListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public int getCount() {
            // Null items count as an empty list, so the ListView shows nothing.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions; the type travels through the click handler instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View root = inflater.inflate(R.layout.calravio_item_seat_operation, null);
            ImageView mLeftIv = root.findViewById(LiveViewIds.live_operation_left_iv);
            TextView mDescTv = root.findViewById(LiveViewIds.live_operation_desc_tv);

            // A null entry in the list draws an empty row with no click handler.
            OperationItem item = items.get(position);
            if (item != null) {
                mLeftIv.setImageResource(item.iconRes);
                mDescTv.setText(item.label);

                root.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onOperationSelected(item.type);
                    }
                });
            }
            return root;
        }
    }

    /**
     * Internal bridge from adapter rows to the dialog's dispatch switch.
     */
    private interface OperationListener {
        void onOperationSelected(int type);
    }


    /**
     * Receives the host-side actions. Seat actions get the seat index, user actions get the uid,
     * and sendGift gets the whole seated user, which may be null.
     */
    public interface SeatActionListener {

        void lockSeat(int seatIndex);

        void unlockSeat(int seatIndex);

        void showUserProfile(long uid);

        void sendGift(ChatUserInfo chatUserInfo);

        void openUserMic(long uid);

        void closeUserMic(long uid);

        void kickFromMic(long uid);

        void leaveMic();
    }

    /**
     * clearCharm is called when the clear-charm row is tapped.
     */
    public interface SeatCallback {
        void clearCharm();

        void onSeatIndexChanged(int seatIndex);
    }

}
