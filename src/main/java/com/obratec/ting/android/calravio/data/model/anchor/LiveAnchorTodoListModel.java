/*
 * Plain holder for one anchor to-do entry: text, url and redPoint.
 */
package com.obratec.ting.android.calravio.data.model.anchor;

public class LiveAnchorTodoListModel {
    public String text;
    public String url;
    public int redPoint; //小红点
}
