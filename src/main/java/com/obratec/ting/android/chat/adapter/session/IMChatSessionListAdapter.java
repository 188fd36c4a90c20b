/*
 * BaseAdapter that keeps its own list of IMChatSession rows and renders each into a reused
 * chat_item_im_session view through a ViewHolder. setSessions, appendSessions and addSession each
 * re-sort the whole list with SESSION_ORDER. Sorting, the removals and clear each end in
 * notifyDataSetChanged, so the list view redraws after every change. getSessions hands out the
 * live list; direct changes to it skip both the sort and the notify until sortSessions is called.
 */
package com.obratec.ting.android.chat.adapter.session;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obratec.ting.android.chat.R;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.dramero.model.session.IMChatSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.util2.TimeFormatter;

/**
 * Rows of an IM session list: avatar, name, last message, update time and unread badge. The type
 * tells which list it serves (1 private sessions, 2 notices, 3 subscriptions); sessions are kept
 * pinned first (larger top type first), then newest update first.
 */
public class IMChatSessionListAdapter extends BaseAdapter {
    public static final int TYPE_PRIVATE = 1;
    public static final int TYPE_NOTICE = 2;
    public static final int TYPE_SUBSCRIBE = 3;

    private final Context mContext;
    private final int mListType;
    private final List<IMChatSession> mSessions = new ArrayList<>();

    /**
     * Pinned rows come first, with a higher top type first. Among equal top types, the newer
     * update time comes first. For example, top 2 comes before top 1, and top 1 before top -1 or
     * 0. Two unpinned rows at times 200 and 100 give the 200 row first.
     */
    private static final Comparator<IMChatSession> SESSION_ORDER = new Comparator<IMChatSession>() {
        @Override
        public int compare(IMChatSession o1, IMChatSession o2) {
            // Negative top types (not pinned, default -1) count as 0.
            int top1 = Math.max(o1.getSessionTopType(), 0);
            int top2 = Math.max(o2.getSessionTopType(), 0);
            if (top1 != top2) {
                // Uses explicit comparisons rather than subtraction, so extreme values cannot
                // overflow the sign.
                return top2 > top1 ? 1 : -1;
            }
            long time1 = o1.getSessionUpdateTime();
            long time2 = o2.getSessionUpdateTime();
            // Equal times return 0; Collections.sort is stable, so such rows keep their existing
            // order.
            return time2 == time1 ? 0 : (time2 > time1 ? 1 : -1);
        }
    };

    public IMChatSessionListAdapter(Context context) {
        // The one-argument form builds a private-session list.
        this(context, TYPE_PRIVATE);
    }

    public IMChatSessionListAdapter(Context context, int listType) {
        mContext = context;
        mListType = listType;
    }


    /** The list itself: callers may change it and then call notifyDataSetChanged. */
    public List<IMChatSession> getSessions() {
        return mSessions;
    }

    public IMChatSession getSession(int position) {
        // An out-of-range position gives null, and getItem returns the same null.
        if (position < 0 || position >= mSessions.size()) {
            return null;
        }
        return mSessions.get(position);
    }

    /**
     * A null argument leaves the list empty.
     */
    public void setSessions(List<IMChatSession> sessions) {
        mSessions.clear();
        if (sessions != null) {
            mSessions.addAll(sessions);
        }
        sortSessions();
    }

    public void appendSessions(List<IMChatSession> sessions) {
        if (sessions != null) {
            mSessions.addAll(sessions);
        }
        sortSessions();
    }

    public void addSession(IMChatSession session) {
        if (session == null) {
            return;
        }
        // Duplicates are not checked; adding the same session twice shows two rows.
        mSessions.add(session);
        sortSessions();
    }

    /** The session with this id and session type, or null. */
    public IMChatSession findSession(long sessionId, int sessionType) {
        // Skips null entries and returns the first match, or null if none.
        for (IMChatSession session : mSessions) {
            if (session != null && session.getSessionId() == sessionId && session.getSessionType() == sessionType) {
                return session;
            }
        }
        return null;
    }

    public void removeSession(IMChatSession session) {
        // List.remove(Object) matches by IMChatSession's equals. The list is redrawn only when
        // something was removed.
        if (mSessions.remove(session)) {
            notifyDataSetChanged();
        }
    }

    public void removeSessionAt(int position) {
        // An out-of-range position is ignored, with no notify.
        if (position >= 0 && position < mSessions.size()) {
            mSessions.remove(position);
            notifyDataSetChanged();
        }
    }

    public void sortSessions() {
        Collections.sort(mSessions, SESSION_ORDER);
        notifyDataSetChanged();
    }

    public void clear() {
        mSessions.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSessions.size();
    }

    @Override
    public Object getItem(int position) {
        return getSession(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever sorting moves rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled row is offered; a reused row already carries its holder
        // as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_im_session, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IMChatSession session = getSession(position);
        if (session != null) {
            bind(holder, session);
        }
        return convertView;
    }

    private void bind(ViewHolder holder, IMChatSession session) {
        String name = session.getSessionName();
        String content = session.getLastMsgContent();
        // An InviteSession row fills an empty name and empty content with fixed text. The content
        // states unreadSessionCount when it is above 0, for example 3, and otherwise states
        // sessionCount.
        if (session instanceof InviteSession) {
            InviteSession invite = (InviteSession) session;
            if (TextUtils.isEmpty(name)) {
                name = "陌生人消息";
            }
            if (TextUtils.isEmpty(content)) {
                content = invite.unreadSessionCount > 0
                        ? invite.unreadSessionCount + "个陌生人发来新消息"
                        : "共" + invite.sessionCount + "个陌生人会话";
            }
            // InviteSession rows always use a fixed purple avatar and never load an image.
            holder.avatar.setImageResource(R.drawable.host_common_default_avatar_purple);
        } else {
            ImageManager.getInstance(mContext).displayImageDefault(holder.avatar, session.getSessionAvatar(),
                    R.drawable.host_common_default_avatar_gray);
        }
        // Null text becomes an empty string.
        holder.name.setText(name == null ? "" : name);
        holder.lastMsg.setText(content == null ? "" : content);
        long updateTime = session.getSessionUpdateTime();
        // An update time of 0 or below leaves the time blank.
        holder.updateTime.setText(updateTime > 0 ? TimeFormatter.formatChatTime(updateTime) : "");
        int unread = session.getUnreadCount();
        if (unread > 0) {
            holder.unreadNum.setVisibility(View.VISIBLE);
            // Counts above 99 are capped: 150 shows "99+" and 99 shows "99".
            holder.unreadNum.setText(unread > 99 ? "99+" : String.valueOf(unread));
        } else {
            holder.unreadNum.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the row's five views once per inflated row, so binding needs no further findViewById
     * calls.
     */
    private static class ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView lastMsg;
        final TextView updateTime;
        final TextView unreadNum;

        ViewHolder(View itemView) {
            avatar = itemView.findViewById(R.id.chat_iv_session_avatar);
            name = itemView.findViewById(R.id.chat_tv_session_name);
            lastMsg = itemView.findViewById(R.id.chat_tv_session_last_msg);
            updateTime = itemView.findViewById(R.id.chat_tv_session_update_time);
            unreadNum = itemView.findViewById(R.id.chat_tv_session_unread_num);
        }
    }
}
