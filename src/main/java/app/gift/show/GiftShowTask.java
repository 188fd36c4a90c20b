package app.gift.show;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.lib.manager.anim.play.IPlayAnimTask;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonReceiverOpenGift;
import com.obratec.ting.android.live.lib.chatroom.entity.ReplaceFrameBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import animation2.AnimationPathSelector;

/**
 * One gift to show: who sent what to whom, how many, and the animation (template id, or a local
 * svga/mp4 file) that plays it. It is queued by priority, then receive time, in the animation
 * queue, and the gift pop bars show the combo count from it.
 */
public class GiftShowTask implements IPlayAnimTask {
    public static final String KEY_NAMING_TYPE = "namingType";
    public static final String VALUE_NAMING_LEFT = "left";
    public static final String VALUE_NAMING_RIGHT = "right";

    public long id;
    public String taskId;
    public long type;
    public long fromType;

    public long giftId;
    public List<Long> giftIds;
    public String giftName;
    public String giftIcon;
    public String giftImageUrl;
    public long giftCount;
    public List<GiftShowTask> giftList = new ArrayList<>();
    public List<CommonReceiverOpenGift> gifts;
    public double xiDiamondWorth;

    public long senderUid;
    public String senderName;
    public long userId;
    public String nickName;
    public String sendText;

    public long receiverUid;
    public String receiverName;
    public List<Long> receiverUidList;
    public List<List<CommonReceiverOpenGift>> receiverOpenGifts;
    public String receiverAvatarKey;
    public long targetUid;
    public long hostUid;
    public long roomId;
    public long liveId;
    public int bizType;
    public int giftShowType;
    public int dynamicGiftType;
    public boolean hallGift;

    /** The animation template of the gift. */
    public long animationId;
    @Nullable
    public Pair<Integer, String> animPathPair;
    @Nullable
    private Pair<Integer, String> resourceInfo;
    public String mp4Path;
    public String svgaPath;
    public String mp4Source;
    public String localPath;
    public String assetName;
    public String imageUrl;
    public String bgImagePath;
    public String replaceUrl;
    public boolean isLoadSvgUrl;
    /** A PK result animation task, set by the PK animation player. */
    public boolean isSleeper;
    /** The animation is a template's svga (not an mp4), set by the PK animation player. */
    public boolean isTemplate;
    public String txt;
    public List<?> replaces;
    public List<ReplaceFrameBean> replaceFrameList;
    public boolean needCircleReplaceFrame;
    private String replaceKey;
    private int replaceResId;
    public boolean circleImage;
    public boolean avatarEnable = true;
    public boolean rankAnim;
    public boolean disappearAnimation;
    public boolean noHeader;
    public String noHeaderTips;
    public boolean playOnce;
    public boolean showOpenResult;
    public String openGiftName;
    public long openGiftCount;
    public boolean needRecord;

    public long quantity;
    public long totalAmount;
    public long hits;
    public long hitCount;
    public boolean countManual;
    public long manualCount;
    public long comboCount;
    public String comboKey;
    public String conseUnifiedNo;
    public long peekIndex;
    public double interval;
    public double durationSource;
    public long duration;
    public int nobleTemplateId;
    public Map<String, String> extData;
    public Map<String, String> extras;

    public int priority;
    public int subPriority;
    public int taskType = 1;
    public int state;
    @ResourceDownloadStatus
    private int status = ResourceDownloadStatus.STATUS_UNSET;
    public long receiveTime = System.currentTimeMillis();
    public long createTime;

    public GiftShowTask() {
    }

