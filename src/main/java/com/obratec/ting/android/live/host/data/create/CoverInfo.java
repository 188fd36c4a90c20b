/*
 * Parses a cover-photo response in which the ret and data fields decide whether anything is read.
 * On success it copies the photo count, tips and H5 link from data and builds a SelectedPhoto from
 * its nested object. The fields can then be read through getters, and all except selectedPhoto can
 * be changed through setters.
 */
package com.obratec.ting.android.live.host.data.create;

import org.json.JSONObject;

public class CoverInfo {
    private int commonPhotoNum;
    private String photoHomeH5Url;
    private String photoTips;
    private SelectedPhoto selectedPhoto;

    /**
     * Any exception while parsing the text, including invalid JSON, is caught; jsonObject stays
     * null and every field keeps its default.
     */
    public CoverInfo(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing ret reads as 0 and passes. Any other value, such as 1 or -1, returns early
        // with all fields at their defaults and selectedPhoto null.
        if (jsonObject == null || jsonObject.optInt("ret") != 0) {
            return;
        }
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            return;
        }
        // Absent keys give 0 for the count and an empty string for the texts, not null.
        commonPhotoNum = data.optInt("commonPhotoNum");
        photoTips = data.optString("photoTips");
        photoHomeH5Url = data.optString("photoHomeH5Url");
        // SelectedPhoto is built even when the nested object is absent, so getSelectedPhoto is
        // non-null whenever data existed.
        selectedPhoto = new SelectedPhoto(data.optJSONObject("selectedPhoto"));

    }

    public static class SelectedPhoto {
        private int coverType;
        private String coverUrl;
        private int photoId;
        private int qualityLevel;
        private String qualityLevelTips;

        /**
         * A null argument leaves coverType, photoId and qualityLevel at 0 and both strings null.
         */
        public SelectedPhoto(JSONObject selectedPhoto) {
            if (selectedPhoto != null) {
                coverType = selectedPhoto.optInt("coverType");
                coverUrl = selectedPhoto.optString("coverUrl");
                photoId = selectedPhoto.optInt("photoId");
                qualityLevel = selectedPhoto.optInt("qualityLevel");
                qualityLevelTips = selectedPhoto.optString("qualityLevelTips");
            }
        }

        public int getCoverType() {
            return coverType;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public int getPhotoId() {
            return photoId;
        }

        public int getQualityLevel() {
            return qualityLevel;
        }

        public String getQualityLevelTips() {
            return qualityLevelTips;
        }

        public void setCoverType(int coverType) {
            this.coverType = coverType;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setPhotoId(int photoId) {
            this.photoId = photoId;
        }

        public void setQualityLevel(int qualityLevel) {
            this.qualityLevel = qualityLevel;
        }

        public void setQualityLevelTips(String qualityLevelTips) {
            this.qualityLevelTips = qualityLevelTips;
        }
    }

    public int getCommonPhotoNum() {
        return commonPhotoNum;
    }

    public String getPhotoHomeH5Url() {
        return photoHomeH5Url;
    }

    public String getPhotoTips() {
        return photoTips;
    }

    /**
     * Null only when the constructor returned early; there is no setter for this field.
     */
    public SelectedPhoto getSelectedPhoto() {
        return selectedPhoto;
    }

    public void setCommonPhotoNum(int commonPhotoNum) {
        this.commonPhotoNum = commonPhotoNum;
    }

    public void setPhotoHomeH5Url(String photoHomeH5Url) {
        this.photoHomeH5Url = photoHomeH5Url;
    }

    public void setPhotoTips(String photoTips) {
        this.photoTips = photoTips;
    }

}
