/*
 * Holds the texts of a share prompt, namely titles, subtitles, button labels, a link and a uid, as
 * public String fields that stay null until assigned; nothing here checks or combines them.
 */
package com.obratec.ting.android.host.model.share;

/**
 * 链接拉取口令
 */
public class SharePassWordModel {

    /**
     * hintTitle : 复制链接进入详情
     * btnTitle : 复制
     * title : 转发到微信群，点击直接播放该声音
     *
     * subTitle：分号前面是前缀，后面：将这段文字反扣给TA哦，点击链接直接进入我的空间
     * btnHintTitle：去登录，btnLoginTitle：登陆并画上两颗小美心吧
     */

    public String hintTitle;
    public String hintSubTitle;
    public String btnTitle;
    public String link;
    public String title;
    public String subTitle;

    public String btnHintTitle;
    public String btnLoginTitle;

    public String uid;
}
