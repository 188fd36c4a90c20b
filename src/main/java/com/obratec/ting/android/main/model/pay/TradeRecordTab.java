/*
 * Holds a trade record tab's title and account type id through plain getters and setters with no
 * validation. Until they are set, accountTypeId is 0 and title is null.
 */
package com.obratec.ting.android.main.model.pay;

import androidx.annotation.Keep;

@Keep
public class TradeRecordTab {

    private String title;
    private int accountTypeId;

    public int getAccountTypeId() {
        return accountTypeId;
    }

    public String getTitle() {
        return title;
    }

    public void setAccountTypeId(int accountTypeId) {
        this.accountTypeId = accountTypeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
