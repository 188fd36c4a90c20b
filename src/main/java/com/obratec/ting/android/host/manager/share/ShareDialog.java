/*
 * Builds a share sheet for one ShareInfo and reports which channel the user picked. When the
 * dialog is created, onCreate calls createContentView, which runs initPanel and then
 * bindAdapterListeners. initPanel picks a layout by device rotation, chooses the channel list from
 * shareInfo.sceneType (or from an explicit name list), and adds optional banner, board picture,
 * album-share or source-track views. It then splits long lists into a top row and a main row, each
 * backed by a ShareDialogAdapter. A tap goes to selectShareType, which dismisses the dialog,
 * writes the channel key into shareInfo, broadcasts it locally and calls the ShareTypeCallback.
 * dismiss clears both adapters' listeners and nulls the activity field, so every click handler
 * reads that field through getActivityOf and copies it before dismissing.
 */
package com.obratec.ting.android.host.manager.share;

import app.core.EventBridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.abtest.ConfigCenterImpl;
import broadcast.LocalBroadcastHelper;
import app.progress.SafeDialog;
import app.ui.util.ViewUtils;
import login.NoReadManager;
import login.UserInfoManager;
import app.routing.ServiceRouter;
import app.support2.ShareBannerLauncher;
import app.stats2.DensityUtils;
import app.stats2.ScreenUtil;
import app.stats2.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.web.WebActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.shareservice.AbstractShareType;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

/**
 * Dialog built on SafeDialog. All views are created lazily in onCreate, so the setters and
 * constructor only store state that initPanel reads later.
 */
@Deprecated
public class ShareDialog extends SafeDialog {
    /**
     * Adapter for the main grid. It is created at the end of initPanel, and its click listener is
     * cleared again in dismiss.
     */
    private ShareDialogAdapter shareAdapter;
    /**
     * Adapter for the separate top row. It stays null unless the rotated layout is not in use and
     * the list has at least seven channels with a non-empty top selection, so every use of it is
     * null-checked.
     */
    private ShareDialogAdapter topShareAdapter;
    private LinearLayout panelLayout;
    private View contentView;
    /**
     * Holds either the inflated share-banner image or the album-share header view. setupBanner and
     * setupAlbumShareView both write this one field.
     */
    private View bannerView;
    /**
     * Passed to both adapters' setShowBoardImages. It is set to true only for the scene groups
     * 11/37/12/36/68 and 34/58 in initPanel.
     */
    private boolean labelsVisible;
    /**
     * Optional picture above the grid. setupBoardPicture hides it or fills it, depending on the
     * scene.
     */
    private ImageView excitationImage;
    /**
     * Stub for the config-driven banner. It is null when the inflated layout has no such id, and
     * setupBanner checks for that.
     */
    @Nullable
    private ViewStub bannerStub;
    @Nullable
    ViewStub honorStub;
    private ViewStub familyStub;
    /**
     * Starts as an empty list, so initPanel's scene mapping runs unless ShareInfo.imageUrls
     * supplies channel names first.
     */
    private List<AbstractShareType> shareTypes = new ArrayList();
    /**
     * Grid column count used only in the rotated layout. It has to be set before the dialog is
     * first shown to have any effect.
     */
    private int columnCount = 4;
    /**
     * Host activity. dismiss sets it to null, which is why handlers capture it before calling
     * dismiss and skip their work when it is already null.
     */
    private Activity activity;
    private ShareInfo shareInfo;
    private ShareLauncher.ShareTypeCallback listener;
    /**
     * When true, the list is reordered by ShareService and the top row takes the chat channels
     * instead of the first four. The points-title branch turns it off.
     */
    private boolean sortByPriority;
    private int screenWidth;
    /**
     * Pixel width of one grid column. The top row and the main grid both size themselves as
     * itemWidth times their channel count.
     */
    private int itemWidth;

    /**
     * Stores the inputs and measures the screen once. The views and channel list are not built
     * until onCreate.
     */
    @Deprecated
    public ShareDialog(Activity activity, @NonNull ShareInfo shareInfo, boolean sortByPriority, ShareLauncher.ShareTypeCallback shareTypeCallback) {
        super(activity, StyleIds.host_share_dialog);
        this.activity = activity;
        this.shareInfo = shareInfo;
        this.listener = shareTypeCallback;
        this.sortByPriority = sortByPriority;
        this.screenWidth = DensityUtils.getScreenWidth(activity);
        // For example, a 1080 px wide screen gives 1080 / 4.5 = 240 px per item, and a 720 px
        // screen gives 160 px.
        this.itemWidth = (int) (this.screenWidth / 4.5d);
    }

