/*
 * Exposes the live module's remote settings as static getters, each reading a key from the config
 * center's "live" group with a built-in fallback. Plain flags and numbers are read again on every
 * call. Structured values are parsed from JSON, with Gson or JSONObject, and most of them are
 * cached in static fields so that later calls skip the parse. The memory-monitoring values share
 * one JSON blob that loadMemSwitch parses once into several fields. isBulletDisplayed reads only
 * the cached bullet setting, so it reports false until getBulletSetting has loaded it.
 */
package live.setting;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import login.UserInfoManager;

import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.live.common.lib.configcenter.entity.BulletSetting;
import com.obratec.ting.android.live.common.lib.configcenter.entity.GiftEntrance;
import com.obratec.ting.android.live.common.lib.configcenter.entity.LiveAnimPlayerSetting;
import com.obratec.ting.android.live.common.lib.configcenter.entity.LiveChatNewMsgGuideBean;
import com.obratec.ting.android.live.common.lib.configcenter.entity.LiveGiftTabIconBean;
import com.obratec.ting.android.live.common.lib.configcenter.entity.LiveMainAreaSettingBean;
import com.obratec.ting.android.live.common.lib.configcenter.entity.LiveSellSetting;
import com.obratec.ting.android.live.common.lib.configcenter.entity.MyLiveEntrance;
import com.obratec.ting.android.live.common.lib.configcenter.entity.RalteRiaConfig;
import com.obratec.ting.android.live.common.lib.configcenter.entity.PKFirstGiftModel;
import com.obratec.ting.android.live.common.lib.configcenter.entity.PKModeSetting;
import com.obratec.ting.android.live.common.lib.configcenter.entity.PkPanelBackgroundModel;
import com.obratec.ting.android.live.common.lib.configcenter.entity.VipOpenEntrance;
import com.obratec.ting.android.live.common.lib.configcenter.entity.comboeffect.AllComboEffectResConfig;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.GsonUtils;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.abtest.ConfigCenterImpl;

import store.BaseStore;

public class LiveSettingManager {
    /**
     * Reads the value again on every call and returns 0 when the key has no value.
     */
    public static int getanimatePlayCount() {
        return ConfigCenterImpl.getInstance().getIntOrDefault("live", "live_animate_play_count", 0);
    }

    public static List<LiveGiftTabIconBean> getGiftTabIcons() {
        // Nothing is cached here, so each call fetches and parses the icon list JSON again, with
        // an empty string when the key is missing.
        String liveGiftTabIcon = ConfigCenterImpl.getInstance().getJsonOrDefault("live", "live_gift_tab_icon_list", "");
        List<LiveGiftTabIconBean> list = null;
        try {
            // The anonymous TypeToken subclass keeps the List<LiveGiftTabIconBean> element type at
            // runtime, so Gson builds bean objects rather than generic maps.
            list = GsonUtils.gson.fromJson(liveGiftTabIcon, new TypeToken<List<LiveGiftTabIconBean>>() {
            }.getType());
        } catch (Exception e) {
            // Malformed JSON is only printed, and the caller receives null.
            e.printStackTrace();
        }
        return list;
    }