    /**
     * A copy of original with the same fields; a null original gives an empty task.
     */
    public GiftShowTask(@Nullable GiftShowTask original) {
        if (original == null) {
            return;
        }
        for (java.lang.reflect.Field field : GiftShowTask.class.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.set(this, field.get(original));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static GiftShowTask copy(GiftShowTask original) {
        return new GiftShowTask(original);
    }

    /**
     * Extra show time for a gift sent many times, 100 ms for each gift after the first, at most
     * 5 s, so the count can run up on screen.
     */
    public static long computeExtraDuration(long totalCount) {
        if (totalCount <= 1) {
            return 0;
        }
        return Math.min((totalCount - 1) * 100L, 5000L);
    }

    /**
     * The count-up time in ms for a duration given in seconds.
     */
    public static long toDuration(double seconds) {
        return (long) (seconds * 1000);
    }

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    /**
     * The gifts this task shows; a task built for one gift answers that one.
     */
    public List<Long> getGiftIds() {
        if (giftIds != null && !giftIds.isEmpty()) {
            return giftIds;
        }
        List<Long> ids = new ArrayList<>();
        ids.add(giftId);
        return ids;
    }

    public long getTemplateId() {
        return animationId;
    }

    public void setTemplateId(long templateId) {
        this.animationId = templateId;
    }

    public long getAnimInfo() {
        return animationId;
    }

    @Override
    public long getAnimateId() {
        return animationId;
    }

    @Nullable
    public Pair<Integer, String> getAnimPathPair() {
        return animPathPair;
    }

    /**
     * The path of the animation: the pair stored on the task, else the one its template gives.
     */
    public Pair<Integer, String> getAnimationPath() {
        if (animPathPair != null) {
            return animPathPair;
        }
        return AnimationPathSelector.getAnimationPath(animationId);
    }

    public Pair<Integer, String> getResPair() {
        return resourceInfo != null ? resourceInfo : animPathPair;
    }

    @Override
    public long getSenderUid() {
        return senderUid;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public long getReceiverUid() {
        return receiverUid;
    }

    public void setReceiverUid(long receiverUid) {
        this.receiverUid = receiverUid;
    }

    public void setReceiverUidList(List<Long> receiverUidList) {
        this.receiverUidList = receiverUidList;
    }

    /**
     * The receivers; a task for one receiver answers that one, and a task with none answers null.
     */
    @Nullable
    public List<Long> getReceiverUids() {
        if (receiverUidList != null) {
            return receiverUidList;
        }
        if (receiverUid > 0) {
            List<Long> uids = new ArrayList<>();
            uids.add(receiverUid);
            return uids;
        }
        return null;
    }

    public List<List<CommonReceiverOpenGift>> getReceiverOpenGifts() {
        return receiverOpenGifts;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setHostUid(long hostUid) {
        this.hostUid = hostUid;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setHallGift(boolean hallGift) {
        this.hallGift = hallGift;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setGiftCount(long giftCount) {
        this.giftCount = giftCount;
    }

    public void setCountManual(boolean countManual) {
        this.countManual = countManual;
    }

    public void setManualCount(long manualCount) {
        this.manualCount = manualCount;
    }

    /**
     * The count shown: the one set by hand when there is one, else gifts times hits.
     */
    public long getTotalCount() {
        if (countManual) {
            return manualCount;
        }
        return giftCount * Math.max(hits, 1);
    }

    /**
     * The count the gift pop counts up to: the count shown.
     */
    public long getTargetValue() {
        return getTotalCount();
    }

    public boolean isHitMode() {
        return hits > 1;
    }

    public boolean isHitGift() {
        return hitCount > 0;
    }

    public boolean isCombo() {
        return hits > 1 || comboCount > 1;
    }

    public long getComboQuantity() {
        return quantity;
    }

    /**
     * The times the animation plays for a combo: the hits, at least once.
     */
    public long getComboItemCount() {
        return Math.max(hits, 1);
    }

    public String getNoHeaderTips() {
        return noHeaderTips;
    }

    public long getGiftSendTime() {
        return receiveTime;
    }

    public int getGiftType() {
        return (int) type;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRankAnim(boolean rankAnim) {
        this.rankAnim = rankAnim;
    }

    public void setDisappearAnimation(boolean disappearAnimation) {
        this.disappearAnimation = disappearAnimation;
    }

    /**
     * A local image for the replacement key of the animation.
     */
    public void setImageResId(int imageResId) {
        this.replaceResId = imageResId;
    }

    public void setImageKey(String imageKey) {
        this.replaceKey = imageKey;
    }

    public String getReplaceKey() {
        return replaceKey;
    }

    public int getReplaceResId() {
        return replaceResId;
    }

    public boolean hasLocalReplacement() {
        return replaceResId != 0 && replaceKey != null && !replaceKey.isEmpty();
    }

    public boolean hasImageReplacement() {
        return imageUrl != null && !imageUrl.isEmpty();
    }

    public boolean useGiftCover() {
        return giftList != null && !giftList.isEmpty();
    }

    public List<ReplaceFrameBean> getReplaceFrames() {
        return replaceFrameList;
    }

    /**
     * Usable when it names something to play: a template, a local file or a url.
     */
    public boolean isUsable() {
        return animationId > 0 || notEmpty(mp4Path) || notEmpty(svgaPath) || notEmpty(localPath)
                || notEmpty(assetName) || notEmpty(replaceUrl);
    }

    public boolean needsGiftInfo() {
        return gifts != null && !gifts.isEmpty();
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(@ResourceDownloadStatus int status) {
        this.status = status;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public long getTimestamp() {
        return receiveTime;
    }

    @Override
    public int getSubPriority() {
        return subPriority;
    }

    @Override
    public int getTaskType() {
        return taskType;
    }

    @Override
    public void setResourceInfo(Pair<Integer, String> resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    @Nullable
    @Override
    public Pair<Integer, String> getResourceInfo() {
        return resourceInfo;
    }

    @Override
    public String toString() {
        return "GiftShowTask{giftId=" + giftId + ", giftName=" + giftName + ", animationId=" + animationId
                + ", senderUid=" + senderUid + ", priority=" + priority + ", status=" + status + "}";
    }
}