    /**
     * Only affects the grid in the rotated layout, and only if called before show() triggers
     * onCreate.
     */
    @Deprecated
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * For scene 13, shows a different anchor title to the profile owner than to a visitor. The
     * texts come from the "toc"/"shareHomePage" config object.
     */
    private void setAnchorTitle() {
        JSONObject jsonObject;
        // All four conditions must hold: scene 13, a non-null homePage, and a config object
        // containing both "host" and "guest". Otherwise the title view keeps its layout default.
        if (this.shareInfo.sceneType == 13 && this.shareInfo.homePage != null && (jsonObject = ConfigCenterImpl.getInstance().getJsonObject("toc", "shareHomePage")) != null && jsonObject.has("host") && jsonObject.has("guest")) {
            TextView anchorTitleView = (TextView) this.panelLayout.findViewById(HostResourceIds.host_tv_share_anchor_title);
            if (anchorTitleView != null) {
                // The "host" text is used when the logged-in uid equals the profile's uid, and the
                // "guest" text otherwise.
                if (UserInfoManager.getUid2() == this.shareInfo.homePage.getUid()) {
                    anchorTitleView.setText(jsonObject.optString("host"));
                } else {
                    anchorTitleView.setText(jsonObject.optString("guest"));
                }
                anchorTitleView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows a clickable banner image under the channels when the "toc"/"sharebanner_switch" flag
     * is on and a URL is configured. Only the main-scene branch of initPanel calls this.
     */
    private void setupBanner() {
        if (ConfigCenterImpl.getInstance().getBoolOrDefault("toc", "sharebanner_switch", false)) {
            String bannerUrl;
            // Dark mode reads a separate URL key. An empty string from either key leaves the
            // banner hidden.
            if (BaseFragmentActivity.sIsDarkMode) {
                bannerUrl = ConfigCenterImpl.getInstance().getStringOrDefault("toc", "shareBannerDark", "");
            } else {
                bannerUrl = ConfigCenterImpl.getInstance().getStringOrDefault("toc", "sharebanner_url", "");
            }
            if (!TextUtils.isEmpty(bannerUrl) && this.bannerStub != null) {
                // A ViewStub can be inflated only once, so the inflated image is cached in
                // bannerView and reused.
                if (this.bannerView == null) {
                    this.bannerView = this.bannerStub.inflate().findViewById(HostResourceIds.host_share_banner_img);
                }
                if (this.bannerView != null) {
                    // Removing the panel padding lets the banner sit flush with the panel edges.
                    this.panelLayout.setPadding(0, 0, 0, 0);
                    ImageManager.getInstance(this.activity).displayImageDefault((ImageView) this.bannerView, bannerUrl, -1);
                    this.bannerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The banner only acts while the dialog still holds its activity and
                            // that activity is a MainActivity. After dismiss the field is null, so
                            // the instanceof test fails.
                            if (ShareDialog.getActivityOf(ShareDialog.this) instanceof MainActivity) {
                                int sceneType = ShareDialog.this.shareInfo.sceneType;
                                long dataId = -1L;
                                int bannerType;
                                // Scenes 12 and 36 use bannerType 1 with dataId -1. Every other
                                // scene uses bannerType 2 with the track's dataId, or -1 when
                                // there is no track.
                                if (sceneType != 12 && sceneType != 36) {
                                    PlayableModel track = ShareDialog.this.shareInfo.track;
                                    bannerType = 2;
                                    if (track != null) {
                                        dataId = track.getDataId();
                                    }
                                } else {
                                    bannerType = 1;
                                }
                                // The launch needs a second config flag, "shareBoardLink". With it
                                // off, the banner is only an image.
                                if (ConfigCenterImpl.getInstance().getBoolOrDefault("toc", "shareBoardLink", false)) {
                                    ShareBannerLauncher.launchShareBanner(ShareDialog.getActivityOf(ShareDialog.this), bannerType, dataId);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * For scene 44, adds a commission header above the channels and switches logged-out users to
     * the scene-39 variant.
     */
    private void setupAlbumShareView() {
        int sortOrder;
        // Needs positive trackId and sortOrder. Without them, scene 44 gets only the
        // buildWeikeQrTypes list and no header.
        if (this.shareInfo.sceneType == 44 && this.shareInfo.trackId > 0 && this.shareInfo.sortOrder > 0) {
            this.bannerView = LayoutInflater.from(getContext()).inflate(R.layout.host_view_payalbum_share, null);
            // MATCH_PARENT width by WRAP_CONTENT height, for the header added to panelLayout
            // below.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            final TextView titleView = (TextView) this.bannerView.findViewById(HostResourceIds.host_share_title);
            final TextView shareContentView = (TextView) this.bannerView.findViewById(HostResourceIds.main_share_content);
            final TextView tipsView = (TextView) this.bannerView.findViewById(HostResourceIds.host_share_tips);
            final View loginView = this.bannerView.findViewById(HostResourceIds.host_share_login);
            titleView.setVisibility(View.VISIBLE);
            shareContentView.setVisibility(View.VISIBLE);
            // The title appends shareInfo.sourceTitle after a fixed prefix and currency sign. The
            // content text embeds shareInfo.posterUrl before a percent sign.
            titleView.setText("分享赚 ¥" + this.shareInfo.sourceTitle);
            shareContentView.setText("每当有1个人通过你分享的链接购买成功，你就可以获得订单金额" + this.shareInfo.posterUrl + "%的佣金奖励哦~");
            tipsView.setText(Html.fromHtml("分享记录可在 账号 >主播工作台 我的收益 > 收益中心 中查看\n 分享即同意<a href=''>《知识分享协议》</a>"));
            if (tipsView.getText() != null && !TextUtils.isEmpty(tipsView.getText().toString())) {
                if (this.shareInfo.sceneType == 44) {
                    if (UserInfoManager.isLoggedIn()) {
                        tipsView.setVisibility(View.VISIBLE);
                        loginView.setVisibility(View.GONE);
                        // Logged-in users see the tips line. Tapping it opens shareInfo.shareUrl
                        // in a NativeHybridFragment on the host activity and closes the dialog.
                        tipsView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The cast to MainActivity and the activity lookup can throw, for
                                // example after dismiss has nulled the activity. Any exception is
                                // caught and only printed.
                                try {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("extra_url", ShareDialog.this.shareInfo.shareUrl);
                                    ((MainActivity) ShareDialog.getActivityOf(ShareDialog.this)).startFragment(NativeHybridFragment.newInstance(bundle));
                                    ShareDialog.this.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        loginView.setVisibility(View.VISIBLE);
                        tipsView.setVisibility(View.GONE);
                        // Logged-out users see a login entry instead. It starts the default login
                        // only while the activity is still set, and always dismisses.
                        loginView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ShareDialog.getActivityOf(ShareDialog.this) != null) {
                                    UserInfoManager.loginWithDefault(ShareDialog.getActivityOf(ShareDialog.this));
                                }
                                ShareDialog.this.dismiss();
                            }
                        });
                    }
                }
            }
            // Logged-out users get a different text colour on the title and content lines.
            if (!UserInfoManager.isLoggedIn() && this.activity != null && this.activity.getResources() != null && this.shareInfo.sceneType == 44) {
                titleView.setTextColor(this.activity.getResources().getColor(HostColorIds.host_color_333333_cfcfcf));
                shareContentView.setTextColor(this.activity.getResources().getColor(HostColorIds.host_color_333333_cfcfcf));
            }
            // Index 0 puts the header above everything else in the panel.
            this.panelLayout.addView(this.bannerView, 0, layoutParams);
            // Logged-out users get the plain scene 39 with the other order flag
            if (this.shareInfo.sceneType == 44 && !UserInfoManager.isLoggedIn()) {
                // initPanel reads sceneType again after this call, for the scene-40/41 source
                // view, the 60/61 centring and both adapters' scene argument. Those later steps
                // therefore see 39 for logged-out users.
                ShareInfo info = this.shareInfo;
                info.sceneType = 39;
                // sortOrder 1 becomes 2, and any other positive value becomes 1. For example, 2
                // becomes 1 and 5 also becomes 1.
                if (info.sortOrder == 1) {
                    sortOrder = 2;
                } else {
                    sortOrder = 1;
                }
                info.sortOrder = sortOrder;
            }
        }
    }

    /**
     * Dark styling used only for scene 46. It applies a black background, a white title with 15 dp
     * top padding, and 20 dp margins around the scroll view.
     */
    private void applyDarkStyle() {
        this.panelLayout.setBackgroundResource(DrawableIds.host_bg_common_black_dialog);
        TextView titleView = (TextView) this.panelLayout.findViewById(HostResourceIds.host_share_title_no_line);
        if (titleView != null) {
            titleView.setPadding(0, DensityUtils.dp2px(this.activity, 15.0f), 0, 0);
            titleView.setVisibility(View.VISIBLE);
            titleView.setTextColor(ContextCompat.getColor(getContext(), HostColorIds.host_white));
        }
        // Looked up on the dialog rather than the panel, so it only works once setContentView has
        // run or when the view is found in the decor. The null check covers both cases.
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(HostResourceIds.host_share_hsv);
        if (horizontalScrollView != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) horizontalScrollView.getLayoutParams();
            marginLayoutParams.bottomMargin = DensityUtils.dp2px(this.activity, 20.0f);
            marginLayoutParams.topMargin = DensityUtils.dp2px(this.activity, 20.0f);
            horizontalScrollView.setLayoutParams(marginLayoutParams);
        }
        if (getWindow() != null) {
            // A dim amount of zero leaves the screen behind the dialog undimmed.
            getWindow().setDimAmount(0.0f);
        }
    }

    /**
     * Base channels plus url, tingZone and qrcode, with qzone removed. Used for scenes 34 and 58.
     */
    private List<AbstractShareType> buildUrlQrTypes() {
        List<AbstractShareType> baseTypes = buildBaseTypes();
        ArrayList types = new ArrayList(baseTypes);
        types.add(ShareLauncher.findShareType("url"));
        types.add(ShareLauncher.findShareType("tingZone"));
        types.add(ShareLauncher.findShareType("qrcode"));
        types.remove(ShareLauncher.findShareType("qzone"));
        return types;
    }

    /**
     * Base channels without qzone, followed by qrcode, url and more. Used for scene 13.
     */
    private List<AbstractShareType> buildQrUrlMoreTypes() {
        List<AbstractShareType> baseTypes = buildBaseTypes();
        ArrayList types = new ArrayList(baseTypes);
        types.remove(ShareLauncher.findShareType("qzone"));
        types.add(ShareLauncher.findShareType("qrcode"));
        types.add(ShareLauncher.findShareType("url"));
        types.add(ShareLauncher.findShareType("more"));
        return types;
    }

    /**
     * Default for any scene that no other branch matches. It is the base channels, xmGroup only
     * when isXmGroupEnabled returns true, then url.
     */
    private List<AbstractShareType> buildXmGroupTypes() {
        List<AbstractShareType> baseTypes = buildBaseTypes();
        ArrayList types = new ArrayList(baseTypes);
        if (isXmGroupEnabled()) {
            types.add(ShareLauncher.findShareType("xmGroup"));
        }
        types.add(ShareLauncher.findShareType("url"));
        return types;
    }

    /**
     * Main-scene list: base channels plus qrcode, with url and more only outside the rotated
     * layout. xmGroup is added only if community sharing is not allowed and isXmGroupEnabled is
     * true, then tingZone, and finally qzone is dropped.
     */
    private List<AbstractShareType> buildDefaultTypes(boolean isPortraitRotation) {
        List<AbstractShareType> baseTypes = buildBaseTypes();
        ArrayList types = new ArrayList(baseTypes);
        types.add(ShareLauncher.findShareType("qrcode"));
        if (!isPortraitRotation) {
            types.add(ShareLauncher.findShareType("url"));
            types.add(ShareLauncher.findShareType("more"));
        }
        if (!NoReadManager.getInstance(this.activity).canShareToCommunity() && isXmGroupEnabled()) {
            types.add(ShareLauncher.findShareType("xmGroup"));
        }
        types.add(ShareLauncher.findShareType("tingZone"));
        types.remove(ShareLauncher.findShareType("qzone"));
        return types;
    }

    /**
     * Fixed five-entry list that needs no dialog state, which is why it is static. Used for scenes
     * 43 and 52.
     */
    public static List<AbstractShareType> buildWeixinQqUrlTypes() {
        ArrayList types = new ArrayList();
        types.add(ShareLauncher.findShareType("weixinGroup"));
        types.add(ShareLauncher.findShareType("weixin"));
        types.add(ShareLauncher.findShareType("tSina"));
        types.add(ShareLauncher.findShareType("qq"));
        types.add(ShareLauncher.findShareType("url"));
        return types;
    }

    /**
     * Four chat/microblog channels with no link entry. Used for scene 42.
     */
    private List<AbstractShareType> buildWeixinQqTypes() {
        ArrayList types = new ArrayList();
        types.add(ShareLauncher.findShareType("weixinGroup"));
        types.add(ShareLauncher.findShareType("weixin"));
        types.add(ShareLauncher.findShareType("tSina"));
        types.add(ShareLauncher.findShareType("qq"));
        return types;
    }

    /**
     * Three channels only. Used for scenes 28 and 29.
     */
    private List<AbstractShareType> buildWeixinSinaTypes() {
        ArrayList types = new ArrayList();
        types.add(ShareLauncher.findShareType("weixinGroup"));
        types.add(ShareLauncher.findShareType("weixin"));
        types.add(ShareLauncher.findShareType("tSina"));
        return types;
    }

    /**
     * Base channels plus qrcode. A download entry is added only when shareInfo.isDownloadable is
     * false, and qzone is removed. Used for scenes 41 and 46.
     */
    private List<AbstractShareType> buildDownloadTypes() {
        List<AbstractShareType> baseTypes = buildBaseTypes();
        ArrayList types = new ArrayList(baseTypes);
        types.add(ShareLauncher.findShareType("qrcode"));
        if (!this.shareInfo.isDownloadable) {
            types.add(ShareLauncher.findShareType("download"));
        }
        types.remove(ShareLauncher.findShareType("qzone"));
        return types;
    }

    /**
     * Base channels plus url. Used for scenes 63 and 64.
     */
    private List<AbstractShareType> buildUrlOnlyTypes() {
        List<AbstractShareType> baseTypes = buildBaseTypes();
        ArrayList types = new ArrayList(baseTypes);
        types.add(ShareLauncher.findShareType("url"));
        return types;
    }

    /**
     * Base channels minus qzone. Used for scene 49.
     */
    private List<AbstractShareType> buildNoQzoneTypes() {
        List<AbstractShareType> baseTypes = buildBaseTypes();
        ArrayList types = new ArrayList(baseTypes);
        types.remove(ShareLauncher.findShareType("qzone"));
        return types;
    }

    /**
     * Builds the views before wiring listeners, because bindAdapterListeners needs the adapters
     * and the cancel button that initPanel creates.
     */
    private View createContentView() {
        initPanel();
        bindAdapterListeners();
        return this.contentView;
    }

    /**
     * Same result as buildXmGroupTypes, used for scene 19.
     */
    private List<AbstractShareType> buildXmGroupUrlTypes() {
        List<AbstractShareType> baseTypes = buildBaseTypes();
        ArrayList types = new ArrayList(baseTypes);
        if (isXmGroupEnabled()) {
            types.add(ShareLauncher.findShareType("xmGroup"));
        }
        types.add(ShareLauncher.findShareType("url"));
        return types;
    }

    /**
     * Only the two weixin entries. Used for scenes 31, 33 and 75.
     */
    private List<AbstractShareType> buildWeixinOnlyTypes() {
        ArrayList types = new ArrayList();
        types.add(ShareLauncher.findShareType("weixinGroup"));
        types.add(ShareLauncher.findShareType("weixin"));
        return types;
    }

    /**
     * Base channels plus url. Used for scene 65.
     */
    private List<AbstractShareType> buildBaseUrlTypes() {
        List<AbstractShareType> baseTypes = buildBaseTypes();
        ArrayList types = new ArrayList(baseTypes);
        types.add(ShareLauncher.findShareType("url"));
        return types;
    }

    /**
     * All base channels, with qzone placed before qq, plus tingZone. Used for scenes 70 and 77.
     */
    private List<AbstractShareType> buildFullTypes() {
        ArrayList types = new ArrayList();
        types.add(ShareLauncher.findShareType("weixinGroup"));
        types.add(ShareLauncher.findShareType("weixin"));
        types.add(ShareLauncher.findShareType("tSina"));
        types.add(ShareLauncher.findShareType("qzone"));
        types.add(ShareLauncher.findShareType("qq"));
        types.add(ShareLauncher.findShareType("tingZone"));
        return types;
    }

    /**
     * Base channels plus tingZone and url. Used for scene 72.
     */
    private List<AbstractShareType> buildTingZoneUrlTypes() {
        List<AbstractShareType> baseTypes = buildBaseTypes();
        ArrayList types = new ArrayList(baseTypes);
        types.add(ShareLauncher.findShareType("tingZone"));
        types.add(ShareLauncher.findShareType("url"));
        return types;
    }

    /**
     * Base channels plus tingZone, and xmGroup only under the same two conditions as in
     * buildDefaultTypes. Used for scene 27.
     */
    private List<AbstractShareType> buildTingZoneXmTypes() {
        List<AbstractShareType> baseTypes = buildBaseTypes();
        ArrayList types = new ArrayList(baseTypes);
        types.add(ShareLauncher.findShareType("tingZone"));
        if (!NoReadManager.getInstance(this.activity).canShareToCommunity() && isXmGroupEnabled()) {
            types.add(ShareLauncher.findShareType("xmGroup"));
        }
        return types;
    }

    /**
     * Four channels, with url and more added outside the rotated layout. Used for scenes 56 and
     * 57.
     */
    private List<AbstractShareType> buildNoUrlTypes() {
        ArrayList types = new ArrayList();
        types.add(ShareLauncher.findShareType("weixinGroup"));
        types.add(ShareLauncher.findShareType("weixin"));
        types.add(ShareLauncher.findShareType("tSina"));
        types.add(ShareLauncher.findShareType("qq"));
        if (!DeviceUtil.isPortraitRotation(this.activity)) {
            types.add(ShareLauncher.findShareType("url"));
            types.add(ShareLauncher.findShareType("more"));
        }
        return types;
    }

    /**
     * Like buildWeixinQqUrlTypes but with "weixin" ahead of "weixinGroup". Used for scene 80.
     */
    public static List<AbstractShareType> buildWeixinFirstTypes() {
        ArrayList types = new ArrayList();
        types.add(ShareLauncher.findShareType("weixin"));
        types.add(ShareLauncher.findShareType("weixinGroup"));
        types.add(ShareLauncher.findShareType("tSina"));
        types.add(ShareLauncher.findShareType("qq"));
        types.add(ShareLauncher.findShareType("url"));
        return types;
    }

    /**
     * Same entries and order as buildWeixinQqTypes. Used for scene 45.
     */
    private List<AbstractShareType> buildWeixinQqSinaTypes() {
        ArrayList types = new ArrayList();
        types.add(ShareLauncher.findShareType("weixinGroup"));
        types.add(ShareLauncher.findShareType("weixin"));
        types.add(ShareLauncher.findShareType("tSina"));
        types.add(ShareLauncher.findShareType("qq"));
        return types;
    }

    /**
     * Shared starting list for most builders: weixinGroup, weixin, tSina, qzone, qq. Builders copy
     * it into a new list before changing it.
     */
    private List<AbstractShareType> buildBaseTypes() {
        ArrayList types = new ArrayList();
        types.add(ShareLauncher.findShareType("weixinGroup"));
        types.add(ShareLauncher.findShareType("weixin"));
        types.add(ShareLauncher.findShareType("tSina"));
        types.add(ShareLauncher.findShareType("qzone"));
        types.add(ShareLauncher.findShareType("qq"));
        return types;
    }

    /**
     * Base channels minus qzone. Used for scene 62.
     */
    private List<AbstractShareType> buildBaseNoQzoneTypes() {
        List<AbstractShareType> baseTypes = buildBaseTypes();
        ArrayList types = new ArrayList(baseTypes);
        types.remove(ShareLauncher.findShareType("qzone"));
        return types;
    }

    /**
     * Builds the list from explicit channel keys in the given order. Unlike the fixed builders, it
     * skips names for which findShareType returns null, and a null array gives an empty list.
     */
    private List<AbstractShareType> buildTypesByNames(String... names) {
        ArrayList types = new ArrayList();
        if (names != null) {
            for (int i = 0; i < names.length; i++) {
                AbstractShareType shareType = ShareLauncher.findShareType(names[i]);
                if (shareType != null) {
                    types.add(shareType);
                }
            }
        }
        return types;
    }

    /**
     * Puts qq before tSina. Used when the scene grants share points.
     */
    private List<AbstractShareType> buildWeixinQqSinaOrder() {
        ArrayList types = new ArrayList();
        types.add(ShareLauncher.findShareType("weixinGroup"));
        types.add(ShareLauncher.findShareType("weixin"));
        types.add(ShareLauncher.findShareType("qq"));
        types.add(ShareLauncher.findShareType("tSina"));
        return types;
    }

    /**
     * Base channels minus qzone, plus tingZone. Used for scene 59.
     */
    private List<AbstractShareType> buildTingZoneTypes() {
        List<AbstractShareType> baseTypes = buildBaseTypes();
        ArrayList types = new ArrayList(baseTypes);
        types.remove(ShareLauncher.findShareType("qzone"));
        types.add(ShareLauncher.findShareType("tingZone"));
        return types;
    }

    /**
     * Adds xmGroup unconditionally, without consulting isXmGroupEnabled, then url. Used for scene
     * 69.
     */
    private List<AbstractShareType> buildXmGroupUrlBaseTypes() {
        ArrayList types = new ArrayList(buildBaseTypes());
        types.add(ShareLauncher.findShareType("xmGroup"));
        types.add(ShareLauncher.findShareType("url"));
        return types;
    }

    /**
     * Base channels minus qzone, plus qrcode. Used for scene 38.
     */
    private List<AbstractShareType> buildQrTypes() {
        List<AbstractShareType> baseTypes = buildBaseTypes();
        ArrayList types = new ArrayList(baseTypes);
        types.remove(ShareLauncher.findShareType("qzone"));
        types.add(ShareLauncher.findShareType("qrcode"));
        return types;
    }

    /**
     * Starts with the weike_qrcode entry. Used for scene 44.
     */
    private List<AbstractShareType> buildWeikeQrTypes() {
        ArrayList types = new ArrayList();
        types.add(ShareLauncher.findShareType("weike_qrcode"));
        types.add(ShareLauncher.findShareType("weixinGroup"));
        types.add(ShareLauncher.findShareType("weixin"));
        types.add(ShareLauncher.findShareType("url"));
        return types;
    }

    /**
     * The url entry is left out when the scene has a start time. Used for scene 39.
     */
    private List<AbstractShareType> buildWeikeTypes(boolean hasStartTime) {
        ArrayList types = new ArrayList();
        types.add(ShareLauncher.findShareType("weike_qrcode"));
        types.add(ShareLauncher.findShareType("weixinGroup"));
        types.add(ShareLauncher.findShareType("weixin"));
        if (!hasStartTime) {
            types.add(ShareLauncher.findShareType("url"));
        }
        return types;
    }

    /**
     * Routes taps from both grids to selectShareType and wires the cancel button. It must run
     * after initPanel, because shareAdapter is dereferenced without a null check.
     */
    private void bindAdapterListeners() {
        this.shareAdapter.setItemClickListener(new ShareDialogAdapter.ShareItemClickListener() {
            @Override
            public void onItemClick(View view, AbstractShareType abstractShareType, int index, List<AbstractShareType> list) {
                ShareDialog.this.selectShareType(view, abstractShareType, index, list);
            }
        });
        // Copied into a local because the top adapter exists only for long lists outside the
        // rotated layout.
        ShareDialogAdapter topAdapter = this.topShareAdapter;
        if (topAdapter != null) {
            topAdapter.setItemClickListener(new ShareDialogAdapter.ShareItemClickListener() {
                @Override
                public void onItemClick(View view, AbstractShareType abstractShareType, int index, List<AbstractShareType> list) {
                    ShareDialog.this.selectShareType(view, abstractShareType, index, list);
                }
            });
        }
        Button cancelButton = (Button) this.panelLayout.findViewById(HostResourceIds.host_cancle_share_and_dismiss);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss nulls the activity field, so the reference is read first to still send
                // the cancel broadcast afterwards.
                Activity activity = ShareDialog.getActivityOf(ShareDialog.this);
                ShareDialog.this.dismiss();
                // The cancel broadcast is sent only when the activity reference was set before dismissal.
                if (activity != null) {
                    Intent intent = new Intent("com.obratec.android.ting.ACTION_CANCEL_SHARE_DIALOG");
                    LocalBroadcastHelper.getInstance(activity).sendBroadcast(intent);
                }
            }
        });
        // Scene 46 gets a dark cancel button to match applyDarkStyle.
        if (this.shareInfo != null && this.shareInfo.sceneType == 46) {
            cancelButton.setBackgroundColor(ContextCompat.getColor(getContext(), HostColorIds.host_color_333333));
            cancelButton.setTextColor(ContextCompat.getColor(getContext(), HostColorIds.host_white));
        }
    }

    /**
     * Builds the whole panel in order: layout, title, board picture, dark style, channel list,
     * scene extras, optional priority sort, top-row split, grid sizing, and finally the main
     * adapter. Each later step reads the list produced by the earlier ones.
     */
    private void initPanel() {
        boolean hasStartTime;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        boolean isPortraitRotation = DeviceUtil.isPortraitRotation(this.activity);
        // When DeviceUtil.isPortraitRotation is true, the "_land" layout is inflated. Later
        // branches test the same flag to choose column counts and sizing.
        this.contentView = inflater.inflate(isPortraitRotation ? R.layout.host_view_share_grid_land : R.layout.host_view_share_grid, (ViewGroup) null);
        this.panelLayout = (LinearLayout) this.contentView.findViewById(HostResourceIds.host_ll_share_panel);
        this.bannerStub = (ViewStub) this.contentView.findViewById(HostResourceIds.host_sharebanner_switch_viewstub);
        GridView shareGrid = (GridView) this.panelLayout.findViewById(HostResourceIds.host_share_grid);
        if (isPortraitRotation) {
            // Only the rotated layout uses columnCount. The other layout sets its column count
            // from the channel total further down.
            shareGrid.setNumColumns(this.columnCount);
            if (getWindow() != null) {
                // FLAG_FULLSCREEN hides the status bar while the dialog is shown.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        View titleView = this.panelLayout.findViewById(HostResourceIds.host_share_title);
        int sceneType = this.shareInfo.sceneType;
        // The title is shown for scenes 27, 20, 38, 49, 40, 41, 63, 65, 64, 70, 77 and 72, and
        // hidden for all others. The points branch can still make it visible later.
        if (sceneType != 27 && sceneType != 20 && sceneType != 38 && sceneType != 49 && sceneType != 40 && sceneType != 41 && sceneType != 63 && sceneType != 65 && sceneType != 64 && sceneType != 70 && sceneType != 77 && sceneType != 72) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        this.excitationImage = (ImageView) this.contentView.findViewById(HostResourceIds.host_iv_excitation);
        this.honorStub = (ViewStub) this.contentView.findViewById(HostResourceIds.host_child_honor_view_stub);
        this.familyStub = (ViewStub) this.contentView.findViewById(HostResourceIds.host_vs_family_member);
        // Runs before the channel list is chosen, so the board picture depends only on the scene.
        setupBoardView();
        if (this.shareInfo.sceneType == 46) {
            applyDarkStyle();
        }
        // Non-empty imageUrls is read as a list of channel keys and overrides the whole scene
        // mapping.
        String[] channelNames = this.shareInfo.imageUrls;
        if (channelNames != null && channelNames.length > 0) {
            this.shareTypes = buildTypesByNames(channelNames);
        } else if (this.shareTypes == null || this.shareTypes.isEmpty()) {
            int listSceneType = this.shareInfo.sceneType;
            // Scenes 11, 37, 12, 36 and 68 fall to the final else block, which shows labels and
            // handles banner, points and the PlayFragment extra.
            if (listSceneType != 11 && listSceneType != 37 && listSceneType != 12 && listSceneType != 36 && listSceneType != 68) {
                if (listSceneType == 27) {
                    this.shareTypes = buildTingZoneXmTypes();
                } else if (listSceneType != 28 && listSceneType != 29) {
                    if (listSceneType == 31) {
                        this.shareTypes = buildWeixinOnlyTypes();
                    } else if (listSceneType == 33) {
                        this.shareTypes = buildWeixinOnlyTypes();
                    } else if (listSceneType != 34 && listSceneType != 58) {
                        if (listSceneType == 19) {
                            this.shareTypes = buildXmGroupUrlTypes();
                        } else if (listSceneType == 13) {
                            setAnchorTitle();
                            this.shareTypes = buildQrUrlMoreTypes();
                        } else if (listSceneType == 38) {
                            this.shareTypes = buildQrTypes();
                        } else if (listSceneType == 49) {
                            this.shareTypes = buildNoQzoneTypes();
                        } else if (listSceneType == 39) {
                            // Any positive startTime counts. Zero or a negative value keeps the
                            // url entry.
                            if (this.shareInfo.startTime > 0) {
                                hasStartTime = true;
                            } else {
                                hasStartTime = false;
                            }
                            this.shareTypes = buildWeikeTypes(hasStartTime);
                        } else if (listSceneType != 41 && listSceneType != 46) {
                            if (listSceneType == 42) {
                                this.shareTypes = buildWeixinQqTypes();
                            } else if (listSceneType != 43 && listSceneType != 52) {
                                if (listSceneType == 80) {
                                    this.shareTypes = buildWeixinFirstTypes();
                                } else if (listSceneType == 44) {
                                    setupAlbumShareView();
                                    this.shareTypes = buildWeikeQrTypes();
                                } else if (listSceneType == 45) {
                                    this.shareTypes = buildWeixinQqSinaTypes();
                                } else if (listSceneType == 54) {
                                    // Scene 54 is the base list plus an add_to_desktop entry.
                                    List<AbstractShareType> buildBaseTypes = buildBaseTypes();
                                    this.shareTypes = new ArrayList(buildBaseTypes);
                                    this.shareTypes.add(ShareLauncher.findShareType("add_to_desktop"));
                                } else if (listSceneType != 55 && listSceneType != 106) {
                                    if (listSceneType == 56) {
                                        this.shareTypes = buildNoUrlTypes();
                                    } else if (listSceneType == 57) {
                                        this.shareTypes = buildNoUrlTypes();
                                    } else if (listSceneType == 59) {
                                        this.shareTypes = buildTingZoneTypes();
                                    } else if (listSceneType == 62) {
                                        this.shareTypes = buildBaseNoQzoneTypes();
                                    } else if (listSceneType == 63) {
                                        this.shareTypes = buildUrlOnlyTypes();
                                    } else if (listSceneType == 65) {
                                        this.shareTypes = buildBaseUrlTypes();
                                    } else if (listSceneType == 64) {
                                        this.shareTypes = buildUrlOnlyTypes();
                                    } else if (listSceneType == 69) {
                                        this.shareTypes = buildXmGroupUrlBaseTypes();
                                    } else if (listSceneType == 70) {
                                        this.shareTypes = buildFullTypes();
                                    } else if (listSceneType == 77) {
                                        this.shareTypes = buildFullTypes();
                                    } else if (listSceneType == 72) {
                                        this.shareTypes = buildTingZoneUrlTypes();
                                    } else if (listSceneType == 75) {
                                        this.shareTypes = buildWeixinOnlyTypes();
                                    } else {
                                        // Scene 40 and every unlisted scene land here. The url
                                        // entry added for 40 and 41 below comes on top of this
                                        // list.
                                        this.shareTypes = buildXmGroupTypes();
                                    }
                                } else {
                                    // Scenes 55 and 106 use a plain copy of the base list.
                                    this.shareTypes = new ArrayList(buildBaseTypes());
                                }
                            } else {
                                // Scenes 43 and 52 use the static five-entry list.
                                this.shareTypes = buildWeixinQqUrlTypes();
                            }
                        } else {
                            // Reached for scenes 41 and 46.
                            this.shareTypes = buildDownloadTypes();
                        }
                    } else {
                        // Scenes 34 and 58 also show labels.
                        this.labelsVisible = true;
                        this.shareTypes = buildUrlQrTypes();
                    }
                } else {
                    // Scenes 28 and 29.
                    this.shareTypes = buildWeixinSinaTypes();
                }
            } else {
                this.labelsVisible = true;
                // The banner appears only in the non-rotated layout, when no points are offered
                // and the scene is not 68.
                if (!isPortraitRotation && this.shareInfo.sharePoints <= 0 && this.shareInfo.sceneType != 68) {
                    setupBanner();
                }
                // A positive sharePoints puts the point count into the title. For example, 10 is
                // formatted into the title string through %d with the default locale.
                if (this.shareInfo.sharePoints > 0 && (titleView instanceof TextView)) {
                    ViewUtils.setText((TextView) titleView, String.format(Locale.getDefault(), "每日首次分享节目得%d积分", Integer.valueOf(this.shareInfo.sharePoints)));
                    ViewUtils.setVisibilityAll(View.VISIBLE, titleView);
                    // Turning priority sorting off keeps the points list in its fixed order. The
                    // top-row split then takes the first four entries.
                    this.sortByPriority = false;
                }
                if (this.shareInfo.sharePoints > 0) {
                    this.shareTypes = buildWeixinQqSinaOrder();
                } else {
                    this.shareTypes = buildDefaultTypes(isPortraitRotation);
                }
                // Only when the share starts from "PlayFragment" is the short-content channel
                // appended, after the list is built.
                if ("PlayFragment".equals(this.shareInfo.fromPage)) {
                    this.shareTypes.add(ShareLauncher.findShareType("share_short_content"));
                }
            }
        }
        // Scenes 40 and 41 get a url entry, whichever branch built the list, and show the track's
        // cover, title and intro when the layout has the stub.
        int sourceSceneType = this.shareInfo.sceneType;
        if (sourceSceneType == 40 || sourceSceneType == 41) {
            this.shareTypes.add(ShareLauncher.findShareType("url"));
            ViewStub sourceInfoStub = (ViewStub) this.panelLayout.findViewById(HostResourceIds.host_source_info_group);
            Track track = this.shareInfo.track;
            // Both the stub and a track are required. initPanel runs once per onCreate, so the
            // stub is inflated only once.
            if (!(sourceInfoStub == null || track == null)) {
                View sourceInfoView = sourceInfoStub.inflate();
                ImageView coverView = (ImageView) sourceInfoView.findViewById(HostResourceIds.host_share_source_cover);
                TextView sourceTitleView = (TextView) sourceInfoView.findViewById(HostResourceIds.host_share_source_title);
                TextView introView = (TextView) sourceInfoView.findViewById(HostResourceIds.host_share_source_intro);
                ImageManager.getInstance(this.activity).displayImageDefault(coverView, track.getCoverUrlMiddle(), DrawableIds.host_default_album);
                sourceTitleView.setText(track.getTrackTitle());
                introView.setText(track.getTrackIntro());
            }
        }
        // The sort result is not reassigned, so only changes made on this list object by
        // sortShareDstType take effect. Nothing is sorted when the service is not registered.
        if (this.sortByPriority) {
            ShareService shareService = ServiceRouter.getInstance().getService(ShareService.class);
            if (shareService != null) {
                shareService.sortShareDstType(this.shareTypes);
            }
        }
        // Outside the rotated layout, the channels form one horizontal row sized in pixels,
        // optionally split into a top row.
        if (!isPortraitRotation) {
            GridView topGrid = (GridView) this.panelLayout.findViewById(HostResourceIds.host_share_top_gv);
            View topLine = this.panelLayout.findViewById(HostResourceIds.host_share_top_line);
            int count = 0;
            // Fewer than seven channels keeps everything in one row and hides the top grid and its
            // divider.
            if ((this.shareTypes == null ? 0 : this.shareTypes.size()) < 7) {
                topGrid.setVisibility(View.GONE);
                topLine.setVisibility(View.GONE);
            } else {
                // With many channels, the first four (or the chat apps when sorted) move to a separate top row
                ArrayList topTypes = new ArrayList();
                Iterator<AbstractShareType> it = this.shareTypes.iterator();
                // Unsorted lists move their first four entries. For example, 8 channels become 4
                // on top and 4 below, and 7 become 4 and 3.
                if (!this.sortByPriority) {
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        topTypes.add(it.next());
                        it.remove();
                        count++;
                        // count is 1 to 4 after each move, so the loop stops once the fourth entry
                        // is moved.
                        if (count > 3) {
                            break;
                        }
                    }
                } else {
                    // Sorted lists move every qq, weixin and weixinGroup entry, wherever the sort
                    // placed it, and keep the rest below.
                    while (it.hasNext()) {
                        AbstractShareType shareType = it.next();
                        if ("qq".equals(shareType.getEnName()) || "weixin".equals(shareType.getEnName()) || "weixinGroup".equals(shareType.getEnName())) {
                            topTypes.add(shareType);
                            it.remove();
                        }
                    }
                }
                // A sorted list with none of the three chat keys leaves the top row empty, so it
                // is hidden.
                if (CommonUtils.isCollectionEmpty(topTypes)) {
                    topGrid.setVisibility(View.GONE);
                    topLine.setVisibility(View.GONE);
                } else {
                    topGrid.setVisibility(View.VISIBLE);
                    topLine.setVisibility(View.VISIBLE);
                    // The top grid is exactly as wide as its columns. With 240 px items and 4
                    // entries it is 960 px, with one column per entry.
                    topGrid.setLayoutParams(new LinearLayout.LayoutParams(this.itemWidth * topTypes.size(), -1));
                    topGrid.setColumnWidth(this.itemWidth);
                    topGrid.setNumColumns(topTypes.size());
                    this.topShareAdapter = new ShareDialogAdapter(this.activity, topTypes, this.shareInfo.sceneType);
                    this.topShareAdapter.setShowBoardImages(this.labelsVisible);
                    topGrid.setAdapter(this.topShareAdapter);
                }
            }
            // The width is computed from what stays in shareTypes after the split, for example 4 x
            // 240 = 960 px, with a fixed height of 120 dp. Gravity 16 is CENTER_VERTICAL.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (this.screenWidth / 4.5d) * this.shareTypes.size(), DensityUtils.dp2px(getContext(), 120.0f));
            layoutParams.gravity = 16;
            int gridSceneType = this.shareInfo.sceneType;
            // Scenes 60 and 61 centre the grid parent (gravity 17 is CENTER) and widen each column
            // to a quarter of the screen, for example 270 px on 1080. The grid width above was
            // already computed with the 4.5 divisor.
            if (gridSceneType == 60 || gridSceneType == 61) {
                LinearLayout gridParent = (LinearLayout) this.panelLayout.findViewById(HostResourceIds.host_share_grid_parent);
                FrameLayout.LayoutParams gridParentParams = (FrameLayout.LayoutParams) gridParent.getLayoutParams();
                gridParentParams.gravity = 17;
                gridParent.setLayoutParams(gridParentParams);
                this.itemWidth = this.screenWidth / 4;
            }
            shareGrid.setLayoutParams(layoutParams);
            shareGrid.setColumnWidth(this.itemWidth);
            List<AbstractShareType> list = this.shareTypes;
            if (list != null) {
                // count is reset to the remaining list size, so the main grid has one column per
                // remaining channel.
                count = list.size();
            }
            shareGrid.setNumColumns(count);
        }
        // Built for both layouts. The scene value passed here is read after any rewrite done by
        // setupAlbumShareView.
        this.shareAdapter = new ShareDialogAdapter(this.activity, this.shareTypes, this.shareInfo.sceneType);
        this.shareAdapter.setShowBoardImages(this.labelsVisible);
        shareGrid.setAdapter(this.shareAdapter);
    }

    /**
     * Opens the URL in WebActivity under the "extra_url" key. It does nothing once dismiss has
     * cleared the activity.
     */
    private void openUrl(String url, View view) {
        if (this.activity != null) {
            Intent intent = new Intent(this.activity, WebActivity.class);
            intent.putExtra("extra_url", url);
            this.activity.startActivity(intent);
        }
    }

    /**
     * Handles a tap from either grid. The tapped entry is read back from the adapter's list by
     * index rather than taken from the abstractShareType argument.
     */
    private void selectShareType(View view, AbstractShareType abstractShareType, int index, List<AbstractShareType> list) {
        // On phones in the rotated layout, the host is returned to portrait (orientation value 1)
        // before the dialog closes. Tablets are left as they are.
        if (this.activity != null && DeviceUtil.isPortraitRotation(this.activity) && !ScreenUtil.isTablet(this.activity)) {
            this.activity.setRequestedOrientation(1);
        }
        // Captured before dismiss, which sets the field to null. The broadcast below relies on
        // this copy.
        Activity activity = this.activity;
        dismiss();
        // The dialog is already dismissed at this point, so an out-of-range index or null list
        // closes the sheet and only shows a toast.
        if (index < 0 || list == null || index >= list.size()) {
            ToastUtil.showToast("无效的选择，请重新尝试！");
            return;
        }
        AbstractShareType chosenType = list.get(index);
        if (chosenType != null) {
            // The chosen key is written into the shared ShareInfo, so later share code can read
            // the channel from it as well as from the broadcast extra.
            this.shareInfo.channelKey = chosenType.getEnName();
            EventBridge.getInstance().notifyProgress(chosenType.getTitle());
            // The broadcast carries the same key under "key_share_dest_type" and is sent only when
            // the activity was still set at tap time.
            if (activity != null) {
                Intent intent = new Intent("com.obratec.android.ting.ACTION_SELECT_SHARE_DEST_TYPE");
                intent.putExtra("key_share_dest_type", this.shareInfo.channelKey);
                LocalBroadcastHelper.getInstance(activity).sendBroadcast(intent);
            }
            // The callback receives the channel object itself. Without a listener, the broadcast
            // and the channelKey field are the only results.
            if (this.listener != null) {
                this.listener.onShareTypeChosen(chosenType);
                return;
            }
            return;
        }
        ToastUtil.showToast("无效的选择，请重新尝试！");
    }

    /**
     * Loads a random picture from the "toc"/"shareBoardPic" config's "list" array into
     * excitationImage, optionally making it a link.
     */
    private void loadBoardPicture() {
        if (this.excitationImage != null) {
            JSONObject jsonObject = ConfigCenterImpl.getInstance().getJsonObject("toc", "shareBoardPic");
            List<String> list = null;
            if (jsonObject != null) {
                // The anonymous TypeToken subclass keeps the generic List<String> type for Gson at
                // runtime.
                Type type = new TypeToken<List<String>>() {
                }.getType();
                try {
                    // A malformed "list" value is logged and leaves list null, so no picture is
                    // shown.
                    list = (List) new Gson().fromJson(jsonObject.optString("list"), type);
                } catch (Exception e) {
                    Logger.e("ShareDialog", e.getMessage());
                }
                // An empty or missing list leaves the image view's visibility unchanged.
                if (list != null && list.size() > 0) {
                    // Show one of the configured pictures at random
                    String picUrl = list.get(new Random().nextInt(list.size()));
                    // An empty chosen entry also returns before the view is made visible. For
                    // example, with ["", "a"], the index drawn by nextInt(2) decides whether
                    // anything shows.
                    if (TextUtils.isEmpty(picUrl)) {
                        return;
                    }
                    this.excitationImage.setVisibility(View.VISIBLE);
                    ImageManager.getInstance(getContext()).displayImageWithError(this.excitationImage, picUrl, -1, -1);
                    // The click-through needs both the "shareCanJump" flag and a non-empty
                    // "shareJumpUrl". Otherwise the picture is not clickable.
                    boolean canJump = ConfigCenterImpl.getInstance().getBoolOrDefault("toc", "shareCanJump", false);
                    final String stringOrDefault = ConfigCenterImpl.getInstance().getStringOrDefault("toc", "shareJumpUrl", "");
                    if (canJump && !TextUtils.isEmpty(stringOrDefault)) {
                        this.excitationImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                ShareDialog.this.openUrl(stringOrDefault, view);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Only scenes 11 and 12 load the board picture. Every other scene hides the view.
     */
    private void setupBoardPicture() {
        ImageView imageView = this.excitationImage;
        if (imageView != null) {
            int sceneType = this.shareInfo.sceneType;
            if (sceneType != 11 && sceneType != 12) {
                imageView.setVisibility(View.GONE);
                return;
            }
            loadBoardPicture();
        }
    }

    /**
     * Returns false, so setupBoardView always proceeds to setupBoardPicture.
     */
    private boolean isBoardPicDisabled() {
        return false;
    }

    private void setupBoardView() {
        if (!isBoardPicDisabled()) {
            setupBoardPicture();
        }
    }

    /**
     * Static accessor used by the anonymous click handlers. It returns null once dismiss has run.
     */
    static Activity getActivityOf(ShareDialog shareDialog) {
        return shareDialog.activity;
    }

    /**
     * Closes the window and then drops the references that would let late clicks act on a
     * dismissed dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        ShareDialogAdapter adapter = this.shareAdapter;
        if (adapter != null) {
            adapter.clearItemClickListener();
        }
        ShareDialogAdapter topAdapter = this.topShareAdapter;
        if (topAdapter != null) {
            topAdapter.clearItemClickListener();
        }
        // Nulling the activity makes getActivityOf, openUrl and the cancel and select paths skip
        // their activity-dependent work after this point.
        this.activity = null;
    }

    /**
     * Delegates to SafeDialog without changing behaviour.
     */
    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    /**
     * Returns false here. The xmGroup entries in buildXmGroupTypes, buildXmGroupUrlTypes,
     * buildDefaultTypes and buildTingZoneXmTypes are added only when it returns true.
     */
    public boolean isXmGroupEnabled() {
        return false;
    }

    /**
     * Builds the content and then places the window. Gravity, width or height and the animation
     * depend on rotation and tablet status.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView adds
        // content, or the window rejects it.
        requestWindowFeature(1);
        setContentView(createContentView());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Tablets, and the non-flagged layout, slide up from the bottom at full width. Phones
            // in the flagged layout slide in from the right at full height.
            if (!DeviceUtil.isPortraitRotation(this.activity) || ScreenUtil.isTablet(this.activity)) {
                // -1 is MATCH_PARENT, so the sheet spans the screen width at the bottom.
                attributes.width = -1;
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(StyleIds.host_popup_window_from_bottom_animation);
            } else {
                // Here the height becomes MATCH_PARENT and the sheet is pinned to the right edge.
                attributes.height = -1;
                window.setGravity(Gravity.RIGHT);
                window.setWindowAnimations(StyleIds.host_popup_window_from_right_animation);
            }
            // The modified attributes take effect only after they are set back on the window.
            window.setAttributes(attributes);
        }
    }
}
