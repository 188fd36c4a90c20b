/*
 * Holds the parameters of one share as public mutable fields that the launcher, its callbacks and
 * the panels read and write directly. Every constructor funnels into the five-argument one, which
 * sets the scene type, channel key, lock panel index, page key and tracking data. In debug mode a
 * stored value can replace the panel index. channelKey is overwritten by the launcher whenever a
 * share type is chosen, so it reflects the latest choice rather than the constructor argument.
 */
package com.obratec.ting.android.host.manager.share;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config3.SchemeConfig;
import app.storage2.MmkvUtil;

import com.obratec.ting.android.host.data.model.share.ShareRightMobileInfo;
import com.obratec.ting.android.host.data.model.share.ShareVipGiftCardInfoModel;
import com.obratec.ting.android.host.manager.share.model.GoldenSentenceShareData;
import com.obratec.ting.android.host.manager.share.model.SharePosterData;
import com.obratec.ting.android.host.model.account.HomePageModel;
import com.obratec.ting.android.host.model.share.MCShareData;
import com.obratec.ting.android.host.model.share.ShareUbtData;
import com.obratec.ting.android.host.model.share.SimpleShareData;
import com.obratec.ting.android.opensdk.model.track.Track;

import java.util.List;

public class ShareInfo {
  public String author;
  /**
   * Passed as the image by shareViaQq.
   */
  public Bitmap bitmap;
  public String content;
  public String title;
  public String pageTitle;
  public String pageUrl;
  public String posterText;
  public String[] imageUrls;
  public long createTime;
  public long lastModified;
  public int shareStyle;
  public long totalCount;
  public String shortLink;
  public boolean shouldCloseOnShare;
  public String nickName;
  public ShareRightMobileInfo rightMobileInfo;
  public String shortText;
  public String subtitleText;
  public String ubtTrace;
  public boolean isDownloadable;
  public String channelName;
  public String extraTitle;
  public String sourceTitle;
  public String recordPath;
  public int retryCount;
  public String shareTime;
  public int duration;
  public String imageUrl;
  public GoldenSentenceShareData goldenSentenceData;
  public long imageSize;
  public long albumId;
  public long groupId;
  /**
   * Filled by VipGiftCardCallback.onSuccess and may be null when the response carried no model.
   */
  public ShareVipGiftCardInfoModel vipGiftCardInfo;
  /**
   * createSharePanel refuses to open when this track's status is 2, and doShare fills it from
   * CurrentTrackHolder for sceneType 21 when it is null.
   */
  public Track track;
  public String coverUrl;
  public boolean isDirectShare;
  public String extraText;
  public int channelId;
  public String shareFrom;
  public int position;
  public long dataId;
  public SharePosterData posterData;
  public long startTime;
  public HomePageModel homePage;
  public boolean isFavorite;
  public SimpleShareData simpleData;
  public long endTime;
  public MCShareData mcData;
  public List<String> tags;
  public long remainingTime;
  public String tagText;
  public String qrCodeUrl;
  public String wxMiniPath;
  public boolean isLiked;
  public boolean isPlaying;
  public long playDuration;
  public String titleOverride;
  public int viewType;
  public long startPosition;
  public String extraLabel;
  public boolean isRecording;
  public long seekTime;
  public long updateTime;
  public long lastSeekTime;
  public String posterUrl;
  /**
   * DefaultShareCallback shows a success toast for direct-share channels only when this is true.
   */
  public boolean isCompact;
  public int widthPx;
  public int heightPx;
  public int shareScene;
  public String link;
  public long recordTime;
  public long playCount;
  public long srcId;
  public long trackId;
  public long lessonId;
  public int lessonType;
  public String webUrl;
  public String shareUrl;
  public String videoBizType;
  public String rowKey;
  public int sharePoints;
  public String fromPage;
  /** Read by SharePanelDialog: the page's theme colour for the dark panel, and the share's source
   * code (reward/unlock kinds). */
  public int themeColor;
  public int sourceType;
  /** The title the user wrote (or had the AI write) in the share panel's custom-title dialog;
   * SharePanelDialog sets it. Nothing in the tree reads it for the share yet. */
  public String customShareTitle;
  /** SharePanelView: isSupportSina drops the "more" entries (set on portrait phones); isAnchorShare drops douyin/xhs. */
  public boolean isSupportSina;
  public boolean isAnchorShare;
  /**
   * These start at -1, 1, empty strings or false instead of the Java defaults.
   */
  public long lastPlayPosition = -1L;
  public long lastPosition = -1L;
  public long maxPosition = -1L;
  public int mode = -1;
  public long pendingId = -1L;
  public String sourceName = "";
  public String sourceId = "";
  public int errorCode = -1;
  public int pageCount = 1;
  public boolean isTrackCheck = false;
  public boolean isNeedLogin = false;
  public String extraStyle = "";
  public boolean isScrollReadResultShare = false;
  /**
   * Picks the plain toast style instead of the success style in DefaultShareCallback.
   */
  public boolean isInstantShare = false;
  @Nullable
  public PosterType posterType = null;
  public int sortOrder = 0;
  /**
   * Either this flag or needsVipInfo makes createSharePanel fetch gift card info before showing
   * the panel.
   */
  public boolean needsGiftInfo = false;
  public boolean needsVipInfo = false;
  public boolean isEasyShare = false;
  public String shareHeader = "";
  public String shareFooter = "";
  public String shareButtonText = "";
  public String shareButtonTip = "";
  public String shareButtonStyle = "";
  public String shareHint = "";
  public String shareLabel = "";
  public boolean isSecondShare = false;
  public int posterStyle = 0;
  /**
   * When true, DefaultShareCallback shows no failure toast through its first check.
   */
  public boolean isAppOnly = false;
  /**
   * Values read here: 21 fills the track in doShare, 60 and 61 allow the subtitle toast, and 78
   * suppresses the compact success toast.
   */
  public int sceneType;
  /**
   * Read by findShareType, saveLastShareKey and both callbacks; several of them call equals on it
   * directly, so it is expected to be non-null once a share runs.
   */
  public String channelKey;
  /** The business and page the shared content belongs to (the live poster share sets them). */
  public int bizType;
  public int pageType;
  public int lockPanelIndex;
  public String pageKey;
  public ShareUbtData ubtData;

