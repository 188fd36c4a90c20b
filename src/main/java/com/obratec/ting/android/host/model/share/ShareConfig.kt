/*
 * Carries the settings for one share action as sixteen nullable strings: title, description, link,
 * image and data URLs, channel, source identifiers, template and tracking fields. Values are set
 * through the nested Builder's chained setters and copied field by field into a new ShareConfig
 * when build() runs. After that the instance exposes them only through getters, because every
 * field is private and has no setter. A ShareConfig made with the no-argument constructor, or from
 * a null builder, keeps its initial values: empty strings for most fields, and null for
 * shareTemplate, srcCode and the three ubt fields.
 */
package com.obratec.ting.android.host.model.share

class ShareConfig {
    /**
     * Most fields start as empty strings, but a builder setter can still store null in any of
     * them, so callers of the getters must handle both null and empty.
     */
    private var channel: String? = ""
    private var dataUrl: String? = ""
    private var desc: String? = ""
    private var imgUrl: String? = ""
    private var link: String? = ""
    private var shareTemplate: String? = null
    private var srcId: String? = ""
    private var srcType: String? = ""
    private var subType: String? = ""
    private var title: String? = ""
    private var type: String? = ""
    private var ubtContentId: String? = null
    private var ubtContentType: String? = null
    private var ubtCurrPage: String? = null
    private var shareWay: String? = ""
    private var srcCode: String? = null

    /**
     * Leaves every field at its declared initial value; the builder constructor runs this first,
     * so those initial values stay in place when the builder is null.
     */
    constructor()

    /**
     * Copies the builder's current values by reference, so reassigning a builder property
     * afterwards does not change this instance.
     */
    constructor(builder: Builder?) : this() {
        if (builder != null) {
            this.title = builder.title
            this.desc = builder.desc
            this.link = builder.link
            this.imgUrl = builder.imgUrl
            this.type = builder.type
            this.dataUrl = builder.dataUrl
            this.channel = builder.channel
            this.srcId = builder.srcId
            this.srcType = builder.srcType
            this.subType = builder.subType
            this.shareWay = builder.shareWay
            this.shareTemplate = builder.shareTemplate
            this.ubtContentType = builder.ubtContentType
            this.ubtContentId = builder.ubtContentId
            this.ubtCurrPage = builder.ubtCurrPage
            this.srcCode = builder.srcCode
        }
    }

    /**
     * Each getter returns the stored value unchanged, which may be null or empty depending on what
     * the builder received.
     */
    fun getChannel(): String? {
        return this.channel
    }

    fun getDataUrl(): String? {
        return this.dataUrl
    }

    fun getDesc(): String? {
        return this.desc
    }

    fun getImgUrl(): String? {
        return this.imgUrl
    }

    fun getLink(): String? {
        return this.link
    }

    fun getShareTemplate(): String? {
        return this.shareTemplate
    }

    fun getShareWay(): String? {
        return this.shareWay
    }

    fun getSrcCode(): String? {
        return this.srcCode
    }

    fun getSrcId(): String? {
        return this.srcId
    }

    fun getSrcType(): String? {
        return this.srcType
    }

    fun getSubType(): String? {
        return this.subType
    }

    fun getTitle(): String? {
        return this.title
    }

    fun getType(): String? {
        return this.type
    }

    fun getUbtContentId(): String? {
        return this.ubtContentId
    }

    fun getUbtContentType(): String? {
        return this.ubtContentType
    }

    fun getUbtCurrPage(): String? {
        return this.ubtCurrPage
    }

    /**
     * Collects share settings before a ShareConfig is made; each property can be read from outside
     * but set only through its same-named method.
     */
    class Builder {
        /**
         * These initial values match ShareConfig's own field defaults, so an untouched builder
         * produces the same result as the no-argument constructor.
         */
        var shareTemplate: String? = null
            private set
        var srcCode: String? = null
            private set
        var ubtContentId: String? = null
            private set
        var ubtContentType: String? = null
            private set
        var ubtCurrPage: String? = null
            private set
        var channel: String? = ""
            private set
        var dataUrl: String? = ""
            private set
        var desc: String? = ""
            private set
        var imgUrl: String? = ""
            private set
        var link: String? = ""
            private set
        var srcId: String? = ""
            private set
        var srcType: String? = ""
            private set
        var subType: String? = ""
            private set
        var title: String? = ""
            private set
        var type: String? = ""
            private set
        var shareWay: String? = ""
            private set

        /**
         * Each setter stores its argument as given, null included, and returns this same builder
         * so calls can be chained in any order; if a setter is called twice, the last value wins.
         */
        fun channel(channel: String?): Builder {
            this.channel = channel
            return this
        }

        fun dataUrl(dataUrl: String?): Builder {
            this.dataUrl = dataUrl
            return this
        }

        fun desc(desc: String?): Builder {
            this.desc = desc
            return this
        }

        fun imgUrl(imgUrl: String?): Builder {
            this.imgUrl = imgUrl
            return this
        }

        fun link(link: String?): Builder {
            this.link = link
            return this
        }

        fun shareTemplate(shareTemplate: String?): Builder {
            this.shareTemplate = shareTemplate
            return this
        }

        fun shareWay(shareWay: String?): Builder {
            this.shareWay = shareWay
            return this
        }

        /**
         * 来源code
         */
        fun srcCode(srcCode: String?): Builder {
            this.srcCode = srcCode
            return this
        }

        fun srcId(srcId: String?): Builder {
            this.srcId = srcId
            return this
        }

        fun srcType(srcType: String?): Builder {
            this.srcType = srcType
            return this
        }

        fun subType(subType: String?): Builder {
            this.subType = subType
            return this
        }

        /**
         * 标题
         */
        fun title(title: String?): Builder {
            this.title = title
            return this
        }

        /**
         * type 表示分享类型
         */
        fun type(type: String?): Builder {
            this.type = type
            return this
        }

        fun ubtContentId(ubtContentId: String?): Builder {
            this.ubtContentId = ubtContentId
            return this
        }

        fun ubtContentType(ubtContentType: String?): Builder {
            this.ubtContentType = ubtContentType
            return this
        }

        fun ubtCurrPage(ubtCurrPage: String?): Builder {
            this.ubtCurrPage = ubtCurrPage
            return this
        }

        /**
         * Can be called more than once; each call returns a separate ShareConfig holding the
         * builder's values at that moment.
         */
        fun build(): ShareConfig {
            return ShareConfig(this)
        }
    }
}
