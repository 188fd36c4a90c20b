package com.obratec.ting.android.host.model.image;

import java.util.List;

/**
 * One album (bucket) of the device gallery: its name, its pictures, how many there are and when
 * the newest one changed.
 */
public class ImgBucket {

    private String bucketName;
    private List<ImgItem> imageList;
    private int count;
    private long updatedTime;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public List<ImgItem> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImgItem> imageList) {
        this.imageList = imageList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }
}
