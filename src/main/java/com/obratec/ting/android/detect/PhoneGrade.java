/*
 * Singleton, created on first getInstance call, that holds a grade starting at 1000 and declares a
 * native type query.
 */
package com.obratec.ting.android.detect;

import java.util.ArrayList;
import java.util.List;

public class PhoneGrade {

    private final String name = "PhoneGrade";
    /**
     * Volatile, so readers on any thread see the latest write; nothing in this class writes it, so
     * getGrade returns 1000.
     */
    private volatile int grade = 1000;

    private List<Object> items = new ArrayList<>();

    private static class InstanceHolder {
        private static PhoneGrade instance = new PhoneGrade();
    }

    public static PhoneGrade getInstance() {
        return InstanceHolder.instance;
    }

    public int getGrade() {
        return grade;
    }

    private PhoneGrade() {
    }

    public native int getNativeType();
}