  /**
   * Deprecated path that uses lock index 101, an empty page key and no tracking data.
   */
  @Deprecated
  public ShareInfo(int sceneType) {
    this(101, "", null, sceneType, null);
  }

  @Deprecated
  public ShareInfo(int sceneType, String channelType) {
    this(101, "", null, sceneType, channelType);
  }

  /**
   * nextPageKey must be non-null because the debug branch below and createSharePanel call isEmpty
   * on it.
   */
  public ShareInfo(int lockIndex, @NonNull String nextPageKey, int sceneType) {
    this(lockIndex, nextPageKey, null, sceneType, null);
  }

  public ShareInfo(int lockIndex, @NonNull String nextPageKey, @Nullable ShareUbtData ubtData, int sceneType) {
    this(lockIndex, nextPageKey, ubtData, sceneType, null);
  }

  public ShareInfo(int lockIndex, @NonNull String nextPageKey, @Nullable ShareUbtData ubtData, int sceneType, String channelType) {
    this.sceneType = sceneType;
    this.channelKey = channelType;
    this.lockPanelIndex = lockIndex;
    this.pageKey = nextPageKey;
    this.ubtData = ubtData;
    // 调试模式下可覆盖面板索引
    if (SchemeConfig.debugMode) {
      // Only a positive stored value takes effect, and -1 is the default when nothing is stored.
      // For example, a stored 3 with page key "" gives lockPanelIndex 3 and pageKey "test_page",
      // while a stored 0 changes nothing.
      int val = MmkvUtil.getDefaultStore().getInt("key_test_share_lock_panel_index", -1);
      if (val > 0) {
        this.lockPanelIndex = val;
        if (nextPageKey.isEmpty()) {
          this.pageKey = "test_page";
        }
      }
    }
  }
}
