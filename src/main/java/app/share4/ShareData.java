package app.share4;

import com.obratec.ting.android.host.data.model.share.ShareVipGiftCardInfoModel;
import com.obratec.ting.android.host.manager.share.model.GoldenSentenceShareData;
import com.obratec.ting.android.host.manager.share.model.SharePosterData;
import com.obratec.ting.android.shareservice.ShareModel;

import java.util.List;

/**
 * Share model that ShareDispatcher2.buildShareContent fills from the share parameters for the
 * QR code / poster share; maxCount tells the poster kind (10 is a live room) and the QR share
 * fragments read it together with startTime, endTime, posterStyle and shareSource.
 */
public class ShareData extends ShareModel {
    public int shareSource;
    public int shareType2;
    public SharePosterData posterData;
    public GoldenSentenceShareData goldenSentenceData;
    public ShareVipGiftCardInfoModel vipGiftCardInfo;
    public String shareDesc;
    public String shareUrl;
    public long startTime;
    public long endTime;
    public long expireTime;
    public int maxCount;
    public int posterStyle;
    public int shareStyle;
    public boolean hasWatermark;
    public boolean allowRepost = true;
    public boolean allowComment;
    public boolean isLiked;
    public boolean isPublic;
    public List<String> tags;
    public String shareChannel;
    public String extraText;
    public String coverUrl;
    public String extraInfo;
}
