/*
 * Plain data holder for one page of received-gift records: the page id, page size, total count and
 * the record list, each with a getter and setter. Nothing here checks or derives values. Numbers
 * stay 0, and the list and strings stay null, until they are set. getRecords and setRecords pass
 * the list reference through unchanged, so a caller that modifies the returned list changes this
 * object's contents.
 */
package com.obratec.ting.android.calravio.data.model.gift;

import java.util.List;

@SuppressWarnings("unused")
public class ReceiveGiftRecordList {

    private int pageId;
    private int pageSize;
    /**
     * May be null when no records were set, so check it before iterating rather than relying on
     * totalSize.
     */
    private List<ReceiveGiftRecordItem> records;
    /**
     * Stored separately from records, so it need not equal records.size() and isn't recomputed
     * when the list changes.
     */
    private int totalSize;

    public int getPageId() {
        return pageId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<ReceiveGiftRecordItem> getRecords() {
        return records;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecords(List<ReceiveGiftRecordItem> records) {
        this.records = records;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * One gift entry, covering who paid, which gift, how many and when. Like the outer class, it
     * only stores the values it is given.
     */
    public static class ReceiveGiftRecordItem {

        private String giftCoverPath;
        private int giftId;
        private String giftName;
        private String giftPicture;
        private String payerCoverPath;
        private long payerId;
        private String payerNickName;
        private int quantity;
        /**
         * Kept as the raw string it was set with; no date parsing happens here.
         */
        private String sendGiftTime;
        private int totalEggs;

        public String getGiftCoverPath() {
            return giftCoverPath;
        }

        public int getGiftId() {
            return giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftPicture() {
            return giftPicture;
        }

        public String getPayerCoverPath() {
            return payerCoverPath;
        }

        public long getPayerId() {
            return payerId;
        }

        public String getPayerNickName() {
            return payerNickName;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getSendGiftTime() {
            return sendGiftTime;
        }

        public int getTotalEggs() {
            return totalEggs;
        }

        public void setGiftCoverPath(String giftCoverPath) {
            this.giftCoverPath = giftCoverPath;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftPicture(String giftPicture) {
            this.giftPicture = giftPicture;
        }

        public void setPayerCoverPath(String payerCoverPath) {
            this.payerCoverPath = payerCoverPath;
        }

        public void setPayerId(long payerId) {
            this.payerId = payerId;
        }

        public void setPayerNickName(String payerNickName) {
            this.payerNickName = payerNickName;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setSendGiftTime(String sendGiftTime) {
            this.sendGiftTime = sendGiftTime;
        }

        public void setTotalEggs(int totalEggs) {
            this.totalEggs = totalEggs;
        }
    }
}
