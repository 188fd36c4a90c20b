/*
 * Lists int codes 1 through 8 for changes to goods info; the IntDef names all of them, and
 * retention is SOURCE only.
 */
package com.obratec.ting.android.live.lib.chatroom.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({IGoodsInfoChangedConstant.ADD,
        IGoodsInfoChangedConstant.DELETE,
        IGoodsInfoChangedConstant.EXPLAIN,
        IGoodsInfoChangedConstant.UNEXPLAIN,
        IGoodsInfoChangedConstant.GONE,
        IGoodsInfoChangedConstant.SETHOT,
        IGoodsInfoChangedConstant.CANCELHOT,
        IGoodsInfoChangedConstant.SUPPLEMENT})
@Retention(RetentionPolicy.SOURCE)
public @interface IGoodsInfoChangedConstant {

    //添加
    int ADD = 1;
    //删除
    int DELETE = 2;
    //开始讲解
    int EXPLAIN = 3;
    //停止讲解
    int UNEXPLAIN = 4;
    //隐藏转动图标
    int GONE = 5;
    //设置头图
    int SETHOT = 6;
    //取消头图
    int CANCELHOT = 7;
    // Highest code; a new action must be added both here and in the IntDef list, or lint rejects
    // it.
    int SUPPLEMENT = 8;
}
