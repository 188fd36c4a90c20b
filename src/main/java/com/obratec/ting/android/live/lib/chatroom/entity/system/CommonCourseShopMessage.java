/*
 * Parses a JSON array string into a list of immutable CourseButtonBean entries, each an int type
 * and a show flag; TYPE_SHOP = 1 names one type value. parse is the only code that fills the list.
 * The bean constructor is private and is reachable only from this outer class.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用于解析直播间课程类型中的运营位类型，其中存在两种运营位
 * 商城或者挂件（商品挂件，我的学习等跳转按钮），该类用于解析其中
 * 配置按钮是否展示
 */
public class CommonCourseShopMessage {


    /**
     * 商品类型
     * 该推广位对应按钮的类型
     */
    public static final int TYPE_SHOP = 1;

    /**
     * Null until parse has read a JSON array; nothing reassigns it after that.
     */
    private List<CourseButtonBean> mCourseButtonBeans;

    /**
     * 直播间相关按钮展示数据结构
     */
    public static class CourseButtonBean {

        /**
         * 该推广位对应按钮的类型
         */
        private final int type;

        /**
         * 是否展示该按钮
         */
        private final boolean isShow;

        public int getType() {
            return type;
        }

        public boolean isShow() {
            return isShow;
        }

        private CourseButtonBean(int type, boolean isShow) {
            this.type = type;
            this.isShow = isShow;
        }
    }

    /**
     * 将该 json 消息进行转化，获取对应商品按钮展示数据
     */
    public static CommonCourseShopMessage parse(String data) {
        CommonCourseShopMessage msg = new CommonCourseShopMessage();
        try {
            // A null string or a string that is not an array throws before the list is created, so
            // getCourseButtonBeans then returns null.
            JSONArray jsonArray = new JSONArray(data);
            int length = jsonArray.length();
            msg.mCourseButtonBeans = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getInt and getBoolean throw on a missing or wrongly typed key. The loop stops
                // there and beans already added stay: for example, a bad third element leaves two
                // beans.
                CourseButtonBean buttonBean = new CourseButtonBean(jsonObject.getInt("type"),
                        jsonObject.getBoolean("isShow"));
                msg.mCourseButtonBeans.add(buttonBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * 获取课程的按钮信息
     */
    public List<CourseButtonBean> getCourseButtonBeans() {
        // Returns the list parse built, which is null if the input was not an array.
        return mCourseButtonBeans;
    }
}
