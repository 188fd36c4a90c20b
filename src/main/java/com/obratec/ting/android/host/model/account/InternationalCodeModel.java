/*
 * Country entry holding a name and a code, built either from one comma-separated string or from
 * three values that also set the pinyin text.
 */
package com.obratec.ting.android.host.model.account;

import android.text.TextUtils;

import java.io.Serializable;

import pinyin.IndexedItem;

/**
 * Serializable; pinyinContent comes from IndexedItem and is set only by the three argument
 * constructor.
 */
public class InternationalCodeModel extends IndexedItem implements Serializable {
    public String countryCode;
    public String countryName;

    // expects "countryName,countryCode"
    public InternationalCodeModel(String countryInfo) {
        // Null, empty or comma-free input, or input that does not split into exactly two parts,
        // leaves both fields null. For example, "A,1" gives name "A" and code "1", while "A,1,2"
        // splits into three parts and sets nothing. "A," also sets nothing, because split drops
        // the trailing empty part and leaves one part.
        if (!TextUtils.isEmpty(countryInfo)) {
            if (!countryInfo.contains(",")) {
                return;
            }
            String[] parts = countryInfo.split(",");
            if (parts.length == 2) {
                this.countryName = parts[0];
                this.countryCode = parts[1];
            }
        }
    }

    public InternationalCodeModel(String countryName, String countryCode, String pinyinContent) {
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.pinyinContent = pinyinContent;
    }
}
