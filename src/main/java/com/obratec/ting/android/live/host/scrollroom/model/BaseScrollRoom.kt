/*
 * Holds the data of one room in the scroll feed, together with presenter hooks that do nothing by
 * default and are reached by page-change events. A room is built either bare or with a fragment.
 * It is then given a pager and an adapter through the attach methods, which can be chained.
 * onPageChanged stores the position that subclasses read as currentPosition. The fragment, pager
 * and adapter are transient fields, so Java serialization skips them, while the plain data fields
 * are serialized.
 */
package com.obratec.ting.android.live.host.scrollroom.model

import app.config3.SchemeConfig
import com.obratec.ting.android.live.host.scrollroom.model.feed.FeedOnlineUser
import android.content.Context
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.view.viewpager.LiveScrollViewPager
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord
import pager.RecyclingPagerAdapter

/**
 * Shared fields for one room in the scroll feed. Strings default to "", so reading them gives no
 * null, except for the rec and strategy trace fields.
 *
 * Default no-op presenter; subclasses override only the hooks they need. The attach methods return
 * this so calls can be chained.
 */
open class BaseScrollRoom() : ScrollRoomPresenter {
    /**
     * Set only by the fragment constructor. With the no-arg constructor it stays unset, and
     * reading it throws UninitializedPropertyAccessException. The private setter stops other
     * classes from replacing it.
     */
    @Transient lateinit var fragment: BaseFragment2
        private set

    constructor(fragment: BaseFragment2) : this() {
        this.fragment = fragment
    }

    var anchorAvatar: String = ""

    /**
     * 本房间的liveId.
     */
    @JvmField
    var liveId: Long = 0

    @JvmField
    var roomId: Long = 0

    @JvmField
    var playUrl: String = ""

    /**
     * 是否为横屏
     */
    @JvmField
    var horizontalFlag: Boolean = true

    @JvmField
    var cover: String = ""

    @JvmField
    var ubtTraceId: String = ""

    /**
     * 主播名称
     */
    @JvmField
    var anchorName: String = ""

    /**
     * 标题
     */
    @JvmField
    var title: String = ""

    var iting: String = ""

    /**
     * 标签小图标
     */
    var labelIcon: String = ""

    /**
     * 标签文字（范围）
     */
    var labelName: String = ""

    /**
     * 分类标签
     */
    var categoryName: String = ""

    /**
     * 标签类型
     */
    var labelType = 0

    /**
     * 标签颜色
     */
    var labelColorLeft: String = ""

    /**
     * 标签颜色
     */
    var labelColorRight: String = ""

    /**
     * 关系描述
     */
    var relationDesc: String = ""

    /**
     * 房主Uid
     */
    var uid: Long = 0

    /**
     * 业务类型
     */
    @JvmField
    var bizType: Int = 0

    /**
     * 直播间与用户的关系
     */
    var relation: Int = 0

    /**
     * 房间在线用户列表
     */
    var onlineUsers: MutableList<FeedOnlineUser> = mutableListOf()

    /**
     * 房间模式
     */
    var roomMode: Int = 0

    /**
     * 动态相关信息，数据上报用到的
     */
    @JvmField
    var recSrc: String? = null

    @JvmField
    var recTrack: String? = null

    @JvmField
    var recContent: String? = null

    @JvmField
    var strategySrc: String? = null

    @JvmField
    var strategyTrack: String? = null

    /**
     * Prints every data field only when SchemeConfig.debugMode is on; otherwise it falls back to
     * the default identity string. The rec and strategy trace fields are left out here, and uid is
     * printed under the label anchorUid.
     */
    override fun toString(): String {
        if (!SchemeConfig.debugMode) {
            return super.toString()
        }
        return "BaseScrollRoom(\n" +
                "anchorAvatar='$anchorAvatar', \n" +
                "liveId=$liveId, \n" +
                "roomId=$roomId, \n" +
                "playUrl='$playUrl', \n" +
                "horizontalFlag=$horizontalFlag, \n" +
                "cover='$cover', \n" +
                "ubtTraceId='$ubtTraceId', \n" +
                "anchorName='$anchorName'," +
                "\n title='$title', \n" +
                "iting='$iting'," +
                "\n labelIcon='$labelIcon'," +
                "\n labelName='$labelName', \n" +
                "categoryName='$categoryName', \n" +
                "labelType=$labelType, \n" +
                "labelColorLeft='$labelColorLeft'," +
                "\n labelColorRight='$labelColorRight'," +
                "\n relationDesc='$relationDesc', \n" +
                "anchorUid=$uid," +
                "\n bizType=$bizType, \n" +
                "relation=$relation,\n" +
                " onlineUsers=$onlineUsers, \n" +
                "roomMode=$roomMode" +
                ") \n"
    }

    /**
     * Written only by onPageChanged in this class, so a subclass that overrides onPageChanged must
     * call super to keep it current. It stays 0 until the first page change.
     */
    @JvmField
    protected var currentPosition = 0

    // 设置左右滑动的viewpager
    @Transient private var scrollViewPager: LiveScrollViewPager? = null

    // 适配滑动的viewpager
    @JvmField
    @Transient protected var slideRoomAdapter: RecyclingPagerAdapter? = null

    /**
     * Stores the pager, which may be null, and returns this so the adapter can be attached in the
     * same chain. A later call replaces the earlier reference.
     */
    open fun attachScrollViewPager(liveScrollViewPager: LiveScrollViewPager?): BaseScrollRoom {
        this.scrollViewPager = liveScrollViewPager
        return this
    }
    /**
     * Stays null until attachScrollViewPager is given a non-null pager, so subclasses must handle
     * null.
     */
    protected val viewPager: LiveScrollViewPager?
        get() = scrollViewPager

    /**
     * Read from BaseApplication on every access rather than from fragment, so it works for rooms
     * built without a fragment.
     */
    protected val context: Context
        get() = BaseApplication.getMyApplicationContext()

    open fun attachSlideRoomAdapter(slideRoomAdapter: RecyclingPagerAdapter?): BaseScrollRoom {
        this.slideRoomAdapter = slideRoomAdapter
        return this
    }

    /**
     * The base room never reports a lock; subclasses override this to return true.
     */
    override fun isScrollLocked(): Boolean {
        return false
    }

    override fun onPageChanged(
        position: Int,
        currentRecord: RecommendLiveRecord?,
        nextRecord: RecommendLiveRecord?,
    ) {
        this.currentPosition = position

    }

    /**
     * Declared here without override, so it is not part of ScrollRoomPresenter. The base ignores
     * the scroll position.
     */
    open fun onPageScrolled(
        position: Int,
        isFirstScroll: Boolean,
        currentRecord: RecommendLiveRecord?,
        nextRecord: RecommendLiveRecord?,
    ) {
    }

    open fun onRoomDetailLoaded(roomDetail: BaseRoomDetail?) {}
    /**
     * Does nothing, so the attached pager and adapter stay referenced after destroy unless a
     * subclass clears them.
     */
    override fun destroy() {
    }
}
