/*
 * Resolves the images and animations shown in live-room views, swapping bundled asset paths for
 * remote copies where a replacement is registered. Two sorted maps, one for webp and one for svga,
 * pair asset paths with remote URLs; initReplaceRes fills them once, and each method that reads
 * them calls it first. setDynamicWebpForImageView, startSvgaAnimation and parseSvga try a direct
 * URL or a mapped URL before falling back to the packaged asset, while displayUrl and
 * displayNinePatchImageByUrl load plain URLs through ImageManager or the preload caches. The
 * nested listener classes carry the target view and the caller's callback into the asynchronous
 * loads, and the debug methods step through the maps one entry at a time so every remote resource
 * can be viewed.
 */
package com.obratec.ting.android.live.common.res.commonres

import android.content.Context
import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.NinePatchDrawable
import android.support.rastermill.FrameSequenceDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep

import app.async.TaskScheduler
import app.config3.SchemeConfig
import app.image.gif.GifLoader
import app.live.trace.AnimFileCache
import app.stats2.ToastUtil

import anim.preload.AnimPreloadManager

import ninepatch.NinePatchChunk

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.ViewIds
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.manager.ImageManager.DisplayListener
import com.obratec.ting.android.framework.manager.ImageManager.GifDisplayListener
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.xmutil.Logger

import media.video.PlaybackListener
import media.video.SvgaDrawable
import media.video.SvgaVideoEntity

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.TreeMap

import kotlin.jvm.JvmStatic

/**
 * 此类负责获取后台存储的远端资源
 */
@Keep
class LiveRemoteResource {



