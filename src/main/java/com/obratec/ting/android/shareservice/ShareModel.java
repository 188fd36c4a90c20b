/*
 * Serializable carrier for the data one share needs: title, text and content strings, a link URL,
 * image and thumbnail bytes, a lifecycle listener, flags, a share type and a timestamp. Setters
 * store values as given with no checks. Arrays and objects are kept by reference, so later changes
 * by the caller show through. Destination-specific subclasses add their own fields: WBShareModel
 * adds text, an image URL and an auto-share flag; QQShareModel adds a type fixed at construction
 * and a Bundle of extras; WXShareModel adds type, scene, title, description, thumbnail, URL, text
 * and image URL.
 */
package com.obratec.ting.android.shareservice;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.obratec.ting.android.shareservice.base.ISDKShareLifeCycleListener;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享框架统一的需要分享数据的Model
 */
public class ShareModel implements Serializable {

    private long timestamp;                       //时间戳
    private byte[] imageData;                     //要分享的图片
    private String title;                         //要分享内容的标题
    private String text;                         //文字的内容
    private String content;                      //文字的内容
    private String url;                           //要以链接形式分享的内容
    private ISDKShareLifeCycleListener lifeCycleListener;  //分享生命周期回调
    private byte[] thumbnail;                     //缩略图
    /**
     * Starts at 0 and changes only through setFlags.
     */
    private int flags = 0;        //标志位
    /**
     * Stays 0 until set; WXShareModel sets it from its constructor.
     */
    private int shareType;      // 分享的方式
    public String getText() {
        return text;
    }

    public String getContent() {
        return content;
    }

    public ISDKShareLifeCycleListener getLifeCycleListener() {
        return lifeCycleListener;
    }

    public int getShareType() {
        return shareType;
    }

    public String getTitle() {
        return title;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public String getUrl() {
        return url;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLifeCycleListener(ISDKShareLifeCycleListener lifeCycleListener) {
        this.lifeCycleListener = lifeCycleListener;
    }

    public void setThumbnail(byte[] thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Keeps the caller's array, not a copy.
     */
    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    /**
     * URL链接
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public static class WBShareModel extends ShareModel implements Serializable {

        private String wbText;                        //微博的文字描述
        private String wbImageUrl;                    //微博的网络图片
        /**
         * Defaults to true, so auto share stays on unless setWbAutoShare(false) is called.
         */
        private boolean wbAutoShare = true;           //是否自动分享
        /**
         * 设置微博的文字描述
         *
         * @param wbText 微博的文字描述
         */
        public void setWbText(String wbText) {
            this.wbText = wbText;
        }

        /**
         * 设置微博分享的网络图片
         *
         * @param wbImageUrl 网络图片地址
         */
        public void setWbImageUrl(String wbImageUrl) {
            this.wbImageUrl = wbImageUrl;
        }

        /**
         * 设置是否自动分享
         *
         * @param wbAutoShare 是否自动分享
         */
        public void setWbAutoShare(boolean wbAutoShare) {
            this.wbAutoShare = wbAutoShare;
        }

        /**
         * Source-retained annotation with no members: the compiler drops it, so it appears neither
         * in class files nor to reflection.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface WBShareContentTypes {
        }

    }

    /**
     * Its only constructor takes qqType, and there is no setter for it, so each instance gets its
     * type up front and keeps it.
     */
    public static class QQShareModel extends ShareModel {
        @Retention(RetentionPolicy.SOURCE)
        public @interface QQShareContentTypes {
        }

        private int qqType;
        /**
         * Null until setQqExtras is called.
         */
        private Bundle qqExtras;

        /**
         * 构造QQ分享类型
         *
         * @param qqType QQ分享类型
         */
        public QQShareModel(int qqType) {
            this.qqType = qqType;
        }
        public Bundle getQqExtras() {
            return qqExtras;
        }

        public int getQqType() {
            return qqType;
        }

        /**
         * 设置额外参数
         *
         * @param extras 额外参数
         */
        public void setQqExtras(Bundle extras) {
            this.qqExtras = extras;
        }

    }

    /**
     * Its only constructor requires both wxType and the inherited share type.
     */
    public static class WXShareModel extends ShareModel {
        @Retention(RetentionPolicy.SOURCE)
        public @interface WXShareContentTypes {
        }
        private int wxType;//分享类型

        private String wxTitle;//分享标题
        private String wxDesc;//分享描述
        /**
         * A Bitmap held by reference, separate from the inherited thumbnail byte array.
         */
        private Bitmap wxThumbnail;
        /**
         * Stays 0 until setWxScene is called.
         */
        private int wxScene = 0;
        private String wxUrl;//分享连接
        private String wxText;
        private String wxImageUrl;

        /**
         * 构造微信分享的model
         *
         * @param wxType    分享类型
         * @param shareType 分享的方式
         */
        public WXShareModel(int wxType, int shareType) {
            // Passes shareType on through setShareType, so getShareType returns it; e.g. new
            // WXShareModel(1, 2) gives getWxType() 1 and getShareType() 2.
            this.wxType = wxType;
            setShareType(shareType);
        }

        public void setWxThumbnail(Bitmap thumbnail) {
            this.wxThumbnail = thumbnail;
        }

        /**
         * 微信分享的场景
         *
         * @param scene 场景
         */
        public void setWxScene(int scene) {
            this.wxScene = scene;
        }

        /**
         * 微信文本分享的文本内容
         *
         * @param wxText 微信分享的文本内容
         */
        public void setWxText(String wxText) {
            this.wxText = wxText;
        }

        public void setWxImageUrl(String wxImageUrl) {
            this.wxImageUrl = wxImageUrl;
        }

        public void setWxDesc(String wxDesc) {
            this.wxDesc = wxDesc;
        }

        public void setWxUrl(String wxUrl) {
            this.wxUrl = wxUrl;
        }
        public String getWxTitle() {
            return wxTitle;
        }

        public int getWxType() {
            return wxType;
        }

        public Bitmap getWxThumbnail() {
            return wxThumbnail;
        }

        public int getWxScene() {
            return wxScene;
        }

        public String getWxText() {
            return wxText;
        }

        public String getWxImageUrl() {
            return wxImageUrl;
        }

        public String getWxDesc() {
            return wxDesc;
        }

        public String getWxUrl() {
            return wxUrl;
        }

        /**
         * 设置微信分享标题
         *
         * @param wxTitle 标题
         */
        public void setWxTitle(String wxTitle) {
            this.wxTitle = wxTitle;
        }
    }

}
