/*
 * Maps template id strings to resource models that carry an id, a type, a background image path
 * and a name, and exposes them through ITemplateDetail. TemplateType lists the known template
 * codes as strings. Two of them are deprecated, and their comments match the 10006 and 10007
 * entries. ResourceModel backs only the image path and name parts of the interface: the mp4 path
 * and md5 getters always return null, and their setters ignore their argument.
 */
package com.obratec.ting.android.live.hall.entity;

import androidx.annotation.NonNull;

import com.obratec.ting.android.live.common.lib.model.ITemplateDetail;

import java.util.HashMap;
import java.util.Map;

public class EntResourceMap {

    public interface TemplateType {
        String TYPE_SEAT_HAT = "10008";//盔帽
        String TYPE_GOLD_SEAT_ON_MIC = "10002";//金币座位上麦
        String TYPE_SEAT_DECORATE = "10005";//座位装扮
        String TYPE_PRESIDE_SEAT_DECORATE = "10004";//主持人装扮
        String TYPE_GOLD_SEAT_DECORATE_HAS_PEOPLE_NEW = "10007";//有人的金币座位装扮
        String TYPE_GOLD_SEAT_DECORATE_EMPTY_NEW = "10006";//无人的金币座位装扮
        @Deprecated
        String TYPE_GOLD_SEAT_DECORATE_HAS_PEOPLE = "10003";//有人的金币座位装扮
        @Deprecated
        String TYPE_GOLD_SEAT_DECORATE_EMPTY = "10001";//无人的金币座位装扮
    }

    /**
     * The map is public and mutable, so callers fill it directly, and it can even be set to null.
     */
    public Map<String, ResourceModel> mIdTemplateMap = new HashMap<>();

    public ResourceModel getTemplateById(String id) {
        // Returns null in two cases: when the map field has been set to null and when the id is
        // absent.
        return mIdTemplateMap == null ? null : mIdTemplateMap.get(id);
    }

    public static class ResourceModel implements ITemplateDetail {
        private int id;
        private int type;
        private String bgImageUrl;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String getBgImagePath() {
            return bgImageUrl;
        }

        @Override
        public void setBgImagePath(String bgImagePath) {
            this.bgImageUrl = bgImagePath;
        }

        @Override
        public String getMp4Path() {
            return null;
        }

        @Override
        public void setMp4Path(String mp4Path) {

        }

        @Override
        public String getMp4Md5() {
            return null;
        }

        @Override
        public void setMp4Md5(String mp4Md5) {

        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @NonNull
        @Override
        public String toString() {
            return "ResourceModel{" +
                    "bgImageUrl='" + bgImageUrl + '\'' +
                    ", id=" + id +
                    ", name='" + name + '\'' +
                    ", type=" + type +
                    '}';
        }
    }
}