    @Keep
    companion object {
        /**
         * Log tag shared by every Logger call in this class and its nested listeners.
         */
        const val TAG = "RemoteResource"
        /**
         * Plain remote image addresses; initReplaceRes puts none of the entries up to the next
         * path constant into either substitution map, so they are only used where a caller passes
         * them in directly.
         */
        const val LIVEAUDIE_ICON_SHINNING: String =
            "https://imagev2.cdn.example/storages/f301-livehwstorageprod/F0/82/IArY95cOfYFTAABMuwQoSi9M.png"
        const val PGC_SPONSOR_ICON: String =
            "https://imagev2.cdn.example/storages/4567-livehwstorageprod/13/4C/IArY95cOfYEdAADl3AQoSi7-.webp"
        const val PGC_PK_VS_ICON: String =
            "https://imagev2.cdn.example/storages/295a-livehwstorageprod/63/BE/IArY95cOfYE7AAEEOAQoSi88.webp"
        const val LIVECOMMON_LIVE_VOTE_BIG_POP: String =
            "https://imagev2.cdn.example/storages/929b-livehwstorageprod/5D/B5/IArY95cOfYDQAAHokAQoSi50.webp"
        const val LIVE_SEARCH_PK_SETTING: String =
            "https://imagev2.cdn.example/storages/4085-livehwstorageprod/5A/6A/IArY95cOfYJVAACtwgQoSjCw.webp"

        /**
         * Asset path that initReplaceRes maps to a remote webp, so passing it to
         * setDynamicWebpForImageView loads the remote copy instead of opening the asset.
         */
        const val WEBP_PK_RANDOM_MATCHING_ANIMA_PATH: String = "webp/live_anim_room_pk_random_matching.webp"

        const val PGC_ROOM_PK_VS_ICON: String =
            "https://imagev2.cdn.example/storages/0eb8-livehwstorageprod/2B/9F/IArY95cOgUWHAABXIAQoUIg8.png"
        const val LIVE_RANDOM_PK_SETTING: String =
            "https://imagev2.cdn.example/storages/c94f-livehwstorageprod/04/B7/IArY95cOfYI2AADUEgQoSjCN.webp"
        const val LIVE_IMG_PK_DIALOG_LIGHTING: String =
            "https://imagev2.cdn.example/storages/ed8a-livehwstorageprod/97/34/IArY95cOfYFvAACbfAQoSi-D.webp"
        const val LIVE_FRIENDS_HOST_WAITING: String =
            "https://imagev2.cdn.example/storages/e676-livehwstorageprod/D0/FD/IArY95cOfXtMAAGOOwQoSiOy.gif"
        const val LIVE_IMG_HEART_BEGIN: String =
            "https://imagev2.cdn.example/storages/3638-livehwstorageprod/D1/53/IArY95cOfYGFAAB2aAQoSi-i.webp"

        /**
         * The eleven svga asset names from here to LIVE_PK_STARTED are all keys of the svga
         * substitution map after initReplaceRes runs, so startSvgaAnimation and parseSvga resolve
         * each one to a remote URL.
         */
        const val LIVE_HOME_ENT_CARD_AVATAR_ANIM: String = "svga/live_home_ent_card_avatar_anim.svga"
        const val LIVE_NOBLE_ENTER_DEFAULT: String = "svga/live_noble_enter_default.svga"
        const val LIVE_NOBLE_ENTER_DEFAULT_SMALL: String = "svga/live_noble_enter_default_small.svga"
        const val LIVE_PK_FIRST_BLOOD_HOME: String = "svga/live_pk_first_blood_home.svga"
        const val LIVE_PK_FIRST_BLOOD_VISITOR: String = "svga/live_pk_first_blood_visitor.svga"
        const val LIVE_PK_FOLLOW: String = "svga/live_pk_follow.svga"
        const val LIVE_PK_GIFT_HOME: String = "svga/live_pk_gift_home.svga"
        const val LIVE_PK_GIFT_VISITOR: String = "svga/live_pk_gift_visitor.svga"
        const val LIVE_PK_INVITING: String = "svga/live_pk_inviting.svga"
        const val LIVE_PK_REVENGE_STARTED: String = "svga/live_pk_revenge_started.svga"
        const val LIVE_PK_STARTED: String = "svga/live_pk_started.svga"

        const val LIVE_OFFICIAL_GIF_LOADING: String =
            "https://imagev2.cdn.example/storages/bdc5-livehwstorageprod/4A/EE/IArY95cOfYH1AACnDAQoSjBK.webp"
        const val LIVE_GIT_TIPS_BOTTOM_ARROW: String =
            "https://imagev2.cdn.example/storages/c154-livehwstorageprod/80/8C/IArY95cOfYBpAAAntAQoSi2Q.webp"
        const val IXBEVEX_VIDEO_ENJOY: String =
            "https://imagev2.cdn.example/storages/76c8-livehwstorageprod/E0/4E/IArY95cOfYBGAAIu0AQoSi1r.webp"
        const val LIVEHOME_AUTO_ROOM_ANIMATION: String =
            "https://imagev2.cdn.example/storages/0538-livehwstorageprod/DC/E2/IArY95cOfYCRAABydgQoSi3s.webp"
        const val LIVE_BG_IMG_FRIENDS_MARRY_WAVE: String =
            "https://imagev2.cdn.example/storages/cfbd-livehwstorageprod/D4/C7/IArY95cOfYGvAABpmgQoSi_j.webp"
        const val LIVE_BG_DIALOG_SCROLL_DIALOG_FLOWER: String =
            "https://imagev2.cdn.example/storages/585c-livehwstorageprod/00/0E/IArY95cOfYGdAABUfgQoSi_E.png"
        const val LIVE_BG_DEFAULT_URL: String =
            "https://imagev2.cdn.example/storages/6f5c-livehwstorageprod/E2/49/IArY95cOfYDsAAHt_AQoSi6i.webp"
        const val LIVE_BG_GUIDE_FOLLOW_SAY_HI_URL: String =
            "https://imagev2.cdn.example/storages/a69c-livehwstorageprod/4B/4C/IArY95cOfYHgAAGQBgQoSjA0.png"
        const val LIVE_ANIM_SCROLL_ROOM_GUIDE: String =
            "https://imagev2.cdn.example/storages/3a82-livehwstorageprod/08/50/IArY95cOfXpgAAIQSgQoSiHq.webp"

        const val LIVECOMM_IC_NO_NETWORK_PENGUIN_BG: String =
            "https://imagev2.cdn.example/storages/7a7c-livehwstorageprod/D4/B7/IArY95cOfYILAACoLgQoSjBi.png"
        const val LIVE_RED_PACKET_DIALOG_BG: String =
            "https://imagev2.cdn.example/storages/be9d-livehwstorageprod/C5/DE/IArY95cOfYHEAABbMwQoSjAO.png"

        const val LIVE_BG_NEW_AUDIENCE_PACKAGE_ITEM: String =
            "https://imagev2.cdn.example/storages/bb1f-livehwstorageprod/9A/AF/IArY95cOfYIjAACqXgQoSjB8.webp"
        const val LIVE_IC_PK_EGG_ANIM: String =
            "https://imagev2.cdn.example/storages/7e8d-livehwstorageprod/9B/E4/IArY95cOfXtyAAC8kgQoSiPv.webp"

        const val LIVE_ANIM_NAMING_LEFT_WEBP: String =
            "https://imagev2.cdn.example/storages/8732-livehwstorageprod/1D/15/IArY95cOfYJ7AAFAnAQoSjDW.webp"
        const val LIVE_FRIENDS_LOVE_RESULT_BG: String =
            "https://imagev2.cdn.example/storages/81e8-livehwstorageprod/E8/B3/IArY95cOfYCzAAC6FAQoSi4p.webp"

        const val WEBP_LIVECOMM_ANIM_NORMAL_RED_PACKET_IN_URL: String =
            "https://imagev2.cdn.example/storages/168f-livehwstorageprod/71/7E/IArY95cOfYPCAAAwjAQoSjL3.webp"

        const val WEBP_LIVECOMM_ANIM_NORMAL_TO_SUPER_URL: String =
            "https://imagev2.cdn.example/storages/94c5-livehwstorageprod/21/99/IArY95cOfYOQAADCJAQoSjLE.webp"

        const val WEBP_LIVECOMM_ANIM_SUPER_RED_PACKET_IN_URL: String =
            "https://imagev2.cdn.example/storages/2426-livehwstorageprod/8C/0F/IArY95cOfYNyAAB0AgQoSjKr.webp"

        const val WEBP_LIVECOMM_ANIM_SUPER_TO_NORMAL_URL: String =
            "https://imagev2.cdn.example/storages/34ba-livehwstorageprod/85/26/IArY95cOfYNXAADW0gQoSjJ2.webp"

        /**
         * Values registered by initReplaceRes for the four ANIM_* asset keys declared below.
         */
        const val ANIM_PHONE_WAIT_URL: String =
            "https://imagev2.cdn.example/storages/c187-livehwstorageprod/19/C5/IArY95cOfYKXAABEKgQoSjEe.webp"
        const val ANIM_PHONE_SUCCESS_URL: String =
            "https://imagev2.cdn.example/storages/6bda-livehwstorageprod/91/20/IArY95cOfYKuAABFqAQoSjFo.webp"
        const val ANIM_VIDEO_WAIT_URL: String =
            "https://imagev2.cdn.example/storages/b47d-livehwstorageprod/80/F4/IArY95cOfYLGAAA9jgQoSjGf.webp"
        const val ANIM_VIDEO_SUCCESS_URL: String =
            "https://imagev2.cdn.example/storages/df5d-livehwstorageprod/19/A9/IArY95cOfYLiAABCSgQoSjHR.webp"


        /**
         * Remote svga addresses registered as the values for LIVE_NOBLE_ENTER_DEFAULT and
         * LIVE_NOBLE_ENTER_DEFAULT_SMALL.
         */
        const val LIVE_NOBLE_ENTER_DEFAULT_URL: String =
            "http://fdfs.cdn.example/storages/7d05-livehwstorageprod/4A/23/IArY95cOfYbZAAAnKgQoSjbg.svga"
        const val LIVE_NOBLE_ENTER_DEFAULT_SMALL_URL: String =
            "http://fdfs.cdn.example/storages/c5b8-livehwstorageprod/0A/3F/IArY95cOfYdCAAAd5QQoSjeG.svga"




        /**
         * Each of these five asset names is a key of the webp substitution map, so none of them is
         * read from the packaged assets once the map is filled.
         */
        const val WEBP_PATH = "webp/icon_ai_remainder.webp"
        const val ANIM_PHONE_WAIT = "webp/live_anim_phone_wait.webp"
        const val ANIM_PHONE_SUCCESS = "webp/live_anim_phone_success.webp"
        const val ANIM_VIDEO_WAIT = "webp/live_anim_video_wait.webp"
        const val ANIM_VIDEO_SUCCESS = "webp/live_anim_video_success.webp"

        /** webp和svga资源统一名称 */
        const val WEBP_NAME_NOT_ACTIVE = "webp/live_img_pk_kill_not_active.webp"
        /**
         * initReplaceRes registers the same paths as these WEBP_NAME_* values using string
         * literals rather than the constants, so renaming one of these paths without also editing
         * the matching literal there makes the name fall back to the packaged asset.
         */
        const val WEBP_NAME_NOT_LEAD = "webp/live_img_pk_kill_lead.webp"
        const val WEBP_NAME_NOT_LAG = "webp/live_img_pk_kill_lag.webp"
        const val WEBP_NAME_SCORE_LEAD = "webp/live_img_pk_score_lead_red.webp"
        const val WEBP_NAME_SCORE_LAG = "webp/live_img_pk_score_lag.webp"
        /**
         * The progress and guide paths here, together with WEBP_WIN_NUMBER_ANIM, are passed by
         * constant to initReplaceRes and become keys of the webp map.
         */
        const val WEBP_PROGRESS_LEFT = "webp/live_img_progress_right.webp"
        const val WEBP_PROGRESS_RIGHT = "webp/live_img_progress_left.webp"
        const val WEBP_PROGRESS_SUCCESS = "webp/live_img_progress_success.webp"
        const val WEBP_PROGRESS_FAIL = "webp/live_img_progress_fail.webp"
        const val WEBP_IC_GUIDE_FOLLOW = "webp/livecomm_ic_guide_follow.webp"
        const val WEBP_IC_GUIDE_FOLLOW_RESPONSE = "webp/livecomm_ic_guide_follow_response.webp"
        const val WEBP_VIDEO_SCALE_GUIDE = "webp/live_img_scale_guide.webp"
        const val WEBP_CREATE_LIVE_FILTER_GUIDE = "webp/live_host_filter_guide.webp"



        const val WEBP_WIN_NUMBER_ANIM = "webp/live_win_number_anim.webp"

        /**
         * Asset path to remote URL for webp files. TreeMap keeps the keys sorted, which fixes the
         * order in which debugRemoteWebpAnimationRes shows the entries.
         */
        private val replaceAssetWebPResource: TreeMap<String, String> = TreeMap()

        /**
         * Asset path to remote URL for svga files, also sorted by key for the debug walk.
         */
        private val replaceAssetSvgaResource: TreeMap<String, String> = TreeMap()

        /**
         * Set to true at the start of initReplaceRes, before any entry is added, so later calls
         * skip the fill. It is a public var; if it is reset to false, the next fill in debug mode
         * throws, because every webp key is already present.
         */
        var init: Boolean = false

        /**
         * Only in debug mode is a repeated asset name rejected with an exception; in release
         * builds the later put silently replaces the earlier URL.
         */
        @JvmStatic
        private fun updateReplaceAssetWebpResource(assetName: String, remoteUrl: String) {
            if (SchemeConfig.debugMode && replaceAssetWebPResource.containsKey(assetName)) {
                throw Exception("有相同的远端地址被同一资源使用")

            }
            replaceAssetWebPResource[assetName] = remoteUrl
        }

        /**
         * No duplicate check for svga keys; registering the same asset name twice keeps the last
         * URL.
         */
        @JvmStatic
        private fun updateReplaceAssetSvgaResource(assetName: String, remoteUrl: String) {
            replaceAssetSvgaResource[assetName] = remoteUrl
        }

        /**
         * 通过资源名称获取替换的在线svga地址
         * @param assertName  当前项目的资源名称
         * @return 在线地址，没有对应地址时返回空字符串
         */
        @JvmStatic
        fun getSvgaRemoteUrl(assertName: String): String {
            // Fills the maps on first use so the lookup never sees an empty map just because
            // nothing else has run yet.
            initReplaceRes()
            // For example, LIVE_PK_STARTED returns the svga URL registered for it, while a name
            // never registered returns the empty string rather than null.
            return replaceAssetSvgaResource[assertName] ?: ""
        }


        @JvmStatic
        private fun initReplaceRes() {
            // Guards the one-time fill; each map-reading method calls this, so it runs many times
            // and returns at once after the first.
            if (init) {
                return
            }
            // Set before the registrations rather than after, so a call that re-enters while the
            // fill is running returns immediately instead of registering the same keys again.
            init = true

            // The webp registrations. In debug mode each asset name must be unique across these
            // calls or updateReplaceAssetWebpResource throws.
            updateReplaceAssetWebpResource(
                WEBP_PATH,
                "https://imagev2.cdn.example/storages/e158-livehwstorageprod/83/CA/IArY95cOfYQHAAARCAQoSjN0.webp"
            )
            updateReplaceAssetWebpResource(ANIM_PHONE_WAIT, ANIM_PHONE_WAIT_URL)
            updateReplaceAssetWebpResource(ANIM_PHONE_SUCCESS, ANIM_PHONE_SUCCESS_URL)
            updateReplaceAssetWebpResource(ANIM_VIDEO_WAIT, ANIM_VIDEO_WAIT_URL)
            updateReplaceAssetWebpResource(ANIM_VIDEO_SUCCESS, ANIM_VIDEO_SUCCESS_URL)
            // The literal key here equals WEBP_NAME_NOT_ACTIVE; the following literals likewise
            // equal WEBP_NAME_NOT_LEAD, WEBP_NAME_NOT_LAG, WEBP_NAME_SCORE_LEAD and
            // WEBP_NAME_SCORE_LAG.
            updateReplaceAssetWebpResource(
                "webp/live_img_pk_kill_not_active.webp",
                "https://imagev2.cdn.example/storages/eb73-livehwstorageprod/57/5B/IArY95cOfYQyAALuHAQoSjOs.webp"
            )
            updateReplaceAssetWebpResource(
                "webp/live_img_pk_kill_lead.webp",
                "https://imagev2.cdn.example/storages/418a-livehwstorageprod/BB/B5/IArY95cOfYRMAALTBgQoSjPB.webp"
            )
            updateReplaceAssetWebpResource(
                "webp/live_img_pk_kill_lag.webp",
                "https://imagev2.cdn.example/storages/0489-livehwstorageprod/9C/55/IArY95cOfYRrAALMNAQoSjPO.webp"
            )
            updateReplaceAssetWebpResource(
                WEBP_PROGRESS_RIGHT,
                "https://imagev2.cdn.example/storages/a792-livehwstorageprod/B2/69/IArY95cOfYSJAALW_AQoSjPr.webp"
            )
            updateReplaceAssetWebpResource(
                WEBP_PROGRESS_LEFT,
                "https://imagev2.cdn.example/storages/7f72-livehwstorageprod/3A/8F/IArY95cOfYSpAAKjggQoSjQu.webp"
            )
            updateReplaceAssetWebpResource(
                WEBP_PROGRESS_SUCCESS,
                "https://imagev2.cdn.example/storages/17c2-livehwstorageprod/97/96/IArY95cOfYTGAACbHgQoSjRX.webp"
            )
            updateReplaceAssetWebpResource(
                WEBP_PROGRESS_FAIL,
                "https://imagev2.cdn.example/storages/aec3-livehwstorageprod/8D/36/IArY95cOfYTnAACJCgQoSjR6.webp"
            )
            updateReplaceAssetWebpResource(
                "webp/live_img_pk_score_lead_red.webp",
                "https://imagev2.cdn.example/storages/0da3-livehwstorageprod/5A/C0/IArY95cOfYUDAAFJwgQoSjS2.webp"
            )
            updateReplaceAssetWebpResource(
                "webp/live_img_pk_score_lag.webp",
                "https://imagev2.cdn.example/storages/86f1-livehwstorageprod/F7/11/IArY95cOfYUfAAFbigQoSjTX.webp"
            )
            updateReplaceAssetWebpResource(
                WEBP_WIN_NUMBER_ANIM,
                "https://imagev2.cdn.example/storages/d492-livehwstorageprod/2E/9C/IArY95cOfYVKAA33pAQoSjUD.webp"
            )
            updateReplaceAssetWebpResource(
                WEBP_IC_GUIDE_FOLLOW,
                "https://imagev2.cdn.example/storages/8dd2-livehwstorageprod/89/B2/IArY95cOfYVnAAJVXgQoSjUp.webp"
            )
            updateReplaceAssetWebpResource(
                WEBP_IC_GUIDE_FOLLOW_RESPONSE,
                "https://imagev2.cdn.example/storages/8648-livehwstorageprod/D7/83/IArY95cOfYV_AAJe4gQoSjVL.webp"
            )
            updateReplaceAssetWebpResource(
                WEBP_VIDEO_SCALE_GUIDE,
                "https://imagev2.cdn.example/storages/2c88-livehwstorageprod/C1/B8/IArY95cOfYWZAAEGZgQoSjVl.webp"
            )
            updateReplaceAssetWebpResource(
                WEBP_PK_RANDOM_MATCHING_ANIMA_PATH,
                "https://imagev2.cdn.example/storages/4983-livehwstorageprod/7C/84/IArY95cOfYW2AAH1PgQoSjWO.webp"
            )
            updateReplaceAssetWebpResource(
                WEBP_CREATE_LIVE_FILTER_GUIDE,
                "https://imagev2.cdn.example/storages/481f-livehwstorageprod/A1/A8/IArY95cOfYXUAAKgMAQoSjW7.webp"
            )
            // 设置替换的svga资源
            updateReplaceAssetSvgaResource(
                LIVE_HOME_ENT_CARD_AVATAR_ANIM,
                "http://fdfs.cdn.example/storages/0f59-livehwstorageprod/64/F9/IArY95cOfYZ2AAAR-gQoSjZq.svga"
            )
            // The two noble-enter entries use named URL constants; the other svga entries pass
            // literals.
            updateReplaceAssetSvgaResource(LIVE_NOBLE_ENTER_DEFAULT, LIVE_NOBLE_ENTER_DEFAULT_URL)
            updateReplaceAssetSvgaResource(
                LIVE_NOBLE_ENTER_DEFAULT_SMALL, LIVE_NOBLE_ENTER_DEFAULT_SMALL_URL
            )
            updateReplaceAssetSvgaResource(
                LIVE_PK_FIRST_BLOOD_HOME,
                "http://fdfs.cdn.example/storages/f85b-livehwstorageprod/D2/76/IArY95cOfYeMAACimQQoSjfZ.svga"
            )
            updateReplaceAssetSvgaResource(
                LIVE_PK_FIRST_BLOOD_VISITOR,
                "http://fdfs.cdn.example/storages/06ce-livehwstorageprod/25/D3/IArY95cOfYkHAACkAwQoSjn0.svga"
            )
            updateReplaceAssetSvgaResource(
                LIVE_PK_FOLLOW,
                "http://fdfs.cdn.example/storages/301a-livehwstorageprod/53/DD/IArY95cOfYk5AAALzwQoSjoz.svga"
            )
            updateReplaceAssetSvgaResource(
                LIVE_PK_GIFT_HOME,
                "http://fdfs.cdn.example/storages/4308-livehwstorageprod/E7/E8/IArY95cOfYlkAACaeAQoSjql.svga"
            )
            updateReplaceAssetSvgaResource(
                LIVE_PK_GIFT_VISITOR,
                "http://fdfs.cdn.example/storages/94fd-livehwstorageprod/30/F4/IArY95cOfYmQAACYYQQoSjsA.svga"
            )
            updateReplaceAssetSvgaResource(
                LIVE_PK_INVITING,
                "http://fdfs.cdn.example/storages/270b-livehwstorageprod/DD/57/IArY95cOfYnGAAJRegQoSjtm.svga"
            )
            updateReplaceAssetSvgaResource(
                LIVE_PK_REVENGE_STARTED,
                "http://fdfs.cdn.example/storages/8840-livehwstorageprod/0F/5B/IArY95cOfYn2AAGMlgQoSjui.svga"
            )
            updateReplaceAssetSvgaResource(
                LIVE_PK_STARTED,
                "http://fdfs.cdn.example/storages/bdc9-livehwstorageprod/E9/03/IArY95cOfnJKAASLZQQoS7OD.svga"
            )
        }

        /**
         * Shows an animated webp in imageView, choosing the source in a fixed order: a value
         * starting with http is loaded as a URL, a name found in the webp map is loaded from its
         * mapped URL, and anything else is opened from the app's assets and decoded with
         * GifLoader. For example, ANIM_PHONE_WAIT is in the map and loads ANIM_PHONE_WAIT_URL,
         * never the asset.
         */
        @JvmStatic
        fun setDynamicWebpForImageView(
            context: Context?, imageView: ImageView?, webp: String?
        ) {
            // Fills the maps before the lookup further down; this runs even when the method then
            // returns early because of a null argument.
            initReplaceRes()
            // A missing view or context, or a context without resources, ends the call with no
            // change to the view.
            if (imageView == null || context == null || context.resources == null) {
                return
            }
            Logger.d(TAG, "setDynamicWebpForImageView $webp")
            if (webp == null) {
                return
            }
            // The view's tag holds the asset name from the last successful asset load. If it
            // matches and the view still shows a FrameSequenceDrawable, the animation is already
            // on screen and reloading would restart it.
            val oldTag = imageView.tag
            if (TextUtils.equals(oldTag as? String, webp) && imageView.drawable is FrameSequenceDrawable) {
                return
            }
            // The check for "http" already covers "https" addresses, so any http or https value
            // takes this branch.
            if (webp.startsWith("http") || webp.startsWith("https")) {
                Logger.d(TAG, "setDynamicWebpForImageView display webp $webp")
                // Clears the asset-name tag so that the skip check above cannot match while a URL
                // image is on the view.
                imageView.tag = null
                ImageManager.getInstance(BaseApplication.getMyApplicationContext())
                    .displayImageFitView(
                        imageView, webp, 0
                    ) { _, bitmap ->
                        Logger.d(TAG, "setDynamicWebpForImageView display callback $bitmap")
                    }
                return
            }
            // Asset names with a non-empty remote replacement load that URL and never touch the
            // packaged file.
            val remoteImage = replaceAssetWebPResource[webp]
            if (remoteImage != null && remoteImage.isNotEmpty()) {
                Logger.d(TAG, "setDynamicWebpForImageView find remoteUrl $remoteImage")
                imageView.tag = null
                ImageManager.getInstance(BaseApplication.getMyApplicationContext())
                    .displayImageDefault(imageView, remoteImage, 0)
                return
            }
            // Fallback for names with no replacement; a name that is neither a URL, a key nor an
            // existing asset ends in the IOException handler.
            val am = context.resources.assets
            var stream: InputStream? = null
            try {
                stream = am.open(webp)
                // Debug-only size report: the asset is read fully through a second stream just to
                // count its bytes, leaving the first stream untouched for decoding.
                if (SchemeConfig.debugMode) {
                    val stream1 = context.assets.open(webp)
                    val outSteam = ByteArrayOutputStream()
                    val buffer = ByteArray(1024)
                    var len = 0
                    try {
                        while (stream1.read(buffer).also { len = it } != -1) {
                            outSteam.write(buffer, 0, len)
                        }
                        outSteam.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    val size = outSteam.size()
                    val divide = size / 1024f
                    Logger.e(
                        TAG,
                        "setDynamicWebpForImageView 资源 " + webp + " 大小 " + divide + " kb "
                    )
                    // For example, a 20480-byte asset logs 20.0 kb and exceeds 15 * 1024 = 15360
                    // bytes, so a debug toast asks for it to be loaded remotely instead.
                    if (size > 15 * 1024) {
                        ToastUtil.showDebug("资源" + webp + " 较大," + divide + " kb 请动态加载")
                    }
                    stream1.close()
                }
                // Decoding is asynchronous; the drawable is applied only when non-null, so a
                // failed decode leaves the view and its tag as they were.
                GifLoader.loadGifFromStream(stream) { drawable ->
                    drawable?.let {
                        imageView.setImageDrawable(drawable)
                        // Recording the asset name lets the next call with the same name return
                        // early at the tag check.
                        imageView.tag = webp
                    }

                }
            } catch (e: IOException) {
                // Failures from opening the asset are printed and handed to
                // LiveCommonUtils2.handleException; nothing is shown on the view.
                e.printStackTrace()
                LiveCommonUtils2.handleException(e)
            }
        }

        /**
         * Shortest form: auto-play on, no placeholder, no callback and no load animation.
         */
        @JvmStatic
        fun displayUrl(iv: ImageView?, url: String) {
            displayUrl(iv, url, true, 0, null, false)
        }

        /**
         * Same as the shortest form but lets the caller choose whether the load animation flag is
         * set.
         */
        @JvmStatic
        fun displayUrl(iv: ImageView?, url: String, showAnimation: Boolean = false) {
            displayUrl(iv, url, true, 0, null, showAnimation)
        }

        /**
         * Auto-play on with a caller-given placeholder resource id, no callback and no load
         * animation.
         */
        @JvmStatic
        fun displayUrl(iv: ImageView?, url: String, defaultRes: Int = 0) {
            displayUrl(iv, url, true, defaultRes, null, false)
        }

        /**
         * Auto-play on with a placeholder and a listener that receives the loaded bitmap or null.
         */
        @JvmStatic
        fun displayUrl(iv: ImageView?, url: String, defaultRes: Int, callback: DisplayListener?) {
            displayUrl(iv, url, true, defaultRes, callback)
        }

        /**
         * Lets the caller turn auto-play off; the load animation flag stays false.
         */
        @JvmStatic
        fun displayUrl(
            iv: ImageView?, url: String, autoPlay: Boolean, defaultRes: Int = 0, callback: DisplayListener? = null
        ) {
            displayUrl(iv, url, autoPlay, defaultRes, callback, false)
        }

        /**
         * Full form that every other displayUrl overload calls. It logs the URL, returns when iv
         * is null, and otherwise hands the load to ImageManager wrapped in DisplayUrlCallback.
         */
        @JvmStatic
        fun displayUrl(
            iv: ImageView?, url: String, autoPlay: Boolean, defaultRes: Int = 0, callback: DisplayListener? = null, showAnimation: Boolean = false
        ) {
            Logger.i(TAG, "displayUrl, url $url")
            if (iv == null) {
                return
            }
            // The work is posted to the view's own message queue, so the tag write and the load
            // request run on the UI thread after any pending layout, not during this call.
            iv.post {
                // Stores showAnimation on the view under framework_img_load_istran before the load
                // starts, so it is already set when ImageManager handles the request.
                iv.setTag(ViewIds.framework_img_load_istran, showAnimation)
                // The caller's listener is wrapped in DisplayUrlCallback, which logs and shows a
                // debug toast on a null bitmap before passing the result on.
                ImageManager.getInstance(iv.context).displayImageNoFadeFlag(
                    null, iv, url, defaultRes, 0, 0, 0, DisplayUrlCallback(url, callback), null, true, false, autoPlay
                )
            }
        }



        /**
         * Sets a view's background from a downloaded bitmap: a bitmap carrying a nine-patch chunk
         * becomes a NinePatchDrawable with the chunk's padding, any other bitmap a plain
         * BitmapDrawable. Nothing happens when context, bitmap or context.resources is null, and
         * in that case the view's tag is not updated either.
         */
        fun setNinePatchImage(
            context: Context?, view: View, bitmap: Bitmap?, url: String
        ) {
            Logger.i(TAG, "setNinePatchImage $bitmap")
            // The chunk is read from the bitmap itself; only bitmaps decoded with nine-patch data
            // carry one.
            val copy = bitmap?.ninePatchChunk
            if (context != null) {
                if (bitmap != null) {
                    val resource = context.resources
                    if (resource != null) {
                        // Decides between a stretchable nine-patch background and a plain
                        // stretched bitmap.
                        if (NinePatch.isNinePatchChunk(copy)) {
                            Logger.i(TAG, "是点九图")
                            var ninePatch: Rect?
                            try {
                                // The padding parsed from the chunk is passed to
                                // NinePatchDrawable; when parsing yields nothing or throws, an
                                // empty Rect is used so the drawable is still built with zero
                                // padding.
                                ninePatch = NinePatchChunk.parse(copy)?.padding
                                if (ninePatch == null) {
                                    ninePatch = Rect()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ninePatch = Rect()
                            }

                            // No source name is given to the drawable, the last constructor
                            // argument.
                            view.background = NinePatchDrawable(
                                resource,
                                bitmap,
                                copy,
                                ninePatch,
                                null
                            )
                        } else {
                            Logger.i(TAG, "不是点九图")
                            view.background = BitmapDrawable(context.resources, bitmap)
                        }
                        // Records which URL now backs the background; displayNinePatchImageByUrl
                        // compares against this tag to skip a repeat request for the same URL.
                        view.setTag(ViewIds.framework_view_holder_data, url)
                    }
                }
            }
        }

        /**
         * Shows a possibly nine-patch image from url as a view's background, looking in three
         * places in turn: the bitmap held by AnimPreloadManager, then a bitmap read from
         * AnimFileCache's downloaded file, then a download through AnimPreloadManager. The
         * callback gets url and the bitmap when a cached bitmap is found or after a download
         * succeeds.
         */
        @JvmStatic
        fun displayNinePatchImageByUrl(
            context: Context?,
            view: View,
            url: String,
            callback: DisplayListener?
        ) {
            // The tag set by setNinePatchImage; equal to url means this background is already
            // applied, so the call returns without a callback.
            val tag = view.getTag(ViewIds.framework_view_holder_data)
            if (tag == url) {
                Logger.i(TAG,
                    "displayNinePatchImageByUrl, tag ${tag} url ${url}"
                )
                Logger.i(TAG, "displayNinePatchImageByUrl tag equal url ,return")
                return
            }
            // First lookup: the preload manager's bitmap for this URL.
            var bitmapCache = AnimPreloadManager.getInstance().getBitmap(url)
                Logger.i(TAG,
                    "displayNinePatchImageByUrl, TemplateDownloadManager find cache, bitmapCache = $bitmapCache"
                )
            if (bitmapCache != null) {
                setNinePatchImage(context, view, bitmapCache, url)

                if (callback != null) {
                    callback.onCompleteDisplay(url, bitmapCache)
                }
            } else {
                // Second lookup: decode the already-downloaded file for this URL, with -1 passed
                // through to AnimFileCache.
                bitmapCache = AnimFileCache.getBitmapFromFile(url, -1)
                    Logger.i(TAG,
                        "displayNinePatchImageByUrl, getBitmapFromDownLoadedFile, bitmapCache = $bitmapCache"
                    )

                if (bitmapCache == null) {
                        Logger.i(TAG,
                            "displayNinePatchImageByUrl,no cache, go download"
                        )
                    // Neither cache has it, so the download is started and
                    // NinePatchDownloadListener applies the background once it completes.
                    AnimPreloadManager.getInstance().loadWithCallback(url, NinePatchDownloadListener( url, context, view, callback), -1)
                } else {
                    setNinePatchImage(context, view, bitmapCache, url)

                    if (callback != null) {
                        callback.onCompleteDisplay(url, bitmapCache)
                    }
                }
            }
        }

        /**
         * Carries the target view and the caller's callback through an AnimPreloadManager
         * download. On success it reads the bitmap back from AnimFileCache and applies it on the
         * main thread; on error it only logs, so the caller's callback is not called in that case.
         */
        class NinePatchDownloadListener(
            private val url: String,
            private val context: Context?,
            private val view: View,
            private val callback: DisplayListener?
        ) : AnimPreloadManager.PreloadCallback {
            override fun onSuccess() {
                    Logger.i(TAG,
                        "TemplateDownloadManager, downloadFile onSuccess, url = $url"
                    )
                // The download callback carries no bitmap, so the file just written is decoded
                // here; if decoding yields null, the method returns and neither the view nor the
                // callback is touched.
                val bitmap = AnimFileCache.getBitmapFromFile(url, -1)
                if (bitmap == null) {
                    return
                }
                // View changes must happen on the UI thread, and onSuccess may be called from
                // elsewhere, so the apply step is posted to the main thread.
                TaskScheduler.runOnMain {
                    applyNinePatchImage(
                        context, view, bitmap, url, callback
                    )
                }
            }

            /**
             * Only logs the code and message; the view keeps its old background and its tag is not
             * set, so a later call with the same URL tries again.
             */
            override fun onError(errorCode: Int, errorException: Exception?) {
                    Logger.i(
                        TAG, "TemplateDownloadManager, downloadFile onError, url = $url, " +
                                "errorCode = $errorCode, errorMsg = ${errorException?.message}"
                    )
            }

            private fun applyNinePatchImage(
                context: Context?,
                view: View,
                bitmap: Bitmap,
                url: String,
                callback: DisplayListener?
            ) {
                setNinePatchImage(context, view, bitmap, url)

                if (callback != null) {
                    callback.onCompleteDisplay(url, bitmap)
                }
            }
        }

        /**
         * Adapts a caller's DisplayListener to the GifDisplayListener that ImageManager takes,
         * adding logging and a debug toast when no bitmap arrives.
         */
        class DisplayUrlCallback(
            private val url: String,
            private val callback: DisplayListener?
        ) : GifDisplayListener {
            override fun onCompleteDisplay(lastUrl: String?, bitmap: Bitmap?) {
                // A null bitmap means the load produced no image; it is logged and toasted in
                // debug, then still forwarded below.
                if (bitmap == null) {
                    ToastUtil.showDebug("displayUrl error")
                    Logger.e(TAG,
                        "displayUrl, onCompleteDisplay url error $bitmap"
                    )
                } else {
                    Logger.i(
                        TAG,
                        "displayUrl, onCompleteDisplay url $bitmap"
                    )
                }
                // Forwarded for both success and failure, with the URL that ImageManager reports
                // rather than the one stored in this object.
                callback?.onCompleteDisplay(lastUrl, bitmap)
            }

            /**
             * Only logs the drawable together with the stored URL; the drawable is not applied or
             * forwarded.
             */
            override fun onGifReady(gifDrawable: FrameSequenceDrawable?) {
                val lastUrl = url
                Logger.e(TAG,
                    "onGifLoadedFailed: $gifDrawable, $lastUrl"
                )
            }
        }

        @JvmOverloads
        @JvmStatic
        fun startSvgaAnimation(
            context: Context?,
            svgaImageView: SVGAImageView?,
            assetName: String?,
            loops: Int,
            callback: DisplayListener? = EmptyDisplayCallback()
        ) {
            // Runs before the null checks, so a view already in this state returns here even when
            // assetName or context is null.
            if (svgaImageView != null && svgaImageView.m()) {
                if (svgaImageView.visibility != View.VISIBLE) {
                    svgaImageView.visibility = View.VISIBLE
                }
                return
            }
            // Fills the maps before the lookup below.
            initReplaceRes()
            if (assetName == null || context == null) {
                return
            }
            val parser = SVGAParser(context)

            // Only a non-empty URL counts as a replacement; otherwise the asset path is used.
            val remoteUrl = replaceAssetSvgaResource[assetName]
            if (remoteUrl?.isNotEmpty() == true) {
                try {
                    // Building the URL or starting the parse can throw; the catch below reports
                    // the failure through the callback.
                    parser.T(URL(remoteUrl), SvgaLoopParseListener(svgaImageView, loops, callback, remoteUrl), 0)

                } catch (e: Exception) {
                    e.printStackTrace()
                    // Failure is reported as a display with a null bitmap, the same shape the
                    // listeners use, so callers need only one completion path.
                    callback?.onCompleteDisplay(remoteUrl, null)
                }
                return
            }
            try {
                // Debug-only size check, the same as in setDynamicWebpForImageView: assets over
                // 15360 bytes trigger a debug toast recommending remote loading.
                if (SchemeConfig.debugMode) {
                    val stream = context.assets.open(assetName)
                    val outSteam = ByteArrayOutputStream()
                    val buffer = ByteArray(1024)
                    var len = 0
                    try {
                        while (stream.read(buffer).also { len = it } != -1) {
                            outSteam.write(buffer, 0, len)
                        }
                        outSteam.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    val size = outSteam.size()
                    val kb = size / 1024f
                    Logger.e(TAG,
                        "startSvgaAnimation 资源 $assetName 大小 $kb kb "
                    )
                    if (size > 15 * 1024) {
                        ToastUtil.showDebug("资源$assetName 较大,$kb kb,请动态加载")
                    }
                    stream.close()
                }
                // Parses the packaged asset by name. remoteUrl is null on this path, so the
                // callback later receives a null URL.
                parser.S(assetName, SvgaAssetParseListener( svgaImageView, loops, callback, remoteUrl))
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.showDebug("parse error $e")
                // Any failure here, including an asset that does not exist, is reported through
                // the callback with a null bitmap after a debug toast.
                callback?.onCompleteDisplay(remoteUrl, null)
            }
        }

        /**
         * @param parse 外部传入的解析器，为null时不做解析
         * @param svgaRes 在线地址或asset中的资源名称
         * @param callback
         */
        @JvmStatic
        fun parseSvga(
            parse: SVGAParser?, svgaRes: String, callback: SVGAParser.e_2
        ) {
            // Fills the maps so a bundled asset name can be redirected to its remote copy.
            initReplaceRes()
            // Full URLs are parsed as given; a failure raises a debug crash through
            // LiveCommonUtils2 and is then reported through callback.onError.
            if (svgaRes.startsWith("http") || svgaRes.startsWith("https")) {
                if (parse != null) {
                    try {
                        parse.T(URL(svgaRes), callback, 0)
                    } catch (e: Exception) {
                        LiveCommonUtils2.throwDebugCrash("parseSvgaUrl error $e")
                        callback.onError("parseSvgaUrl error")
                    }
                }
                return
            }
            // Names with a registered remote copy are parsed from that URL; all other names go to
            // the parser's z method as asset names.
            val remoteUrl = replaceAssetSvgaResource[svgaRes]
            if (remoteUrl != null && remoteUrl.isNotEmpty()) {
                if (parse != null) {
                    parse.T(URL(remoteUrl), callback, 0)
                }
            } else {
                if (parse != null) {
                    // When parse is null no branch does anything, and the callback is never
                    // called.
                    parse.z(svgaRes, callback)
                }
            }
        }

        /**
         * Listener for the asset path of startSvgaAnimation: it wraps the parsed entity in an
         * SvgaDrawable, shows it in the view with the requested loop count and calls r(), then
         * reports completion with remoteUrl and a null bitmap.
         */
        class SvgaAssetParseListener(
            private val svgaImageView: SVGAImageView?,
            private val loops: Int,
            private val callback: DisplayListener?,
            private val remoteUrl: String?
        ) : SVGAParser.e_2 {
            override fun b(videoItem: SvgaVideoEntity) {
                val drawer = SvgaDrawable(videoItem)
                if (svgaImageView != null) {
                    svgaImageView.visibility = View.VISIBLE
                    svgaImageView.setImageDrawable(drawer)
                    svgaImageView.loops = loops
                    svgaImageView.r()
                    // The success callback fires only when a view was given; with a null view the
                    // caller hears nothing on success.
                    callback?.onCompleteDisplay(remoteUrl, null)
                }
            }

            /**
             * Parse errors show a debug toast and report completion with a null bitmap, so success
             * and failure look the same to a DisplayListener.
             */
            override fun onError(errorMsg: String) {
                ToastUtil.showDebug("parse error!")
                callback?.onCompleteDisplay(remoteUrl, null)
            }
        }

        /**
         * Used for the remote-URL path of startSvgaAnimation; its body is the same as
         * SvgaAssetParseListener, including the callback firing on success only when a view was
         * given.
         */
        class SvgaLoopParseListener(
            private val svgaImageView: SVGAImageView?,
            private val loops: Int,
            private val callback: DisplayListener?,
            private val remoteUrl: String?
        ) : SVGAParser.e_2 {
            override fun b(videoItem: SvgaVideoEntity) {
                val drawer = SvgaDrawable(videoItem)
                if (svgaImageView != null) {
                    svgaImageView.visibility = View.VISIBLE
                    svgaImageView.setImageDrawable(drawer)
                    svgaImageView.loops = loops
                    svgaImageView.r()
                    callback?.onCompleteDisplay(remoteUrl, null)
                }
            }

            override fun onError(errorMsg: String) {
                ToastUtil.showDebug("parse error!")
                callback?.onCompleteDisplay(remoteUrl, null)
            }
        }

        /**
         * Default callback for startSvgaAnimation, so callers may omit one; it ignores every
         * result.
         */
        class EmptyDisplayCallback : DisplayListener {
            override fun onCompleteDisplay(lastUrl: String?, bitmap: Bitmap?) {
            }
        }

        /**
         * 仅用于内部测试使用，查看所有远端调试资源
         */
         @JvmStatic
         fun debugRemoteSvgaAnimationRes(iv: ImageView, name: TextView, finish: Runnable){
            // Debug walk over every svga replacement in key order; each entry is parsed from its
            // remote URL and played once before the next starts, and finish runs after the last.
            initReplaceRes()
            val list = mutableListOf<Pair<String, String>>()
            // A copy of the map's pairs, so the walk indexes a fixed list while it runs.
            list.addAll(replaceAssetSvgaResource.toList())
            debugDisplayWebp(0, list, iv, name, finish)
        }

        /**
         * 仅用于内部测试使用，查看所有远端调试资源
         */
        @JvmStatic
        fun debugRemoteWebpAnimationRes(iv: ImageView, name: TextView, finish: Runnable) {
            // Debug walk over every webp replacement in key order, shown two seconds after each
            // load completes; finish runs after the last entry.
            initReplaceRes()
            val list = mutableListOf<Pair<String, String>>()
            list.addAll(replaceAssetWebPResource.toList())

            debugDisplayWebp(0, list, iv, name, finish)


        }

        /**
         * Debug listener for one svga entry: on success it plays the animation once in iv and
         * attaches SvgaDebugFinishCallback, so the walk moves on when playback ends.
         */
        class SvgaDebugParseListener(
            private val key: String,
            private val iv: ImageView,
            private val index: Int,
            private val list: MutableList<Pair<String, String>>,
            private val name: TextView,
            private val finish: Runnable
        ) :
            SVGAParser.e_2 {
            override fun b(videoItem: SvgaVideoEntity) {
                Logger.d(TAG, "parser svga success key $key")
                ToastUtil.showDebug("parser svga $key success")
                val drawer = SvgaDrawable(videoItem)
                // The cast requires iv to be an SVGAImageView whenever the list holds svga keys.
                val svga = iv as SVGAImageView
                svga.visibility = View.VISIBLE
                svga.setImageDrawable(drawer)
                // A single loop makes playback end, which is what fires onFinished and advances
                // the walk.
                svga.loops = 1
                svga.setCallback(SvgaDebugFinishCallback(index, list, iv, name, finish))
                svga.r()

            }


            /**
             * Only logs and toasts; it does not schedule the next entry, so the walk stops at a
             * failed svga and finish does not run.
             */
            override fun onError(errorMsg: String) {
                Logger.d(TAG, "parser svga success error $errorMsg")
                ToastUtil.showDebug("parse $key error!")
            }
        }

        /**
         * Playback listener that advances the debug walk; only onFinished does anything.
         */
        class SvgaDebugFinishCallback(
            private val index: Int,
            private val list: MutableList<Pair<String, String>>,
            private val iv: ImageView,
            private val name: TextView,
            private val finish: Runnable
        ) :
            PlaybackListener {
            override fun onStart() {

            }


            /**
             * Moves on to the next list index once the current animation has played its single
             * loop.
             */
            override fun onFinished() {
                debugDisplayWebp(index + 1, list, iv, name, finish)
            }

            override fun onFrame(frame: Int, percentage: Double) {

            }

            override fun onStop() {

            }

        }

        /**
         * Shows list[index] and then, after it completes, calls itself with index + 1, so the
         * entries are shown strictly one after another instead of all at once.
         */
        fun debugDisplayWebp(
            index: Int,
            list: MutableList<Pair<String, String>>,
            iv: ImageView,
            name: TextView,
            finish: Runnable
        ) {

            // Past the end of the list, including an empty list at index 0, the walk ends by
            // running finish.
            if (index >= list.size) {
                finish.run()
                return
            }
            val key = list[index].first
            val url = list[index].second
            // Entries are told apart by key text: svga keys start with "svga/" and contain "svga",
            // while none of the registered webp keys do, so each goes down the matching branch.
            if (key.contains("svga")) {
                name.text = "加载svga: " + list[index].first
                val svgaParser = SVGAParser(BaseApplication.getMyApplicationContext())
                // The svga branch continues only through the listener's success path and the end
                // of playback.
                svgaParser.T(URL(url), SvgaDebugParseListener(key, iv, index, list, name, finish), 0)
            } else {
                name.text = "加载webp: " + list[index].first

                ImageManager.getInstance(BaseApplication.getMyApplicationContext())
                    .displayImageFitView(iv,
                        list[index].second,
                        0,
                        ) { _, bitmap ->
                        if (bitmap != null) {
                            ToastUtil.showDebug("display webp $key success")
                        } else {
                            ToastUtil.showDebug("加载失败 ${list[index].first}")

                        }
                        // Runs after both success and failure, so a webp that fails to load is
                        // skipped after 2000 ms instead of stopping the walk.
                        TaskScheduler.postMainDelayed(Runnable {
                            debugDisplayWebp(index + 1, list, iv, name, finish)
                        },2000)
                    }
            }

        }

    }


}
