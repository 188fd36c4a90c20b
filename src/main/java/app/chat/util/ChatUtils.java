/*
 * Converts legacy chat-setting payloads into group and user records, reports IM errors to the XDCS
 * collector on a background executor, sizes image thumbnails, saves images to the album behind a
 * storage-permission check on older Android, and parses JSON message bodies for activities, votes,
 * notices and subscription reminders. The list converters call the single-item converters first
 * and then apply the pinned, blocked and do-not-disturb flags from the relation lists. Thumbnail
 * sizes are cached in static fields the first time calculateThumbSize runs, so the density of that
 * first context is used for every later call. The parsers catch parse failures and return null.
 */
package app.chat.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.data.model.message.IxdaVanSettingModelV2;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.imchat.database.model.ChatIMGroupInfo;
import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;
import com.obratec.ting.android.host.imchat.model.ActivitiesModel;
import com.obratec.ting.android.host.imchat.model.BaseActiveModel;
import com.obratec.ting.android.host.imchat.model.MsgVoteModel;
import com.obratec.ting.android.host.imchat.model.subs.NoticeAndSubscribleMsgModel;
import com.obratec.ting.android.host.imchat.model.subs.SubReminderMsgModel;
import com.obratec.ting.android.host.imchat.model.vote.VoteModel;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;

