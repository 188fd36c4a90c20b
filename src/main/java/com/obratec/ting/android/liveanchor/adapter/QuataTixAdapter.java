/*
 * Drives one RecyclerView that shows three sections in a fixed order: users connected on the mic,
 * users waiting to be accepted, and the rest of the audience. The three lists are held side by
 * side, and a position is mapped to a section by offsets, so getItemCount, getItemViewType and
 * onBindViewHolder must agree on the order mic, waiting, audience. Every row inflates the same
 * layout. onBindViewHolder shows the layout group for the row's section, fills the shared name,
 * badge and avatar views, and wires click listeners that reach the OnMicActionListener only for
 * the section each button belongs to.
 */
package com.obratec.ting.android.liveanchor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.liveanchor.R;
import com.obratec.ting.android.calravio.data.model.anchor.QuataTixUserInfo;
import com.obratec.ting.android.liveimbase.micmessage.constants.MuteType;
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType;

import app.ui.util.ImageHelper;

import java.util.ArrayList;
import java.util.List;

import app.guard.MedalManager;
import app.resource.DrawableIds;
import app.live.ids2.LiveViewIds;

public class QuataTixAdapter extends RecyclerView.Adapter<QuataTixAdapter.MicHolder> {
    private Context context;
    /**
     * Replaced by the constructor's argument, so the adapter reads the caller's own list; the same
     * holds for the two lists below.
     */
    private List<QuataTixUserInfo> waitingList = new ArrayList<>();
    private List<QuataTixUserInfo> micList = new ArrayList<>();
    private List<QuataTixUserInfo> audienceList = new ArrayList<>();
    /**
     * May stay null; every click handler checks it before calling.
     */
    private OnMicActionListener mListener;

    private final int VIEW_TYPE_MIC = 1;//上麦列表
    private final int VIEW_TYPE_APPLY = 2;//申请列表
    private final int VIEW_TYPE_AUDIENCE = 3;//观众列表

    /**
     * None of the three lists may be null, since getItemCount and getItemViewType call size on
     * each of them.
     */
    public QuataTixAdapter(Context context, List<QuataTixUserInfo> waitingList, List<QuataTixUserInfo> micList, List<QuataTixUserInfo> audienceList) {
        this.context = context;
        this.waitingList = waitingList;
        this.micList = micList;
        this.audienceList = audienceList;

    }

