package app.support2;

import android.app.Activity;
import android.text.TextUtils;

import com.obratec.ting.android.host.manager.share.ShareInfo;
import com.obratec.ting.android.host.manager.share.ShareLauncher;
import com.obratec.ting.android.host.manager.share.SharePanelDialog;
import com.obratec.ting.android.host.model.share.ShareUbtData;
import com.obratec.ting.android.host.model.share.SimpleShareData;

/**
 * 分享的dialog
 */
public class ShareDialogHelper {


    /**
     * 分享面板
     *
     * @param context
     * @param sceneType       类型
     * @param ubtData         ubt数据
     * @param simpleShareData 信息
     * @param recommendedName 推荐的名称（声音/专辑）
     * @param nickName        用户名称
     * @param hasVideo        是否有视频
     */
    public static SharePanelDialog showSharePanel(Activity context

            , int sceneType
            , ShareUbtData ubtData
            , SimpleShareData simpleShareData
            , String recommendedName
            , String nickName
            , boolean hasVideo) {
        // An empty hint and an empty label are passed, so this is the full variant without those
        // extras.
        return showSharePanelFull(context, sceneType
                , ubtData, simpleShareData, recommendedName, nickName, hasVideo, "", "");
    }


    /**
     * 分享面板
     *
     * @param context         界面上下文
     * @param sceneType       场景类型
     * @param ubtData         ubt上报需要的数据
     * @param simpleShareData 信息
     * @param shareHint       推荐语
     * @param shareLabel      标签
     * @param nickName        分享人昵称
     * @param recommendedName 声音/专辑
     * @param hasVideo        是否有视频
     */
    public static SharePanelDialog showSharePanelFull(Activity context
            , int sceneType
            , ShareUbtData ubtData
            , SimpleShareData simpleShareData
            , String recommendedName
            , String nickName
            , boolean hasVideo, String shareHint, String shareLabel) {

        ShareInfo shareInfo;
        // ubtData must not be null, because getUbtCurrPage is called in every branch.
        if (TextUtils.isEmpty(recommendedName) || "link".equals(recommendedName)) {
            //分享链接
            shareInfo = new ShareInfo(sceneType, ubtData.getUbtCurrPage(), ubtData, hasVideo ? 101 : 23);
        } else if ("music".equals(recommendedName)) {

            //分享声音
            shareInfo = new ShareInfo(sceneType, ubtData.getUbtCurrPage(), ubtData, 21);
        } else {

            //分享专辑
            shareInfo = new ShareInfo(sceneType, ubtData.getUbtCurrPage(), ubtData, 22);
        }
        // As in ShareUtil, only the literal "link" drops the nickname; an empty name keeps it.
        if (!"link".equals(recommendedName)) {
            shareInfo.nickName = nickName;
        }
        shareInfo.simpleData = simpleShareData;

        shareInfo.shareHint = shareHint;
        shareInfo.shareLabel = shareLabel;

        ShareLauncher shareLauncher = new ShareLauncher(context, shareInfo);
        return shareLauncher.createSharePanel();
    }
}
