/*
 * Looks up styleable arrays and indexes by field name in the class named by the app package plus
 * R$styleable, using reflection. Any failure, such as a missing field, is printed and yields null
 * or -1.
 */
package com.obratec.ting.android.hybridview.view;

import android.content.Context;

import java.lang.reflect.Field;

public class StyleableUtils {
	public static final int[] getStyleableArray(Context context, String key) {
		try {
			Class clazz = Class.forName(context.getPackageName() + ".R$styleable");
			Field field = clazz.getField(key);
			if (field != null) {
				return (int[])field.get(null);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static int getStyleableId(Context context, String key) {
		String className = context.getPackageName() + ".R$styleable";
		try {
			Class clazz = Class.forName(className);
			Field field = clazz.getField(key);
			if (field != null) {
				return (Integer) field.get(null);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return -1;
	}
}