    @Override
    public int getItemCount() {
        // Example: 2 users on the mic, 3 waiting and 4 in the audience give 9 rows.
        return micList.size() + waitingList.size() + audienceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With sizes 2, 3 and 4, positions 0 and 1 are mic rows, 2 to 4 are waiting rows and 5 to
        // 8 are audience rows.
        if (position < micList.size()) {
            return VIEW_TYPE_MIC;
        } else if (position < micList.size() + waitingList.size()) {
            return VIEW_TYPE_APPLY;
        } else {
            return VIEW_TYPE_AUDIENCE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MicHolder holder, final int position) {
        // Computed once and captured by the click listeners below, which use it to decide whether
        // a tap is forwarded.
        final int itemViewType = getItemViewType(position);
        final QuataTixUserInfo micInfo;
        if (itemViewType == VIEW_TYPE_MIC) {
            micInfo = micList.get(position);
            if (micInfo == null) {
                return;
            }
            // The header shows only on the first row of the section; every other row hides it
            // explicitly because holders are reused across positions.
            holder.getTitleText(holder).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // The header shows the connected count over 1 when this user is on video and over 5
            // otherwise; for example two audio users give "(2/5)".
            holder.getTitleText(holder).setText("连线中 (" + micList.size()
                    + "/" + (micInfo.mMicType == UserMicType.USER_MIC_TYPE_VIDEO.getValue() ?
                    "1)" : "5)"));
            holder.getLiningLayout(holder).setVisibility(View.VISIBLE);
            holder.getNormalLayout(holder).setVisibility(View.GONE);
            holder.getToBeConnectedLayout(holder).setVisibility(View.GONE);
            holder.getLineTypeIcon(holder).setVisibility(View.VISIBLE);
            // An unmuted user gets the available-mic icon; any other mute value gets the disabled
            // one.
            holder.getMuteIcon(holder).setBackgroundResource(micInfo.mMuteType
                    == MuteType.MUTE_TYPE_UNMUTE.getValue() ?
                    DrawableIds.live_icon_available_mic : DrawableIds.live_icon_disable_mic);
            // Audio users get the voice-line icon and any other mic type gets the video-line icon;
            // the waiting section uses the same rule.
            holder.getLineTypeIcon(holder).setImageResource(micInfo.mMicType ==
                    UserMicType.USER_MIC_TYPE_AUDIO.getValue() ?
                    DrawableIds.live_icon_voice_line : DrawableIds.live_icon_video_line);
            // Forwards the position, the uid and the mute type held at bind time; the mute button
            // is wired only on mic rows.
            holder.getMuteIcon(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onMuteClick(position, micInfo.uid, micInfo.mMuteType);
                    }
                }
            });

        } else if (itemViewType == VIEW_TYPE_APPLY) {
            holder.getLiningLayout(holder).setVisibility(View.GONE);
            holder.getNormalLayout(holder).setVisibility(View.GONE);
            holder.getToBeConnectedLayout(holder).setVisibility(View.VISIBLE);
            // The waiting index is the position minus the mic rows; for example position 3 with 2
            // mic users reads waitingList index 1.
            micInfo = waitingList.get(position - micList.size());
            if (micInfo == null) {
                return;
            }
            // The header counts the waiting users and shows only on the first waiting row.
            holder.getTitleText(holder).setVisibility(position == micList.size() ? View.VISIBLE : View.GONE);
            holder.getTitleText(holder).setText("申请上麦（" + (waitingList.size()) + "）");
            holder.getLineTypeIcon(holder).setImageResource(micInfo.mMicType ==
                    UserMicType.USER_MIC_TYPE_AUDIO.getValue() ?
                    DrawableIds.live_icon_voice_line : DrawableIds.live_icon_video_line);
            holder.getLineTypeIcon(holder).setVisibility(View.VISIBLE);

        } else {
            holder.getLiningLayout(holder).setVisibility(View.GONE);
            holder.getNormalLayout(holder).setVisibility(View.VISIBLE);
            holder.getToBeConnectedLayout(holder).setVisibility(View.GONE);
            // The audience index subtracts both earlier sections; for example position 6 with
            // sizes 2 and 3 reads audienceList index 1.
            micInfo = audienceList.get(position - micList.size() - waitingList.size());
            if (micInfo == null) {
                return;
            }
            holder.getTitleText(holder).setVisibility(position == micList.size() + waitingList.size() ? View.VISIBLE : View.GONE);
            holder.getTitleText(holder).setText("所有观众（" + audienceList.size() + "）");
            // INVISIBLE hides the line-type icon but keeps its space in the layout.
            holder.getLineTypeIcon(holder).setVisibility(View.INVISIBLE);
            // A user status of 2 swaps the invite button for the invited label, and any other
            // value shows the invite button; both use INVISIBLE, so the slot keeps its size.
            if (micInfo.mUserStatus != 2) {
                holder.getInviteText(holder).setVisibility(View.VISIBLE);
                holder.getInvitedText(holder).setVisibility(View.INVISIBLE);
            } else {
                holder.getInviteText(holder).setVisibility(View.INVISIBLE);
                holder.getInvitedText(holder).setVisibility(View.VISIBLE);
            }

        }
        // From here the steps are shared by all three sections and use the micInfo chosen above.
        holder.getNicknameText(holder).setText(micInfo.mNickName);
        holder.getRoleIcon(holder).setVisibility(micInfo.isAdmin ? View.VISIBLE : View.GONE);
        // The wealth badge shows only for a positive level with a non-empty icon URL. A cached
        // bitmap is set at once; otherwise the image is loaded, and the callback sets it or hides
        // the badge when no bitmap arrives.
        if (micInfo.mWealthLevel > 0) {
            String wealthUrl = MedalManager.getInstance().getWealthLevelIconUrl(micInfo.mWealthLevel);
            if (!TextUtils.isEmpty(wealthUrl)) {
                holder.getLevelIcon(holder).setVisibility(View.VISIBLE);
                Bitmap bitmap = loadCachedBitmap(context, wealthUrl);
                if (bitmap == null) {
                    ImageManager.getInstance(context).displayImage(wealthUrl, new ImageManager.DisplayListener() {
                        @Override
                        public void onCompleteDisplay(String imgUrl, Bitmap bitmap) {
                            if (bitmap != null) {
                                holder.getLevelIcon(holder).setImageBitmap(bitmap);
                            }else {
                                holder.getLevelIcon(holder).setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    holder.getLevelIcon(holder).setImageBitmap(bitmap);
                }
            }else {
                holder.getLevelIcon(holder).setVisibility(View.GONE);
            }
        }else {
            holder.getLevelIcon(holder).setVisibility(View.GONE);
        }

        // Hidden first so a reused holder drops an earlier user's medal; it shows again only when
        // a medal tag with a non-empty icon URL is found.
        holder.getNobleIcon(holder).setVisibility(View.GONE);
        if (!CommonUtils.isCollectionEmpty(micInfo.tags)) {
            for (Integer temp : micInfo.tags) {
                // Tags outside 10000 to 19998 are skipped; for example tags 5, 10002 and 10010 use
                // 10002.
                if (temp >= 10000 && temp < 19999) {    //为勋章图标
                    String iconUrl = MedalManager.getInstance().getMedalIconUrl(temp);
                    if (!TextUtils.isEmpty(iconUrl)) {
                        holder.getNobleIcon(holder).setVisibility(View.VISIBLE);
                        Bitmap bitmap = loadCachedBitmap(context, iconUrl);
                        if (bitmap == null) {
                            ImageManager.getInstance(context).displayImage(iconUrl, new ImageManager.DisplayListener() {
                                @Override
                                public void onCompleteDisplay(String imgUrl, Bitmap bitmap) {
                                    if (bitmap != null) {
                                        holder.getNobleIcon(holder).setImageBitmap(bitmap);
                                    }else {
                                        holder.getNobleIcon(holder).setVisibility(View.GONE);
                                    }
                                }
                            });
                        } else {
                            holder.getNobleIcon(holder).setImageBitmap(bitmap);
                        }
                    } else {
                        holder.getNobleIcon(holder).setVisibility(View.GONE);
                    }
                    // only the first medal tag is shown
                    break;
                }
            }
        }

        // The avatar is looked up by uid through the chat avatar cache, with a default resource
        // derived from the same uid.
        ChatUserAvatarCache.self().displayImage(holder.getAvatarIcon(holder), micInfo.uid, ImageHelper.getAvatarResId(micInfo.uid));
        // Hang-up forwards only for mic rows and passes the whole user info along with the
        // position and uid.
        holder.getHangupIcon(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && itemViewType == VIEW_TYPE_MIC) {
                    mListener.onHangUpClick(position, micInfo.uid, micInfo);
                }
            }
        });
        holder.getInviteText(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && itemViewType == VIEW_TYPE_AUDIENCE) {
                    // Invites always pass the audio mic type value as the third argument, whatever
                    // this user's own mic type is.
                    mListener.onInviteClick(position, micInfo.uid,
                            UserMicType.USER_MIC_TYPE_AUDIO.getValue(), micInfo.mNickName);
                }
            }
        });
        holder.getToBeConnectedIcon(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && itemViewType == VIEW_TYPE_APPLY) {
                    // Accept passes the index within waitingList rather than the adapter position,
                    // plus this user's mic type.
                    mListener.onAcceptClick(position - micList.size(), micInfo.uid, micInfo.mMicType);
                }
            }
        });

    }

    /**
     * Returns null without touching the image cache when the context is null or the URL is empty,
     * and otherwise asks the cache through the application context; callers treat a null result as
     * a cue to load the image.
     */
    private static Bitmap loadCachedBitmap(Context context, String imageUrl) {
        return (context == null || TextUtils.isEmpty(imageUrl))
                ? null
                : ImageManager.getInstance(context.getApplicationContext()).getCachedBitmap(imageUrl);
    }

    @NonNull
    @Override
    public MicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is ignored: every section uses this one layout, and binding switches its
        // groups by visibility.
        View view = LayoutInflater.from(context).inflate(R.layout.liveanchor_layout_item_host_manage_mic_audi_list, null);
        MicHolder holder = new MicHolder(view);
        return holder;
    }

    /**
     * Called only from row click handlers, each with the adapter position, except onAcceptClick,
     * which gets the index within waitingList.
     */
    public interface OnMicActionListener {
        void onMuteClick(int position, long uid, int muteType);

        void onInviteClick(int position, long uid, int isAdmin, String nickName);

        void onAcceptClick(int position, long uid, int isAdmin);

        void onHangUpClick(int position, long uid, QuataTixUserInfo userInfo);
    }

    public void setOnMicActionListener(OnMicActionListener mListener) {
        this.mListener = mListener;

    }

    /**
     * Only the mic list is replaced before the whole list is redrawn; the waiting and audience
     * lists stay as they were, so the offsets of the later sections shift with the new mic count.
     */
    public void updateJoinedUsers(List<QuataTixUserInfo> list) {
        micList = list;
        notifyDataSetChanged();
    }

    /**
     * Looks up every view once at construction; the static getters take the holder explicitly and
     * return those cached views.
     */
    public static class MicHolder extends RecyclerView.ViewHolder {
        private TextView title;

        private ViewGroup liningLayout;
        private ViewGroup normalLayout;
        private ViewGroup toBeConnectedLayout;

        private ImageView avatar;
        private TextView nickname;
        private ImageView roleIcon;
        private ImageView levelIcon;
        private ImageView nobleIcon;
        private ImageView muteIcon;
        private ImageView hangupIcon;
        private ImageView toBeConnectedIcon;
        private ImageView lineTypeIcon;
        private TextView inviteText;
        private TextView invitedText;

        public MicHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(LiveViewIds.live_tv_mic_title);

            liningLayout = itemView.findViewById(LiveViewIds.live_layout_lining);
            normalLayout = itemView.findViewById(LiveViewIds.live_layout_normal);
            toBeConnectedLayout = itemView.findViewById(LiveViewIds.live_layout_to_be_connected);

            avatar = itemView.findViewById(LiveViewIds.live_iv_avatar);
            nickname = itemView.findViewById(LiveViewIds.live_tv_nickname);
            roleIcon = itemView.findViewById(LiveViewIds.live_iv_role);
            levelIcon = itemView.findViewById(LiveViewIds.live_iv_level);
            nobleIcon = itemView.findViewById(LiveViewIds.live_iv_noble);
            muteIcon = itemView.findViewById(LiveViewIds.live_btn_mute);
            hangupIcon = itemView.findViewById(LiveViewIds.live_iv_hangup);
            toBeConnectedIcon = itemView.findViewById(LiveViewIds.live_iv_to_be_connected);
            lineTypeIcon = itemView.findViewById(LiveViewIds.live_iv_line_type);
            inviteText = itemView.findViewById(LiveViewIds.live_tv_invite);
            invitedText = itemView.findViewById(LiveViewIds.live_tv_invited);
        }

        static ImageView getRoleIcon(MicHolder holder) {
            return holder.roleIcon;
        }

        static ImageView getAvatarIcon(MicHolder holder) {
            return holder.avatar;
        }

        static ImageView getHangupIcon(MicHolder holder) {
            return holder.hangupIcon;
        }

        static TextView getInviteText(MicHolder holder) {
            return holder.inviteText;
        }

        static TextView getInvitedText(MicHolder holder) {
            return holder.invitedText;
        }

        static ImageView getLineTypeIcon(MicHolder holder) {
            return holder.lineTypeIcon;
        }

        static ViewGroup getLiningLayout(MicHolder holder) {
            return holder.liningLayout;
        }

        static ImageView getMuteIcon(MicHolder holder) {
            return holder.muteIcon;
        }

        static TextView getNicknameText(MicHolder holder) {
            return holder.nickname;
        }

        static ImageView getNobleIcon(MicHolder holder) {
            return holder.nobleIcon;
        }

        static ViewGroup getNormalLayout(MicHolder holder) {
            return holder.normalLayout;
        }


        static TextView getTitleText(MicHolder holder) {
            return holder.title;
        }

        static ImageView getToBeConnectedIcon(MicHolder holder) {
            return holder.toBeConnectedIcon;
        }

        static ViewGroup getToBeConnectedLayout(MicHolder holder) {
            return holder.toBeConnectedLayout;
        }

        static ImageView getLevelIcon(MicHolder holder) {
            return holder.levelIcon;
        }
    }

}
