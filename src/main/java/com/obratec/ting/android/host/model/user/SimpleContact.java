/*
 * Holds a contact's name and phone number, with spaces stripped from the phone. Contacts are
 * ordered by phone in descending string order, with null phones last.
 */
package com.obratec.ting.android.host.model.user;

import androidx.annotation.NonNull;

public class SimpleContact implements Comparable<SimpleContact> {


    private String name = null;
    private String phone = null;

    public SimpleContact(String name_ , String phone_) {
        name = name_;
        if (phone_ != null) {
            phone = phone_.replace(" ", "");
        }
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder("{");
        sb.append(name).append(",").append(phone).append("}");
        return sb.toString();
    }

    @Override
    public int compareTo(@NonNull SimpleContact another) {
        // When exactly one phone is null this gives 1 or -1, putting the null one after the other;
        // two null phones compare equal.
        if (phone == null || another.phone == null) {
            return (phone == null ? 1 : 0) - (another.phone == null ? 1 : 0);
        }
        // The operands are reversed, so a larger phone string sorts first.
        return another.phone.compareTo(phone);
    }
}
