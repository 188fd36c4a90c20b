/*
 * Builds a centred row of share buttons during construction, one per channel in shareDstTypes.
 * Each button runs a debounced click that hands the channel to shareVia and reports the button
 * label to the trace listener. shareVia needs the activity and share info set beforehand through
 * the chained setters; clicks before that do nothing or show an error toast.
 */
package com.obratec.ting.android.calravio.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obratec.ting.android.host.manager.share.ShareInfo;
import com.obratec.ting.android.host.manager.share.ShareLauncher;
import com.obratec.ting.android.live.R;

import app.live.res.DrawableIds;
import app.resources4.LiveViewIds;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import java.util.Arrays;
import java.util.List;

public class ShareView extends LinearLayout {
    /**
     * 默认展示的分享渠道
     */
    public static final List<String> DEFAULT_SHARE_TYPES = Arrays.asList(
            "weixinGroup", "weixin", "qq"
    );

    /**
     * Fixed-size list from Arrays.asList, returned as is by getShareDstTypeList. The field
     * initializer runs before the constructor body, so initItems always sees this list.
     */
    private List<String> shareDstTypes = DEFAULT_SHARE_TYPES;
    private LinearLayout itemContainer;
    private Activity activity;
    private TraceEventListener traceListener;
    private ShareInfo shareInfo;

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initItems(context);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initItems(context);
    }

    private void initItems(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // All buttons go into itemContainer rather than into this layout, so gravity changes are
        // forwarded to it.
        addView(itemContainer = new LinearLayout(context), LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // One params object is shared by every button; 6 dp on each side leaves 12 dp between
        // neighbours.
        LayoutParams params=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        int dp6 = DensityUtils.dpToPx(context, 6f);
        params.setMargins(dp6, 0, dp6, 0);
        for (final String type : shareDstTypes) {
            View itemView = inflater.inflate(R.layout.calravio_item_share, itemContainer, false);
            ImageView iconView = (ImageView) itemView.findViewById(LiveViewIds.live_type_icon_iv);
            TextView nameView = (TextView) itemView.findViewById(LiveViewIds.live_type_name_iv);
            bindItemViews(iconView, nameView);
            // Types outside the five known ones keep -1 and an empty name, leaving the inflated
            // icon untouched and the label blank.
            int iconRes = -1;
            String name = "";
            if ("weixinGroup".equals(type)) {
                iconRes = DrawableIds.live_ic_share_wx_group;
                name = "微信朋友圈";
            } else if ("weixin".equals(type)) {
                iconRes = DrawableIds.live_ic_share_wx;
                name = "微信好友";
            } else if ("tSina".equals(type)) {
                iconRes = DrawableIds.live_ic_share_sina;
                name = "新浪微博";
            } else if ("qq".equals(type)) {
                iconRes = DrawableIds.live_ic_share_qq;
                name = "QQ";
            } else if ("qzone".equals(type)) {
                iconRes = DrawableIds.live_ic_share_q_zone;
                name = "QQ空间";
            }

            if (iconRes != -1) {
                iconView.setImageResource(iconRes);
            }
            nameView.setText(name);
            final String finalName = name;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only clicks the debouncer accepts trigger a share and a report.
                    if (ClickDebouncer.getInstance().onClick(v)) {
                        shareVia(type);
                        if (traceListener != null) {
                            traceListener.onShare(finalName);
                        }
                    }
                }
            });
            itemContainer.addView(itemView,params);
        }
        itemContainer.setGravity(Gravity.CENTER);
    }

    private void bindItemViews(ImageView iconView, TextView nameView) {

    }

    private void shareVia(String channel) {
        Activity activity = this.activity;
        // Without an activity, the click is silently ignored.
        if (activity == null) {
            return;
        }
        ShareInfo shareInfo = this.shareInfo;
        if (shareInfo  == null) {
            //避免无data内容
            ToastUtil.showShort("分享数据异常");
            return;
        }
        // Mutates the caller's ShareInfo, so the chosen channel stays on that object after the
        // share.
        shareInfo.channelKey = channel;

        ShareLauncher launcher = new ShareLauncher(activity, this.shareInfo);
        launcher.checkShareAppInstalled(shareInfo);
    }

    public ShareView setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ShareView setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        return this;
    }

    public ItemUiChanger getItemUIChanger() {
        return null;
    }

    public List<String> getShareDstTypeList() {
        return shareDstTypes;
    }

    @Override
    public void setGravity(int gravity) {
        // LinearLayout's constructor may call setGravity before itemContainer exists, which is why
        // the null check is needed. Gravity is never applied to this outer layout, and initItems
        // ends by forcing CENTER on the container.
        if (itemContainer != null) {
            itemContainer.setGravity(gravity);
        }
    }

    public interface ItemUiChanger {

    }

    public interface TraceEventListener {
        void onShare(String channelText);
    }

    public void setTraceEventListener(TraceEventListener listener){
        this.traceListener=listener;
    }

}
