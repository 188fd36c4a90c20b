package com.obratec.ting.android.live.common.lib.entity;

/**
 * The same fields as LiveCommonEnumsModel.LiveNobleGradeModel, but id is an int.
 */
public class LiveNobleGradeModel {
    public int id;//nobleType //贵族等级
    public String name;// nobleName //贵族名称
    public String detail;//贵族描述
    public String iconUrl;// nobleIcon  //贵族图标
}