import app.core.AlbumSaver;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.support2.JsonUtils;
import app.util3.BackgroundExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatUtils {
    private static long launchTimeMillis = System.currentTimeMillis();

    /**
     * Pixel sizes computed from fixed dp values on the first calculateThumbSize call; midThumbSize
     * still being 0 is the only marker that they have not been set yet.
     */
    private static int minThumbSize;
    private static int midThumbSize;
    private static int largeThumbSize;
    private static int xlThumbSize;
    private static int maxThumbWidth;
    private static int maxThumbHeight;

    /**
     * 保存文件到相册
     */
    static void saveImage(Context context, File file) {
        // This is what the permission-granted callback in saveImageWithPermission calls, and any
        // failure is reported only by the toast inside insertImageToMediaStore.
        insertImageToMediaStore(context, file);
    }

    /**
     * 将 GroupTalkSettingInfo 转换为 ChatIMGroupInfo
     *
     * @param oldGroupInfo 原始群信息对象
     * @return 转换后的 ChatIMGroupInfo 实例
     */
    public static ChatIMGroupInfo toChatIMGroupInfo(IxdaVanSettingModelV2.SingleGroupTalkSettingInfo oldGroupInfo) {
        // Identity, member count, open type, top type and cover are copied straight across; only
        // the shield status below needs translating.
        ChatIMGroupInfo groupInfo = new ChatIMGroupInfo();
        groupInfo.groupId = oldGroupInfo.id;
        groupInfo.groupName = oldGroupInfo.name;
        groupInfo.memberCount = oldGroupInfo.memberCount;
        groupInfo.openType = oldGroupInfo.openType;
        groupInfo.topType = oldGroupInfo.topType;

        // 处理屏蔽状态
        int newShieldState = oldGroupInfo.shieldStatus;
        // A shieldStatus of 0 or less means the new field is unset, so the legacy boolean decides
        // instead: true maps to 1 and false to 2. A positive value goes to setNewToOldShieldStatus
        // for its own mapping.
        if (newShieldState <= 0) {
            groupInfo.messageSheilded = oldGroupInfo.messageSheilded ? 1 : 2;
        } else {
            groupInfo.setNewToOldShieldStatus(newShieldState);
        }

        groupInfo.coverPath = oldGroupInfo.coverPath;

        return groupInfo;
    }

    /**
     * 将 IxdaVanSettingModelV2 转换为 ChatIMGroupInfo 列表
     * <p>
     * 顶部群组识别逻辑：
     * - 遍历 groups 列表中的每个群组
     * - 若其 groupId 存在于 toppedGroupsList 中，则将 topType 设置为 1（表示置顶）
     * - 若不存在，则保持原始 topType 不变
     *
     * @param oldMTS 旧版数据结构
     * @return ChatIMGroupInfo 列表（若无群组信息，返回 null）
     */
    public static List<ChatIMGroupInfo> toChatIMGroupInfos(IxdaVanSettingModelV2 oldMTS) {
        List<IxdaVanSettingModelV2.SingleGroupTalkSettingInfo> groups = oldMTS.getGroups();
        // Null and empty group lists both yield null, not an empty list, so callers must
        // null-check the result.
        if (groups == null || groups.isEmpty()) {
            return null;
        }

        // One timestamp is taken before the loop so every group converted in this batch carries
        // the same updateTimestamp.
        final long currentTimestamp = System.currentTimeMillis();
        List<ChatIMGroupInfo> newGroupList = new ArrayList<>(groups.size());

        for (IxdaVanSettingModelV2.SingleGroupTalkSettingInfo groupInfo : groups) {
            ChatIMGroupInfo chatIMGroupInfo = toChatIMGroupInfo(groupInfo);
            chatIMGroupInfo.updateTimestamp = currentTimestamp; // 设置更新时间戳
            newGroupList.add(chatIMGroupInfo);
        }

        /** 处理置顶群聊，通过topped_groups_list判断是否置顶 */
        List<Long/*群id*/> toppedGroupsList = oldMTS.toppedGroupsList;
        // The topped list can only raise topType to 1; groups not in it keep the topType that
        // toChatIMGroupInfo copied from the source. The primitive groupId is boxed to Long before
        // contains compares it with the list entries.
        if (toppedGroupsList != null && !toppedGroupsList.isEmpty()) {
            for (ChatIMGroupInfo groupInfo : newGroupList) {
                long groupId = groupInfo.groupId;
                if (oldMTS.toppedGroupsList.contains(groupId)) {
                    groupInfo.topType = 1;
                }
            }
        }
        return newGroupList;
    }

    /**
     * 将 SingleUserTalkSettingInfo 转换为 ChatIMUserInfo 实例
     *
     * @param oldUserInfo 旧版用户信息
     * @return 转换后的 ChatIMUserInfo 对象
     */
    public static ChatIMUserInfo toChatIMUserInfo(IxdaVanSettingModelV2.SingleUserTalkSettingInfo oldUserInfo) {
        // Boolean flags are stored as 1 or 0. The isNoReadNum value taken from isLetterQuiet is
        // provisional, because toChatIMUserInfos replaces it whenever the payload has a relation
        // list.
        ChatIMUserInfo newUser = new ChatIMUserInfo();
        newUser.uid = oldUserInfo.uid;
        newUser.nickName = oldUserInfo.nickname;
        newUser.avatar = oldUserInfo.smallLogo;
        newUser.personalDescrible = oldUserInfo.personDescribe;
        newUser.isMyFollow = oldUserInfo.isFollowed ? 1 : 0;
        newUser.isMyFan = oldUserInfo.isFollowing ? 1 : 0;
        newUser.isOfficial = oldUserInfo.isOfficial ? 1 : 0;
        newUser.isNoReadNum = oldUserInfo.isLetterQuiet ? 1 : 0;
        newUser.anchorGrade = oldUserInfo.anchorGrade;
        newUser.isVerified = oldUserInfo.isVerified ? 1 : 0;
        newUser.verifyType = oldUserInfo.verifyType;
        newUser.vlogoType = oldUserInfo.vLogoType;
        newUser.mvpGrade = oldUserInfo.mvpGrade;
        newUser.isReplied = oldUserInfo.unidirect;

        // topType、isInBlacklist 等字段在 toChatIMUserInfos 中根据关系列表设置
        return newUser;
    }

    /**
     * 将旧版 IxdaVanSettingModelV2 转换为新版 ChatIMUserInfo 列表
     * <p>
     * 顶部用户识别逻辑：
     * - 遍历 users 列表中的每个用户
     * - 若其 uid 存在于 relationList 的 topList 中，则将 topType 设置为 1（表示置顶）
     * - 若不存在，则将 topType 设置为 0
     *
     * @param oldMTS 旧版数据结构
     * @return ChatIMUserInfo 列表（若无用户信息，返回 null）
     */
    public static List<ChatIMUserInfo> toChatIMUserInfos(IxdaVanSettingModelV2 oldMTS) {
        List<IxdaVanSettingModelV2.SingleUserTalkSettingInfo> users = oldMTS.getUsers();
        // As with groups, a null or empty user list returns null rather than an empty list.
        if (users == null || users.isEmpty()) {
            return null;
        }

        final long currentTimestamp = System.currentTimeMillis();
        List<ChatIMUserInfo> newUserList = new ArrayList<>(users.size());

        for (IxdaVanSettingModelV2.SingleUserTalkSettingInfo oldUser : users) {
            ChatIMUserInfo newUser = toChatIMUserInfo(oldUser);
            newUser.updateTimestamp = currentTimestamp; // 设置更新时间戳
            newUserList.add(newUser);
        }

        // 在返回之前，对 newUserList 进行处理：
        // 1. 根据 oldMTS.relationList.topList 设置顶部用户的 topType = 1
        /** 处理置顶用户 */
        IxdaVanSettingModelV2.SingleUserRelationListInfo relationList = oldMTS.relationList;
        // Without a relation list none of the three flags are touched, so isNoReadNum keeps the
        // isLetterQuiet value. With one, every user gets each flag rewritten: a missing or empty
        // list sets it to 0, otherwise membership by uid sets 1. For example, a uid present only
        // in noDisturbList ends with topType 0, isInBlacklist 0 and isNoReadNum 1.
        if (relationList != null) {
            for (ChatIMUserInfo newUser : newUserList) {
                if (relationList.topList == null || relationList.topList.isEmpty()) {
                    newUser.topType = 0;
                } else {
                    if (relationList.topList.contains(newUser.uid)) {
                        newUser.topType = 1; // 设置为顶部
                    } else {
                        newUser.topType = 0; // 设置为非顶部
                    }
                }
                /** 处理屏蔽用户 */
                if (relationList.blackList == null || relationList.blackList.isEmpty()) {
                    newUser.isInBlacklist = 0;
                } else {
                    newUser.isInBlacklist = relationList.blackList.contains(newUser.uid) ? 1 : 0;
                }

                /** 处理勿扰用户 */
                if (relationList.noDisturbList == null || relationList.noDisturbList.isEmpty()) {
                    newUser.isNoReadNum = 0;
                } else {
                    newUser.isNoReadNum = relationList.noDisturbList.contains(newUser.uid) ? 1 : 0;
                }

            }
        }

        return newUserList;
    }

    /**
     * 上传IM错误到XDCS
     *
     * @param loginInfo 登录信息模型
     * @param errorCode IM错误码
     * @param errorMsg  IM错误信息
     */
    public static void logErrorToXDCS(String action, LoginInfoModelNew loginInfo, int errorCode, String errorMsg) {
        // The report is built and sent on a BackgroundExecutor, so this call returns at once and
        // passes no result or error back to the caller.
        new BackgroundExecutor<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // A null loginInfo still produces a report, with uid 0 and an empty token and
                // nickname.
                long uid = 0;
                String token = "";
                String nickname = "";
                if (loginInfo != null) {
                    uid = loginInfo.getUid();
                    token = loginInfo.getToken();
                    nickname = loginInfo.getNickname();
                }
                Application application = MainApplication.getInstance().getApplication();
                // Without an application context the network type and operator cannot be read, so
                // the report is dropped.
                if (application == null) return null;

                // Network type and operator are read when the background task runs, not when the
                // error was raised.
                String deviceNetworkType = NetworkType.getNetWorkType(application).getName();
                int operator = NetworkType.getOperator(application);

                // An empty action suppresses both the XDCS upload and the log line; the action is
                // also passed as the first argument to statErrorToXDCS.
                if (!TextUtils.isEmpty(action)) {
                    // token 不写入日志，只标明是否存在
                    String errorMessage = action + " uid = " + uid + ", token = " + (TextUtils.isEmpty(token) ? "" : "***")
                            + ", nickname = "
                            + nickname + ", netType = " + deviceNetworkType + ", operator(0中国移动|1中国联通|2中国电信) = "
                            + operator + ", errorCode = " + errorCode + ", errorMsg = " + errorMsg;

                    XDCSCollectUtil.statErrorToXDCS(action, errorMessage);
                    Logger.i(BackgroundExecutor.TAG, errorMessage);
                }

                return null;
            }
        }.execute();
    }

    /**
     * 获取设备品牌
     *
     * @return 设备品牌字符串
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 获取设备型号
     *
     * @return 设备型号字符串
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 根据图片的宽高比例计算缩略图尺寸
     *
     * @param context     上下文环境
     * @param imageWidth  原始图片宽度（单位：像素）
     * @param imageHeight 原始图片高度（单位：像素）
     * @return 计算后的缩略图尺寸列表，第一个元素为宽度，第二个元素为高度；若尺寸无效返回 null
     */
    public static List<Integer> calculateThumbSize(Context context, int imageWidth, int imageHeight) {
        // 初始化最小、中等、大尺寸缩略图，并限制最大尺寸
        if (midThumbSize == 0) {
            // Runs only while midThumbSize is 0, so later calls reuse these sizes even when given
            // a context with a different density.
            minThumbSize = DensityUtils.dp2px(context, 100);
            midThumbSize = DensityUtils.dp2px(context, 150);
            largeThumbSize = DensityUtils.dp2px(context, 200);
            xlThumbSize = DensityUtils.dp2px(context, 300);
            maxThumbWidth = DensityUtils.dp2px(context, 600);
            maxThumbHeight = DensityUtils.dp2px(context, 200);
        }

        int targetWidth;
        int targetHeight;
        // The ratio is height over width, so square and landscape images (ratio at most 1) get the
        // widest base width and taller ones narrower widths; every ratio above 1.5 starts at
        // minThumbSize. A zero width makes the ratio infinite or NaN, which also lands on
        // minThumbSize and ends in a null result below.
        float ratio = (float) imageHeight / (float) imageWidth;

        if (ratio <= 1) {
            targetWidth = largeThumbSize;
        } else if (ratio <= 1.5) {
            targetWidth = midThumbSize;
        } else if (ratio <= 3) {
            targetWidth = minThumbSize;
        } else {
            targetWidth = minThumbSize;
        }

        // 根据计算出的宽度调整高度，同时限制最大值
        targetHeight = (int) (targetWidth / (float) imageWidth * imageHeight);
        // Past the cap the width shrinks by the same factor as the height, keeping the aspect
        // ratio: a 1000x4000 image starts at 200x800 and becomes 200*400/800 = 100 wide and 400
        // high. Integer division rounds the width down.
        if (targetHeight > maxThumbHeight) {
            targetWidth = targetWidth * maxThumbHeight / targetHeight;
            targetHeight = maxThumbHeight;
        }
        // A zero result in either dimension, for example from a zero-height source or from the cap
        // driving the width to 0, returns null instead of a size pair.
        if (targetWidth > 0 && targetHeight > 0) {
            // 确保最小值不低于设定的最小尺寸的一半
            if (targetWidth < minThumbSize / 2) {
                // This widening recomputes the height from the aspect ratio after the height cap
                // has been applied: 1000x10000 goes from 200x2000 to 40x400, then to 100x1000.
                targetWidth = minThumbSize / 2;
                targetHeight = (int) (targetWidth / (float) imageWidth * imageHeight);
            }

            // 返回最终的宽高值
            return Arrays.asList(targetWidth, targetHeight);
        } else {
            // 尺寸无效时返回 null
            return null;
        }
    }

    /**
     * 保存图片到相册，自动处理 Android 版本差异及动态权限请求
     * <p>
     * 该方法根据 Android 版本选择合适的保存方式：
     * - Android 10 (API 29) 及以上：直接保存，不请求 WRITE_EXTERNAL_STORAGE 权限。
     * - Android 9 (API 28) 及以下：需要动态请求写存储权限，确保有权限后才能调用插入逻辑保存图片。
     *
     * @param fragment 当且仅当 Android 版本 ≤ API_28 时有效，用于请求权限
     * @param filePath 需要保存的图片文件路径
     * @param nickname 未使用
     * @param bookAlbumId 未使用
     */
    public static void saveImageWithPermission(final BaseFragment2 fragment, final Context context, final String filePath, final String nickname, final String bookAlbumId) {
        // A null, empty or nonexistent path is rejected before any version check, with the same
        // failure toast used for the other save failures.
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            final File file = new File(filePath);

            // On API 29 and up the fragment may be null; only the older branch needs it to run the
            // permission request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10 及以上无需动态请求权限，直接保存
                insertImageToMediaStore(context, file);
            } else {
                // Android 9 及以下需要动态申请 WRITE_EXTERNAL_STORAGE 权限
                if (fragment == null) {
                    Logger.e("ChatUtils", "insertImgToMediaStore fragment is null");
                    ToastUtil.showToast("保存失败");
                    return;
                }

                // The map holds the single permission with a null value, built by double-brace
                // initialisation. The outcome arrives later through the callback, so this method
                // returns before the image is saved or the denial toast is shown.
                fragment.checkPermission(new HashMap<String, Integer>() {
                    {
                        put("android.permission.WRITE_EXTERNAL_STORAGE", null);
                    }
                }, new IMainFunctionAction.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        saveImage(context, file);
                    }

                    @Override
                    public void onDenied(Map<String, Integer> deniedPermissions) {
                        ToastUtil.showToast("保存失败");
                    }
                });
            }
        } else {
            Logger.e("ChatUtils", "insertImgToMediaStore file not exist: " + filePath);
            ToastUtil.showToast("保存失败");
        }
    }

    public static boolean fileExists(String imagePath) {
        String path = imagePath;
        if (imagePath.startsWith("file://")) {
            path = imagePath.substring(7);
        }

        return new File(path).exists();
    }

    public static ActivitiesModel parseActivitiesModel(String userInfoContent) {
        if (TextUtils.isEmpty(userInfoContent))
            return null;

        ActivitiesModel activitiesModel = new ActivitiesModel();
        try {
            JSONObject managerJson = new JSONObject(userInfoContent);

            // A missing activeType makes the whole result null, and an activeType that getInt
            // cannot read as an int throws, which the catch also turns into null.
            if (managerJson.has("activeType")) {
                activitiesModel.activeType = managerJson.getInt("activeType");

                if (managerJson.has("activeInfo")) {
                    // Only activeType 1 carries a vote payload; any other type returns the model
                    // with activeInfo left unset.
                    if (activitiesModel.activeType == 1) {
                        activitiesModel.activeInfo = parseMsgVoteModel(managerJson.optString("activeInfo"));
                    }
                }
                return activitiesModel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static NoticeAndSubscribleMsgModel parseNoticeAndSubscribleMsgModel(@NonNull String msgString) {
        try {
            NoticeAndSubscribleMsgModel model = new NoticeAndSubscribleMsgModel();
            JSONObject jsonObject = new JSONObject(msgString);

            model.userId = jsonObject.optLong("userId");
            if (jsonObject.has("messageId")) {
                model.messageId = jsonObject.optLong("messageId");
            }
            if (jsonObject.has("nickname")) {
                model.nickname = jsonObject.optString("nickname");
            }
            // The nickename key is read only if model.nickname is still null, so a present
            // nickname key takes precedence.
            if (model.nickname == null && jsonObject.has("nickename")) {
                model.nickname = jsonObject.optString("nickename");
            }
            if (jsonObject.has("avatar")) {
                model.avatar = jsonObject.optString("avatar");
            }
            // A missing materialType falls back to 3, while a present but non-numeric one becomes
            // 0 through optInt.
            if(jsonObject.has("materialType")){
                model.materialType=jsonObject.optInt("materialType");
            }else{
                model.materialType=3;
            }
            if(jsonObject.has("bizCode")){
                model.bizCode=jsonObject.optString("bizCode");
            }
            model.userId = jsonObject.optLong("userId");

            // A message without a contents array is discarded entirely, returning null even though
            // the header fields were already parsed.
            JSONArray jsonArray = jsonObject.optJSONArray("contents");
            if (jsonArray == null || msgString.isEmpty()) {
                return null;
            }
            model.contents = new ArrayList<>(jsonArray.length());
            // Items that fail to parse are skipped instead of failing the message, so contents can
            // end up empty; surviving items keep their array order.
            for (int i = 0; i < jsonArray.length(); i++) {
                String itemString = jsonArray.getString(i);
                if(itemString!=null) {
                    NoticeAndSubscribleMsgModel.NoticeAndSubscribleItem item = parseNoticeAndSubscribleItem(itemString);
                    if (item != null) {
                        model.contents.add(item);
                    }
                }
            }
            return model;
        } catch (Exception e) {
            // Any failure, including bad JSON or an unreadable array entry, gives null rather than
            // a partial model.
            e.printStackTrace();
            return null;
        }
    }

    public static SubReminderMsgModel parseSubReminderMsgModel(String msgString) {
        try {
            JSONObject itemJson = new JSONObject(msgString);
            SubReminderMsgModel model = new SubReminderMsgModel();
            // Missing keys fall back to 0 from optInt and optLong and to an empty string from
            // optString, so only text that cannot be parsed at all reaches the catch and returns
            // null.
            model.type = itemJson.optInt("type");
            model.version = itemJson.optInt("version");
            model.remindedMsgId = itemJson.optLong("remindedMsgId");
            model.limitNum = itemJson.optInt("limitNum");
            model.wordsType = itemJson.optInt("wordsType");
            model.content = itemJson.optString("content");
            model.extend = itemJson.optString("extend");
            return model;
        } catch (Exception ignored) {
        }
        return null;
    }

    public static NoticeAndSubscribleMsgModel.NoticeAndSubscribleItem parseNoticeAndSubscribleItem(@NonNull String itemString) {
        NoticeAndSubscribleMsgModel.NoticeAndSubscribleItem item = new NoticeAndSubscribleMsgModel.NoticeAndSubscribleItem();
        try {
            JSONObject jsonObject = new JSONObject(itemString);
            // Fields for absent keys stay at the item's defaults, except jumpText, which gets a
            // fixed fallback label. A JSONException discards the item and returns null, and
            // parseNoticeAndSubscribleMsgModel uses that null to skip it.
            if (jsonObject.has("materialId")) {
                item.materialId = jsonObject.optLong("materialId");
            }
            if (jsonObject.has("pic")) {
                item.pic = jsonObject.optString("pic");
            }
            if (jsonObject.has("url")) {
                item.url = jsonObject.optString("url");
            }
            if (jsonObject.has("title")) {
                item.title = jsonObject.optString("title");
            }
            if (jsonObject.has("content")) {
                item.content = jsonObject.optString("content");
            }
            if (jsonObject.has("jumpText")) {
                item.jumpText = jsonObject.optString("jumpText");
            } else {
                item.jumpText = "查看详情";
            }
            if (jsonObject.has("floatPic")) {
                item.floatPic = jsonObject.optString("floatPic");
            }
            if (jsonObject.has("summary")) {
                item.summary = jsonObject.optString("summary");
            }
        } catch (JSONException e) {
            item = null;
        }

        return item;
    }

    /**
     * 解析MsgVoteModel
     */
    public static MsgVoteModel parseMsgVoteModel(String userInfoContent) {
        if (TextUtils.isEmpty(userInfoContent))
            return null;

        MsgVoteModel voteModel = null;
        try {
            // Deserialises through JsonUtils with a Gson TypeToken; a failure is printed and
            // leaves voteModel null, so empty and bad input both return null.
            voteModel = JsonUtils.fromJson(userInfoContent, new TypeToken<MsgVoteModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return voteModel;
    }

    private static void insertImageToMediaStore(Context context, File file) {
        // A null return from saveToAlbum counts as failure and is shown as a toast; success shows
        // nothing here.
        if (AlbumSaver.saveToAlbum(file, context, file.getName(), null) == null) {
            ToastUtil.showToast("保存失败");
        }
    }

    /**
     * 将投票结果应用到活动模型中
     *
     * @param chatVoteModel 活动模型（目标）
     * @param msgVoteModel  投票模型（源数据）
     */
    public static void applyVoteToActivity(ActivitiesModel chatVoteModel, VoteModel msgVoteModel) {
        if (chatVoteModel == null || msgVoteModel == null) {
            return;
        }

        BaseActiveModel activeInfo = chatVoteModel.activeInfo;

        // 确保 activeInfo 是 MsgVoteModel 类型
        if (!(activeInfo instanceof MsgVoteModel)) {
            // The target must already hold a MsgVoteModel, as parseActivitiesModel sets for
            // activeType 1; any other activeInfo leaves the model unchanged.
            return;
        }

        MsgVoteModel voteModel = (MsgVoteModel) activeInfo;

        // 1. 同步用户投票记录
        if (msgVoteModel.getUserVotedItemIdList() != null) {
            voteModel.setUserVotedItemIdList(msgVoteModel.getUserVotedItemIdList());
        }

        // 2. 同步投票主体信息
        VoteModel.VoteVO voteVO = msgVoteModel.getVoteVO();
        if (voteVO != null) {
            voteModel.setVoteId(voteVO.getId());
            voteModel.setVoteModify(voteVO.getVoteModify());
            voteModel.setVoteName(voteVO.getVoteName());
            voteModel.setVoteType(voteVO.getVoteType());
            voteModel.setVoteUserNum(voteVO.getVoteUserNum());

            // 3. 同步投票选项
            if (voteVO.getItems() != null) {
                voteModel.setItems(voteVO.getItems());
            }
        }
    }
}
