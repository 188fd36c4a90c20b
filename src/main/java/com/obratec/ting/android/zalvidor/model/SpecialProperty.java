/*
 * Plain holder for the fields of one tracked interaction: page names, positions, drag values, stay
 * time, item counts and an extra map. Its one method builds a copy that carries over most fields.
 */
package com.obratec.ting.android.zalvidor.model;

import java.util.Map;

public class SpecialProperty
{
    public String cateGoryName;
    public String contentDescription;
    /**
     * Starts as the literal "currPage" rather than null, so a new instance already has a page
     * value before any caller sets one.
     */
    public String currPage = "currPage";
    public String dimension;
    public String direction;
    public String dragStartValue;
    public String dragStopValue;
    public String exploreType = "";
    public String heatMapIndex;
    public String index;
    public String lastPage;
    public String lowerRightPosition;
    public String pageShowNum;//页面展示时，的item数量
    public String pageStayTime;//页面停留时间
    public String position;
    public String prePage;
    public String srcModule;//来源页面模块标识
    public Map<String, String> subText;//额外的扩展信息
    public String switchButton;
    public String text;
    public String topLeftPosition;
    public String vpIndex;

    /**
     * Copies each listed field as it is, including null or empty values, so nothing is filtered
     * despite the name. vpIndex is set to null, and heatMapIndex is never assigned, so both are
     * null on the copy.
     */
    public SpecialProperty copyNotEmptyValue() {
        SpecialProperty copyValue = new SpecialProperty();
        copyValue.vpIndex = null;
        copyValue.text = this.text;
        copyValue.contentDescription = this.contentDescription;
        copyValue.position = this.position;
        copyValue.index = this.index;
        copyValue.cateGoryName = this.cateGoryName;
        copyValue.currPage = this.currPage;
        copyValue.prePage = this.prePage;
        copyValue.lastPage = this.lastPage;
        copyValue.switchButton = this.switchButton;
        copyValue.dragStartValue = this.dragStartValue;
        copyValue.dragStopValue = this.dragStopValue;
        copyValue.srcModule = this.srcModule;
        copyValue.pageStayTime = this.pageStayTime;
        copyValue.pageShowNum = this.pageShowNum;
        copyValue.exploreType = this.exploreType;
        // Only the map reference is copied, so putting or removing entries through the copy also
        // changes this instance's subText.
        copyValue.subText = this.subText;
        copyValue.topLeftPosition = this.topLeftPosition;
        copyValue.lowerRightPosition = this.lowerRightPosition;
        copyValue.dimension = this.dimension;
        copyValue.direction = this.direction;
        return copyValue;
    }
}