    public static Boolean isOperationTabEnabled() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", "live_operation_tab_switch", false);
    }

    public static int getPhotoGalleryType() {
        // The whitelist is checked only for a logged-in user with a positive uid; anyone else goes
        // straight to the configured gallery type.
        if (UserInfoManager.isLoggedIn() && UserInfoManager.getUid2() > 0) {
            Set<Long> useSystemGalleryWhiteList = getSystemGalleryWhiteList();
            // getSystemGalleryWhiteList returns null when the key is absent or holds no tokens, so
            // the null check is required. For example, a whitelisted uid gets 2 whatever
            // live_photo_gallery_type says.
            if (useSystemGalleryWhiteList != null && useSystemGalleryWhiteList.contains(UserInfoManager.getUid2())) {
                // 优先使用系统相册
                return 2;
            }
        }
        // The configured gallery type, or 0 when the key is missing.
        return getIntConfig("live_photo_gallery_type", 0);
    }

    /**
     * 获取是否开启PK预测
     *
     * @return
     */
    public static boolean isPkPredictionEnabled() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", "PKprediction", false);
    }

    private static boolean resourceFullDownloadEnabled = false;

    /**
     * 全量下载资源
     *
     * @return
     */
    public static boolean isResourceFullDownloadEnabled() {
        // Each call reads the flag again and also stores it in resourceFullDownloadEnabled, so the
        // field holds the latest read rather than acting as a cache.
        return resourceFullDownloadEnabled = ConfigCenterImpl.getInstance().getBoolOrDefault("live", "resource_full_download_flag", false);
    }

    /**
     * 是否开启回到底部按钮的气泡提示开关
     *
     * @return
     */
    public static boolean isScrollBottomEnabled() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", "live_scroll_bottom_switch", false);
    }

    /**
     * 遮罩中气泡的文案内容
     *
     * @return
     */
    public static String getScrollBottomTip() {
        return ConfigCenterImpl.getInstance().getStringOrDefault("live", "live_scroll_bottom_tip", "");
    }

    /**
     * Parsed on first use and reused. It stays null while the config is empty or malformed, so
     * those cases are parsed again on the next call.
     */
    private static LiveMainAreaSettingBean mainAreaSetting;

    public static String getPrimaryAreaTemplateId(String type) {
        String templateId = "";
        if (mainAreaSetting == null) {
            String areaConfig = ConfigCenterImpl.getInstance().getStringOrDefault("live", "room_primary_area_ani_config", "");
            if (!TextUtils.isEmpty(areaConfig)) {
                try {
                    mainAreaSetting = GsonUtils.gson.fromJson(areaConfig, LiveMainAreaSettingBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure is shown to the user as a toast with the exception message,
                    // as well as being printed.
                    ToastUtil.showToast(e.getMessage());
                }
            }
        }
        // Still null here means the config is absent or invalid, and the result is the empty
        // string.
        if (mainAreaSetting == null) {
            return templateId;
        }
        // type must be non-null. Only "notify1" and "local1" are mapped, and any other value
        // returns "".
        if (type.equals("notify1")) {
            templateId = mainAreaSetting.getNotify1().getTemplateId();
        } else if (type.equals("local1")) {
            templateId = mainAreaSetting.getLocal1().getTemplateId();
        }
        return templateId;
    }

    /**
     * Boxed so that null means the flag has not been loaded yet.
     */
    private static Boolean makeFriendsBattleEnabled;

    public static boolean isMakeFriendsBattleOn() {
        if (makeFriendsBattleEnabled == null) {
            JSONObject jsonAndroid = ConfigCenterImpl.getInstance().getJsonObject("live", "Mobile_MakeFriends_Battle");
            if (jsonAndroid != null && jsonAndroid.has("status")) {
                // The value is cached only when the JSON object really has a "status" key.
                makeFriendsBattleEnabled = jsonAndroid.optBoolean("status", false);
            } else {
                // A missing object or key returns false without caching anything, so a later call
                // looks at the config again.
                return false;
            }
        }
        return makeFriendsBattleEnabled;
    }

    /**
     * 直播间  最大上传的动图尺寸
     *
     * @return
     */
    public static int getMaxGifUploadSize() {
        return ConfigCenterImpl.getInstance().getIntOrDefault("live", "live_max_gif_upload_size", 20);
    }

    /**
     * 直播间  最大上传的短视频尺寸
     *
     * @return
     */
    public static int getMaxVideoUploadSize() {
        return ConfigCenterImpl.getInstance().getIntOrDefault("live", "live_max_video_upload_size", 30);
    }

    /**
     * 获取更多直播推广的类目名单
     *
     * @return
     */
    public static String getMoreLiveBlacklist() {
        return ConfigCenterImpl.getInstance().getStringOrDefault("live", "more_live_blacklist", "");
    }

    private static MyLiveEntrance myLiveEntrance;

    public static MyLiveEntrance getMyLiveEntrance() {
        if (myLiveEntrance == null) {
            // TextUtils.isEmpty treats both the null default and "" as absent, so no parse is
            // tried for them.
            String myLiveEntrance = ConfigCenterImpl.getInstance().getStringOrDefault("live", "MyLive", null);
            if (!TextUtils.isEmpty(myLiveEntrance)) {
                try {
                    LiveSettingManager.myLiveEntrance = GsonUtils.gson.fromJson(myLiveEntrance, MyLiveEntrance.class);
                } catch (Exception e) {
                    LiveCommonUtils2.LiveLog.logError(LiveSettingManager.class.getSimpleName(), "pkMode json error!", e);
                }
            }
        }
        // Returns the cached entrance, or null when the config is absent or unparsable; both of
        // those cases are retried on the next call.
        return myLiveEntrance;
    }

    public static @Nullable
    RalteRiaConfig getRalteRiaConfig() {
        // Nothing is cached, so every call parses the current config again.
        String json = ConfigCenterImpl.getInstance().getJsonOrDefault("live", "one_voice_config", "");
        try {
            return GsonUtils.gson.fromJson(json, RalteRiaConfig.class);
        } catch (Exception e) {
            // Any parse failure becomes null, which matches the @Nullable return.
            return null;
        }
    }

    /**
     * PK气泡指引
     *
     * @return
     */
    public static PKFirstGiftModel getPkPopover() {
        // There is no cache field, so the popover JSON is parsed again on every call.
        String pkFirstGiftJson = ConfigCenterImpl.getInstance().getStringOrDefault("live", "pk_popover", null);
        if (!TextUtils.isEmpty(pkFirstGiftJson)) {
            try {
                return GsonUtils.gson.fromJson(pkFirstGiftJson, PKFirstGiftModel.class);
            } catch (Exception e) {
                LiveCommonUtils2.LiveLog.logError(LiveSettingManager.class.getSimpleName(), "pkMode json error!", e);
            }
        }
        return null;
    }

    /**
     * PK动画
     */
    private static boolean pkAnimationEnabled = true;

    public static boolean isPkAnimationEnabled() {
        // Like the resource flag, this reads again each call, defaults to true and records the
        // latest value in pkAnimationEnabled.
        return pkAnimationEnabled = ConfigCenterImpl.getInstance().getBoolOrDefault("live", "pk_ani", true);
    }

    private static PKModeSetting pkModeSetting;

    /**
     * Uses the same lazy pattern: parse once and keep the object, or stay null and retry when the
     * config is empty or invalid.
     */
    public static PKModeSetting getPkModeSetting() {
        if (pkModeSetting == null) {
            String pkMode = ConfigCenterImpl.getInstance().getStringOrDefault("live", "pk", null);
            if (!TextUtils.isEmpty(pkMode)) {
                try {
                    LiveSettingManager.pkModeSetting = GsonUtils.gson.fromJson(pkMode, PKModeSetting.class);
                } catch (Exception e) {
                    LiveCommonUtils2.LiveLog.logError(LiveSettingManager.class.getSimpleName(), "pkMode json error!", e);
                }
            }
        }
        return pkModeSetting;
    }

    private static PkPanelBackgroundModel pkPanelBackground;

    public static PkPanelBackgroundModel getPkPanelBackground() {
        if (pkPanelBackground == null) {
            String pkPanelBackground = ConfigCenterImpl.getInstance().getStringOrDefault("live", "PK.background", null);
            if (!TextUtils.isEmpty(pkPanelBackground)) {
                try {
                    // Stores the parsed object and returns it in one step; on failure control
                    // falls through to return the field, which is still null.
                    return LiveSettingManager.pkPanelBackground = GsonUtils.gson.fromJson(pkPanelBackground, PkPanelBackgroundModel.class);
                } catch (Exception e) {
                    LiveCommonUtils2.LiveLog.logError(LiveSettingManager.class.getSimpleName(), "pkMode json error!", e);
                }
            }
        }
        return pkPanelBackground;
    }

    /**
     * 直播是否判断新用户拉新广告
     *
     * @return
     */
    public static boolean isCheckNewUserForAd() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", "check_new_user_for_ad", false);
    }

    /**
     * 获取内存降级线
     *
     * @return
     */
    public static int getDefaultDegradationLine() {
        // Every memory getter calls loadMemSwitch first, so the shared fields are filled no matter
        // which getter runs first.
        loadMemSwitch();
        // The field is null only when the JSON could not be parsed; parsed JSON without the key
        // already gives 0 through optInt.
        return Objects.isNull(defaultDegradationLine) ? 0 : defaultDegradationLine;
    }

    /**
     * 获取内存监控的阈值比（低于此比例降级），上层，默认0.08
     *
     * @return
     */
    public static double getHighMemoryRatio() {
        loadMemSwitch();
        // Null and 0 both count as unset. For example, {"highMemoryRatio":0.05} returns 0.05,
        // while a missing key makes optDouble store 0, which becomes 0.08.
        return Objects.isNull(highMemoryRatio) || highMemoryRatio == 0 ? 0.08 : highMemoryRatio;
    }

    /**
     * 获取内存监测的间隙，单位毫秒，默认120000
     *
     * @return
     */
    public static int getMemIntervalMs() {
        loadMemSwitch();
        // When the JSON parsed, optInt has already supplied 120000 for a missing key; this
        // fallback covers a failed parse, where the field is null.
        return Objects.isNull(memIntervalMs) ? 120000 : memIntervalMs;
    }

    /**
     * 获取内存监控的阈值内存比（低于此比例降级），上上层，默认0.1
     *
     * @return
     */
    public static double getLowMemoryRatio() {
        loadMemSwitch();
        return Objects.isNull(lowMemoryRatio) || lowMemoryRatio == 0 ? 0.1 : lowMemoryRatio;
    }

    /**
     * These are boxed so that null tells the getters the blob failed to parse, which sends them to
     * their defaults.
     */
    private static Double lowMemoryRatio, midMemoryRatio, highMemoryRatio;
    private static Integer joinRoomBeginTime;
    /**
     * Acts as the load guard: it is set before parsing, so the config is fetched and parsed at
     * most once, even when parsing fails.
     */
    private static String memSwitchJson;
    private static Boolean memEnabled;
    private static Integer memIntervalMs;
    private static Double memSampleRate;
    private static Integer defaultDegradationLine;

    public static String loadMemSwitch() {
        if (memSwitchJson == null) {
            // If the config returns an empty or invalid string, the JSONObject constructor throws
            // and every field stays null. No retry happens, because memSwitchJson is already set.
            memSwitchJson = ConfigCenterImpl.getInstance().getJsonOrDefault("live", "live_mem_switch", "");
            try {
                JSONObject memSwitch = new JSONObject(memSwitchJson);
                // optBoolean without a default yields false for a missing key. So parsed JSON that
                // lacks isEnable turns monitoring off, and isMemEnabled's true default applies
                // only when the JSON failed to parse.
                memEnabled = memSwitch.optBoolean("isEnable");
                memIntervalMs = memSwitch.optInt("intervalMs", 120000);
                memSampleRate = memSwitch.optDouble("sampleRate", 0.1);
                defaultDegradationLine = memSwitch.optInt("and_defaultDegradationLine");
                lowMemoryRatio = memSwitch.optDouble("lowMemoryRatio", 0);
                midMemoryRatio = memSwitch.optDouble("midMemoryRatio", 0);
                highMemoryRatio = memSwitch.optDouble("highMemoryRatio", 0);
                // A missing key stores 0, which getJoinRoomBeginTime turns into 5000.
                joinRoomBeginTime = memSwitch.optInt("joinRoomBeginTime");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns the raw JSON text obtained on the first call, whether or not it parsed.
        return memSwitchJson;
    }

    /**
     * 获取内存监控是否开关，默认true
     *
     * @return
     */
    public static boolean isMemEnabled() {
        loadMemSwitch();
        // Returns true only when the blob could not be parsed and memEnabled stayed null.
        return Objects.isNull(memEnabled) ? true : memEnabled;
    }

    /**
     * 获取最小化入口是否开关，默认false
     *
     * @return
     */
    public static boolean isMinimizeEntryEnabled() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", "live_minimize_entry", false);
    }

    /**
     * 获取内存监控的阈值比（低于此比例降级），中间层，默认0.09
     *
     * @return
     */
    public static double getMidMemoryRatio() {
        loadMemSwitch();
        // Uses the same mapping as the other ratios: null or 0 becomes 0.09, and any other value
        // is returned as is.
        return Objects.isNull(midMemoryRatio) || midMemoryRatio == 0 ? 0.09 : midMemoryRatio;
    }

    public static Boolean isConsumptionReminderEnabled() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", "Consumption_reminders", false);
    }

    /**
     * 获取内存监控的采样率，默认0.1
     *
     * @return
     */
    public static double getMemSampleRate() {
        loadMemSwitch();
        // The field is null only after a failed parse; otherwise optDouble has already supplied
        // 0.1 for a missing key.
        return Objects.isNull(memSampleRate) ? 0.1 : memSampleRate;
    }

    /**
     * 是否开启PK预约，默认false
     *
     * @return
     */
    public static boolean isPkAppointEnabled() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", "live_pk_appoint", false);
    }

    /**
     * 进入房间后延时展示弹层，默认5s
     *
     * @return
     */
    public static long getRoomDelayShowPopMillis() {
        // The int config value is widened to long. The default is 5000 milliseconds.
        return ConfigCenterImpl.getInstance().getIntOrDefault("live", "live_room_delay_show_pop", 5000);
    }

    /**
     * Only a non-empty list is reused. An empty result falls through, and the config is parsed
     * again on the next call.
     */
    private static ArrayList<Integer> offExchangeRoomIds;

    /**
     * 返回不允许跨房间切换的直播间id
     *
     * @return
     */
    public static List<Integer> getOffExchangeRoomIds() {
        // Returns the shared cached list itself, so a caller that changes it also changes what
        // later callers get.
        if (offExchangeRoomIds != null && !offExchangeRoomIds.isEmpty()) {
            return offExchangeRoomIds;
        }
        String offExchangeRoom = ConfigCenterImpl.getInstance().getStringOrDefault("live", "off_exchange_room", null);
        if (offExchangeRoom == null) {
            // An absent key gives null rather than an empty list.
            return null;
        }
        String[] offExchangeRoomStrs = offExchangeRoom.split(",");
        // A single token that does not parse as an int is taken to mean full-width commas. For
        // example, "101，102" splits on "," into one token, parseInt fails, and splitting on "，"
        // gives "101" and "102".
        if (offExchangeRoomStrs.length == 1) {
            try {
                Integer.parseInt(offExchangeRoomStrs[0]);
            } catch (Exception e) {
                e.printStackTrace();
                offExchangeRoomStrs = offExchangeRoom.split("，");
            }
        }
        // String.split drops trailing empty strings, so ",,," yields length 0 and returns null. An
        // empty string yields one empty token and gets past this check.
        if (offExchangeRoomStrs.length <= 0) {
            return null;
        }
        offExchangeRoomIds = new ArrayList<>();
        // Tokens that fail to parse, such as " 102" with its leading space, are skipped, so the
        // list can end up empty.
        for (String offExchangeRoomStr : offExchangeRoomStrs) {
            try {
                int roomId = Integer.parseInt(offExchangeRoomStr);
                offExchangeRoomIds.add(roomId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return offExchangeRoomIds;
    }

    private static LiveSellSetting sellSetting;

    /**
     * 体验完成一键上架等操作的配置
     *
     * @return
     */
    public static LiveSellSetting getSellGoodsConfig() {
        // Parsed once and cached. An empty or invalid config leaves the field null, and a parse
        // error also shows a toast.
        if (sellSetting == null) {
            String sellConfig = ConfigCenterImpl.getInstance().getStringOrDefault("live", "live_sell_goods_config", null);
            if (!TextUtils.isEmpty(sellConfig)) {
                try {
                    LiveSettingManager.sellSetting = GsonUtils.gson.fromJson(sellConfig, LiveSellSetting.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(e.getMessage());
                }
            }
        }
        return sellSetting;
    }

    /**
     * Boxed so that null means no valid value has been cached yet.
     */
    private static Integer offExchangeRoomTime;

    //禁掉后挂间时间点配置点
    public static int getOffExchangeRoomTime() {
        if (offExchangeRoomTime == null) {
            String offExchangeJson = ConfigCenterImpl.getInstance().getStringOrDefault("live", "off_exchange_room_time", null);
            // A missing key returns 0 without caching.
            if (offExchangeJson == null) {
                return 0;
            }

            try {
                JSONObject object = new JSONObject(offExchangeJson);
                if (object.has("android")) {
                    // Only 0 and 1 are accepted for the android entry.
                    int timeType = object.optInt("android");
                    //超过可配置限制
                    if (timeType != 0 && timeType != 1) {
                        // An out-of-range value returns 0 and leaves the cache null, so the config
                        // is read again on the next call.
                        return 0;
                    }
                    // Cached only after it passes the range check. If the "android" key is
                    // missing, the field stays null, the method returns 0 below, and a later call
                    // tries again.
                    offExchangeRoomTime = timeType;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return 0;
            }
        }

        return offExchangeRoomTime == null ? 0 : offExchangeRoomTime;
    }

    private static Boolean studioPicEnabled;

    public static boolean isStudioPicEnabled() {
        if (studioPicEnabled == null) {
            JSONObject jsonAndroid = ConfigCenterImpl.getInstance().getJsonObject("live", "Studio_Pic");
            // The value is cached only when "status" is present. optBoolean without a default
            // gives false for a value that cannot be read as a boolean, and a missing key returns
            // true without caching.
            if (jsonAndroid != null && jsonAndroid.has("status")) {
                studioPicEnabled = jsonAndroid.optBoolean("status");
            } else {
                //默认开启
                return true;
            }
        }
        return studioPicEnabled;
    }

    /**
     * 获取布尔值的app配置
     *
     * @param key
     * @return
     */
    public static boolean getBooleanConfig(String key, boolean defaultValue) {
        // A general accessor for any boolean key in the live group, with a default chosen by the
        // caller.
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", key, defaultValue);
    }

    /**
     * 获取字符串的app配置
     *
     * @param key
     * @return
     */
    public static String getStringConfig(String key, String defaultValue) {
        // A general accessor for any string key in the live group, with a default chosen by the
        // caller.
        return ConfigCenterImpl.getInstance().getStringOrDefault("live", key, defaultValue);
    }

    /**
     * 获取直播间底部游戏图标配置——开始生效时间
     *
     * @return
     */
    public static long getBottomGameIconStartTime() {
        String startTime = ConfigCenterImpl.getInstance().getStringOrDefault("live", "bottom_game_icon_start_time", "");
        if (TextUtils.isEmpty(startTime)) {
            return 0;
        }

        try {
            // A new formatter is built on every call. It parses in the default locale and time
            // zone, so the result is that day's local midnight in epoch milliseconds.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = simpleDateFormat.parse(startTime);
            if (date != null) {
                return date.getTime();
            }
        } catch (Exception e) {
            Logger.e("LiveSettingManager", "parse bottom game icon start time error: " + startTime, e);
        }

        // An empty or unparsable start time gives 0.
        return 0;
    }

    /**
     * 查询直播间置顶开关 默认false
     *
     * @return
     */
    public static boolean isLiveTopsEnabled() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", "SP_LIVE_TOPS", false);
    }

    /**
     * Parsed on first use by getBulletSetting; isBulletDisplayed reads this field without loading
     * it.
     */
    private static BulletSetting bulletSetting;

    public static BulletSetting getBulletSetting() {
        if (bulletSetting == null) {
            String pkMode = ConfigCenterImpl.getInstance().getStringOrDefault("live", "Barrage", null);
            if (!TextUtils.isEmpty(pkMode)) {
                try {
                    LiveSettingManager.bulletSetting = GsonUtils.gson.fromJson(pkMode, BulletSetting.class);
                } catch (Exception e) {
                    Logger.e(LiveSettingManager.class.getSimpleName(), "bulletSetting json error!", e);
                }
            }
        }
        return bulletSetting;
    }

    private static BaseStore<Long> systemGalleryWhiteList;

    /**
     * 获取使用系统相册白名单
     *
     * @return
     */
    public static Set<Long> getSystemGalleryWhiteList() {
        // Only a non-empty store is reused. An absent config or one with no valid uids is read
        // again next call.
        if (systemGalleryWhiteList != null && !systemGalleryWhiteList.isEmpty()) {
            return systemGalleryWhiteList;
        }
        String whiteList = ConfigCenterImpl.getInstance().getStringOrDefault("live", "system_gallery_whilte_list", null);
        Logger.d(LiveSettingManager.class.getSimpleName(), "getUseSystemGalleryWhiteList config " + whiteList);
        // An absent key returns null, which getPhotoGalleryType handles by skipping the whitelist.
        if (whiteList == null) {
            return null;
        }
        String[] whiteListStrs = whiteList.split(",");
        // Uses the same fallback as the room id list: a single token that is not a number leads to
        // splitting again on the full-width comma.
        if (whiteListStrs.length == 1) {
            try {
                Long.parseLong(whiteListStrs[0]);
            } catch (Exception e) {
                e.printStackTrace();
                whiteListStrs = whiteList.split("，");
            }
        }
        if (whiteListStrs.length <= 0) {
            return null;
        }
        // The store is returned as a Set<Long> and kept as the cache, so later calls and
        // getPhotoGalleryType share one instance.
        systemGalleryWhiteList = new BaseStore<>();
        for (String whiteListStr : whiteListStrs) {
            try {
                // A token that is not a valid long is skipped instead of failing the whole list.
                long uid = Long.parseLong(whiteListStr);
                systemGalleryWhiteList.add(uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.d(LiveSettingManager.class.getSimpleName(), "getUseSystemGalleryWhiteList list " + systemGalleryWhiteList);
        return systemGalleryWhiteList;
    }

    /**
     * 直播间内容发现对接——新消息气泡，最大展示次数配置
     **/
    private static LiveChatNewMsgGuideBean chatNewMsgGuide;

    public static int getChatNewMsgGuideNumber(String moduleGroupName) {
        int defaultValu = 0;
        // Only the two group names are accepted. Their defaults of 3 and 1 apply only when the
        // config cannot be loaded, and any other name returns 0 without reading the config.
        if ("chatGuideDayNumber".equals(moduleGroupName)) {
            defaultValu = 3;
        } else if ("chatGuideRoomNumber".equals(moduleGroupName)) {
            defaultValu = 1;
        } else {
            return 0;
        }

        if (chatNewMsgGuide == null) {
            String chatNewMsgJson = ConfigCenterImpl.getInstance().getStringOrDefault("live", "live_anchor_guide_config", "");
            if (!TextUtils.isEmpty(chatNewMsgJson)) {
                try {
                    chatNewMsgGuide = GsonUtils.gson.fromJson(chatNewMsgJson, LiveChatNewMsgGuideBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(e.getMessage());
                }
            }
        }

        // Null here means the config is absent or invalid; the parse is retried on the next call.
        if (chatNewMsgGuide == null) {
            Logger.e("dev_test", "getChatNewMsgGuideNumber chatNewMsgBean == null");
            return defaultValu;
        }

        // Once the bean is parsed, its values are returned as they stand and the defaults above no
        // longer apply.
        if ("chatGuideDayNumber".equals(moduleGroupName)) {
            return chatNewMsgGuide.getChatGuideDayNumber();
        } else {
            return chatNewMsgGuide.getChatGuideRoomNumber();
        }
    }

    private static VipOpenEntrance vipOpenEntrance;

    public static VipOpenEntrance getVipOpenEntrance() {
        // Parsed once and cached. An empty or invalid config leaves the field null, and a parse
        // error shows a toast.
        if (vipOpenEntrance == null) {
            String liveVipOpenEntrance = ConfigCenterImpl.getInstance().getStringOrDefault("live", "Vip_Open_Entrance", null);
            if (!TextUtils.isEmpty(liveVipOpenEntrance)) {
                try {
                    vipOpenEntrance = GsonUtils.gson.fromJson(liveVipOpenEntrance, VipOpenEntrance.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(e.getMessage());
                }
            }
        }
        return vipOpenEntrance;
    }

    /**
     * 直播间，默认的展示文案
     *
     * @return
     */
    private static String getDefaultComment() {
        // The built-in text is used only when the key is missing; a config that sets an empty
        // string still returns empty.
        return ConfigCenterImpl.getInstance().getStringOrDefault("live", "liveroom_cmt", "聊聊天吧");
    }

    public static int getWaveTemplateId() {
        return ConfigCenterImpl.getInstance().getIntOrDefault("live", "wave_templateId", 25980);
    }

    /**
     * 获取增加一个延时创建 Fragment 的配置
     *
     * @return
     */
    public static int getCreateFragmentDelayTime() {
        // Default delay when the key is missing: 500.
        return ConfigCenterImpl.getInstance().getIntOrDefault("live", "creat_fragment_delay_time", 500);
    }

    /**
     * 进入直播间耗时统计开始节点 默认5s
     *
     * @return
     */
    public static Integer getJoinRoomBeginTime() {
        loadMemSwitch();
        // Null or 0 falls back to 5000.
        return Objects.isNull(joinRoomBeginTime) || joinRoomBeginTime == 0 ? 5000 : joinRoomBeginTime;
    }

    /**
     * 送出双击礼物参数key值配置
     *
     * @return
     */
    public static long getDoubleClickGiftId() {
        String configVal = ConfigCenterImpl.getInstance().getStringOrDefault("live", "live_double_click_gift_id", "");
        try {
            // An empty or non-numeric value throws NumberFormatException and gives 0.
            return Long.parseLong(configVal);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isGiftStreamParseOpen() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", "gift_stream_parse_open", true);
    }

    private static AllComboEffectResConfig comboEffectRes;

    /**
     * 直播间，礼物连击相关资源配置
     *
     * @return
     */
    public static AllComboEffectResConfig getComboEffectRes() {
        // Unlike the other lazy getters, this one never returns null. An empty or invalid config
        // caches a placeholder with all-null parts, so the key is read only once.
        if (comboEffectRes == null) {
            String cfgJson = ConfigCenterImpl.getInstance().getStringOrDefault("live", "live_double_click_res", "");
            if (!TextUtils.isEmpty(cfgJson)) {
                try {
                    LiveSettingManager.comboEffectRes = GsonUtils.gson.fromJson(cfgJson, AllComboEffectResConfig.class);
                } catch (Exception e) {
                    LiveSettingManager.comboEffectRes = new AllComboEffectResConfig(null, null, null, null, null);
                    LiveCommonUtils2.LiveLog.logError(LiveSettingManager.class.getSimpleName(), "AllComboEffectRes json error!", e);
                }
            } else {
                LiveSettingManager.comboEffectRes = new AllComboEffectResConfig(null, null, null, null, null);
            }
        }
        return comboEffectRes;
    }

    public static boolean isHandleErrorEnabled() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", "handle_error", false);
    }

    /**
     * 获取配置开关：连击连送功能
     * 默认false
     *
     * @return
     */
    public static boolean isDoubleClickEnabled() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", "live_double_click_enable", false);
    }

    public static Boolean isHardwareOpen() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", "hard_ware_open", true);
    }

    /**
     * 是否开启yyeva
     *
     * @return
     */
    public static Boolean isYyevaSwitchOn() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", "yyeva_switch", false);
    }

    /**
     * 配置文件中弹幕整体功能配置
     *
     * @return
     */
    public static boolean isBulletDisplayed() {
        // This does not load the config. It returns false until getBulletSetting has cached a
        // setting whose displaymode is non-null, and after that it returns isdisplay.
        return bulletSetting != null && bulletSetting.displaymode != null ? bulletSetting.isdisplay : false;
    }

    private static int fansGroup = 60;

    /**
     * 配置中粉丝团门槛
     *
     * @return
     */
    public static int getFansGroup() {
        // Reads the threshold again each call and records the latest value in fansGroup. The
        // default is 60.
        return fansGroup = ConfigCenterImpl.getInstance().getIntOrDefault("live", "fans_group", 60);
    }

    private static Boolean headerComponentAsync;

    public static boolean isHeaderComponentAsync() {
        // Read once and kept for the life of the class, so later config changes are not seen.
        if (headerComponentAsync == null) {
            headerComponentAsync = ConfigCenterImpl.getInstance().getBoolOrDefault("live", "live_header_component_async", true);
        }
        return headerComponentAsync;
    }

    /**
     * 直播间，默认的第一次发消息展示文案
     *
     * @return
     */
    private static String getFirstComment() {
        // getDefaultComment is evaluated first as the fallback, so a missing first-comment key
        // returns the default comment text.
        return ConfigCenterImpl.getInstance().getStringOrDefault("live", "liveroom_1st_comment", getDefaultComment());
    }

    /**
     * 获取批量连续礼物合并发送配置
     *
     * @return true: 开启，false: 关闭
     */
    public static boolean isBatchConsecutiveGiftEnabled() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", "live_batch_consecutive_gift", false);
    }

    /**
     * 获取float类型的通用配置
     *
     * @param key          配置键
     * @param defaultValue 默认值
     * @return 配置值
     */
    public static float getFloatConfig(String key, float defaultValue) {
        return ConfigCenterImpl.getInstance().getFloatOrDefault("live", key, defaultValue);
    }

    /**
     * 获取美颜参数完整配置开关
     *
     * @return true: 使用完整美颜参数，false: 使用精简美颜参数
     */
    public static boolean isBeautyFullParams() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", "beauty_full_params", false);
    }

    /**
     * 玩法模式聊天区占比动态调整_到顶后聊天区收起占比配置
     */
    public static float getGameModeChatAreaRatioCollapsed() {
        // A fraction of the chat area. The default is 0.11 when the key is missing.
        return ConfigCenterImpl.getInstance().getFloatOrDefault("live", "game_mode_chat_area_ratio_collapsed", 0.11f);
    }

    /**
     * 获取配置开关：是否允许PGC房间多开麦位
     * 默认false
     *
     * @return
     */
    public static boolean isPgcMultipleMicAllowed() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", "live_pgc_allow_lot_multiple_mic", false);
    }

    private static GiftEntrance giftEntrance;

    public static GiftEntrance getGiftEntrance() {
        if (giftEntrance == null) {
            String liveGiftEntrance = ConfigCenterImpl.getInstance().getStringOrDefault("live", "Gift_Entrance", null);
            if (!TextUtils.isEmpty(liveGiftEntrance)) {
                try {
                    giftEntrance = GsonUtils.gson.fromJson(liveGiftEntrance, GiftEntrance.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(e.getMessage());
                }
            }
        }
        return giftEntrance;
    }

    /**
     * 获取主播上榜后判定时间
     *
     * @return
     */
    public static int getAnchorTopPushSeconds() {
        return ConfigCenterImpl.getInstance().getIntOrDefault("live", "live_relationv2_anchor_top_push_seconds", 30);
    }

    /**
     * 热词显示时间
     *
     * @return
     */
    public static int getHotWordShowMillis() {
        // Converts the configured seconds to milliseconds; the default of 10 becomes 10000.
        return ConfigCenterImpl.getInstance().getIntOrDefault("live", "HOT_WORD_SHOW_TIME", 10) * 1000;
    }

    public static boolean isTemplateStreamParseOpen() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", "template_stream_parse_open", true);
    }

    /**
     * 热词展示时间
     *
     * @return
     */
    public static int getHotWordDisplayMillis() {
        // Reads the same key and applies the same conversion as getHotWordShowMillis, so both
        // return the same number.
        return ConfigCenterImpl.getInstance().getIntOrDefault("live", "HOT_WORD_SHOW_TIME", 10) * 1000;
    }

    /**
     * 是否开启xidian
     *
     * @return
     */
    public static boolean isXidianSwitchOn() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", "xidianswitch", false);
    }

    /**
     * 直播间是否可以发布文字视频，默认可以
     */
    private static Boolean studioTextEnabled;

    public static boolean isStudioTextEnabled() {
        if (studioTextEnabled == null) {
            JSONObject jsonAndroid = ConfigCenterImpl.getInstance().getJsonObject("live", "Studio_Text");
            // The value is cached only when "status" exists. A missing object or key returns true
            // each time without caching.
            if (jsonAndroid != null && jsonAndroid.has("status")) {
                studioTextEnabled = jsonAndroid.optBoolean("status");
            } else {
                //默认开启
                return true;
            }
        }
        return studioTextEnabled;
    }

    /**
     * 获取int类型的通用配置
     *
     * @param key          配置键
     * @param defaultValue 默认值
     * @return 配置值
     */
    public static int getIntConfig(String key, int defaultValue) {
        // A general accessor for any int key in the live group, with a default chosen by the
        // caller.
        return ConfigCenterImpl.getInstance().getIntOrDefault("live", key, defaultValue);
    }

    public static String getCommentText(boolean firstComment) {
        // Both texts are read on every call, even though only one of them is returned.
        String firstCmt = getFirstComment();
        String commentCmt = getDefaultComment();
        // The empty-text fallback covers only the non-first path; a first comment configured as
        // empty is returned empty.
        if (TextUtils.isEmpty(commentCmt)) {
            commentCmt = "聊聊天吧";
        }
        String show;
        if (firstComment) {
            show = firstCmt;
        } else {
            show = commentCmt;
        }
        return show;
    }

    /**
     * 直播间礼物，特效配置
     */
    private static LiveAnimPlayerSetting animPlayerSetting;

    public static LiveAnimPlayerSetting getAnimPlayerSetting() {
        if (animPlayerSetting == null) {
            // Parsed once and cached. An empty or invalid config leaves the field null, which is
            // retried on the next call.
            String pkMode = ConfigCenterImpl.getInstance().getStringOrDefault("live", "anim_player", null);
            if (!TextUtils.isEmpty(pkMode)) {
                try {
                    LiveSettingManager.animPlayerSetting = GsonUtils.gson.fromJson(pkMode, LiveAnimPlayerSetting.class);
                } catch (Exception e) {
                    LiveCommonUtils2.LiveLog.logError(LiveSettingManager.class.getSimpleName(), "pkMode json error!", e);
                }
            }
        }
        return animPlayerSetting;
    }
}
