/*
 * Shows a live room's status chip, a count text plus an icon, which is visible only while the
 * status is 0. init inflates the layout and calls setStatus(1), so the view starts hidden.
 * setCounts caches the two counts and, when the status is 0, goes through setStatus(0). That call
 * formats the second count into the text, picks the icon from headerIcon and shows the view if
 * headerShow is set. setHeaderShow only stores its flag and setHeaderIcon stores the URL and swaps
 * the icon, so set both before setStatus(0) for it to use them.
 */
package com.obratec.ting.android.live.video.view.header;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.live.ids.LiveViewIds;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.video.R;

import app.live.util.IxbeVexUtils;
import app.resources2.DrawableIds;
import app.log2.Log2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/*
    组件-房间状态
 */
public class VideoLiveRoomStatusView extends LinearLayout {
    public static final String TAG = VideoLiveRoomStatusView.class.getSimpleName();

    private int businessId;
    private String headerIcon;
    private boolean headerShow;//是否显示

    //布局
    private TextView rightStatusText;//房间状态区,展示格式化后的数量
    private ImageView rightIcon;//右侧图标
    private SparseArray<WeakReference<Drawable>> drawableCache;
    private NumberFormat numberFormat;

    //当前状态
    private @LiveStatus int currentStatus;
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveStatus {
    }
    /**
     * Both counts start at -1, so the first setCounts with any other values passes the change
     * check, while an early setCounts(-1, -1) is ignored.
     */
    private long lastFirst = -1l;//上一次更新数据
    private long lastSecond = -1l;
    private int lastStatus = -1;//上一次更新状态

    public VideoLiveRoomStatusView(Context context) {
        super(context);
        init();
    }

    public VideoLiveRoomStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoLiveRoomStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        drawableCache = new SparseArray<>();
        numberFormat = new DecimalFormat("##0.#");
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.live_video_layout_live_status_view, this);
        rightStatusText = findViewById(LiveViewIds.live_status_right);
        rightIcon = findViewById(LiveViewIds.live_right_iv);
        // currentStatus is still the default 0 here, so passing 1 takes the change branch and
        // hides the view until setStatus(0) is called.
        setStatus(1);
    }

    private void updateStatusText() {
        // Only lastSecond is displayed; lastFirst serves just the change check in setCounts.
        String playWatch = IxbeVexUtils.formatCount(lastSecond);
        rightStatusText.setText(playWatch + "");
    }

    public void setCounts(long first, long second) {
        // Repeated identical counts do nothing: setCounts(3, 1500) twice redraws once, and only if
        // the status is 0 at that moment; otherwise the counts are held and shown on the next
        // setStatus(0).
        if (lastFirst != first || lastSecond != second) {
            lastFirst = first;
            lastSecond = second;
            if (currentStatus == 0) {
                setStatus(0);
                updateStatusText();
            }
        }
    }

    public void setBusinessId(int id) {
        businessId = id;
    }

    public void setHeaderIcon(String header) {
        headerIcon = header;
        if (rightIcon == null) {
            return;
        }
        // A non-empty URL is loaded with the hot-score drawable as the default image; null or
        // empty falls back to the play-count icon, the same choice setStatus(0) makes.
        if (!TextUtils.isEmpty(headerIcon)) {
            ImageManager.getInstance(getContext()).displayImageDefault(rightIcon, headerIcon, DrawableIds.live_common_room_icon_hotscore);
        } else {
            rightIcon.setImageResource(DrawableIds.live_common_room_icon_play_count);
        }
    }

    public void setHeaderShow(boolean show) {
        headerShow = show;
    }

    public void setStatus(@LiveStatus int status) {
        Log2.warn(TAG, "LiveAudioTopFragment setStatus "+status+", mCurrentStatus "+currentStatus);
        // Status 0 always passes, even when it is already current, so setStatus(0) doubles as a
        // refresh; any other status passes only when it differs from the current one.
        if (status == 0 || currentStatus != status) {
            currentStatus = status;
            // Every nonzero status hides the whole view and skips the text and icon update.
            if (currentStatus != 0) {
                setVisibility(GONE);
                return;
            }
            //只处理播放状态
            updateStatusText();
            if (TextUtils.isEmpty(headerIcon)) {
                rightIcon.setImageResource(DrawableIds.live_common_room_icon_play_count);
            } else {
                ImageManager.getInstance(getContext()).displayImageDefault(rightIcon, headerIcon, DrawableIds.live_common_room_icon_hotscore);
            }
            // With headerShow false the visibility is left as it was, so a view hidden by an
            // earlier nonzero status stays GONE.
            if (headerShow) {
                setVisibility(VISIBLE);
            }
        }

    }
}
