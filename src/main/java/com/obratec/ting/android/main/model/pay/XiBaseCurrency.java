/*
 * Package-private abstract Serializable base for purchasable currency items. Each field is bound
 * by SerializedName to the JSON key of the same name. Every field is private except
 * virtualRechargeAmount, which is protected so subclasses can derive values from it directly.
 * Numeric fields left unset stay 0.
 */
package com.obratec.ting.android.main.model.pay;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
abstract class XiBaseCurrency implements Serializable {
    @SerializedName("price")
    private double price ;
    @SerializedName("templateId")
    private long templateId ;
    @SerializedName("categoryId")
    private long categoryId ;
    @SerializedName("itemId")
    private long itemId ;
    @SerializedName("virtualGiftAmount")
    private double virtualGiftAmount ;
    /**
     * Protected so that XiDiamond can compute its derived amounts without going through the
     * getter.
     */
    @SerializedName("virtualRechargeAmount")
    protected double virtualRechargeAmount;

    /**
     * An explicit no-argument constructor lets subclasses and deserializers create empty
     * instances.
     */
    public XiBaseCurrency() {
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getItemId() {
        return itemId;
    }

    public double getPrice() {
        return price;
    }

    public long getTemplateId() {
        return templateId;
    }

    public double getVirtualGiftAmount() {
        return virtualGiftAmount;
    }

    public double getVirtualRechargeAmount() {
        return virtualRechargeAmount;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public void setVirtualGiftAmount(double virtualGiftAmount) {
        this.virtualGiftAmount = virtualGiftAmount;
    }

    public void setVirtualRechargeAmount(double virtualRechargeAmount) {
        this.virtualRechargeAmount = virtualRechargeAmount;
    }
}
