/*
 * Decides whether the app runs in an emulator, checking system properties first and Build fields
 * second; any exception from either check is logged and treated as not an emulator.
 */
package com.obratec.ting.android.xmutil;

import android.os.Build;

/**
 * 模拟器相关工具类
 */
@SuppressWarnings("WeakerAccess")
public class EmulatorUtil {
	public static boolean isEmulator() {
		try {
			if (isSystemPropertyEmulator()) {
				return true;
			}
			return checkBuildIsEmulator();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 通过系统 build 信息判断是否是模拟器
	 */
	private static boolean checkBuildIsEmulator() throws Exception {
		// Returns true on the first Build field that matches an emulator marker, in the order
		// fingerprint, model, manufacturer, product, hardware, brand. Only the 'vbox' fingerprint
		// test, hardware and brand ignore case.
		String fingerprint = android.os.Build.FINGERPRINT;
		if (fingerprint.toLowerCase().contains("vbox") || fingerprint.equalsIgnoreCase("sdk")) {
			return true;
		}
		String model = Build.MODEL;
		if (model.contains("google_sdk") || model.contains("Emulator")) {
			return true;
		}

		String manufacturer = Build.MANUFACTURER;
		if (manufacturer.contains("Genymotion")) {
			return true;
		} else if (Build.PRODUCT.contains("google_sdk")) {
			return true;
		}
		if (Build.HARDWARE.equalsIgnoreCase("goldfish")) {
			return true;
		} else if (Build.BRAND.equalsIgnoreCase("generic")) {
			return true;
		}
		return false;
	}

	private static String getSystemProperty(String key) {
		return BuildProperties.getSystemProperty(key);
	}

	/**
     * 判断是否为模拟器，通过系统属性来判断
	 */
	private static boolean isSystemPropertyEmulator() throws Exception {
		// Property values come from BuildProperties; any one of the three markers is enough.
		boolean isGoldfish = getSystemProperty("ro.hardware").contains("goldfish");
		boolean isEmulator = "1".equals(getSystemProperty("ro.kernel.qemu"));
		boolean isSDK = getSystemProperty("ro.product.model").equals("sdk");
		return isGoldfish || isEmulator || isSDK;
	}



}
