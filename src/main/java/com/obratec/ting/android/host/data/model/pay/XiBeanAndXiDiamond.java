/*
 * Parses a JSON account-balance response into amounts and formats those amounts for display. parse
 * reads beans, diamonds and noble diamonds from the object under key "100", and a voucher count
 * from key "16" inside the object under key "700". It adds the noble amount to the combined
 * diamond total only when that entry's statusId is 1. The string getters show values of 10000 or
 * more in units of 万, truncated to one decimal.
 */
package com.obratec.ting.android.host.data.model.pay;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONObject;

@Keep
public class XiBeanAndXiDiamond {
	private static final String JSON_XI_BEAN = "0";
	private static final String JSON_XI_DIAMOND = "1";
	private static final String JSON_NOBLE_XI_DIAMOND = "5";
	private static final String JSON_VOUCHER = "16";
	private static final String JSON_ACCOUNT_ANDROID = "100";
	private static final String JSON_ACCOUNT_IOS = "200";
	private static final String JSON_ACCOUNT_VOUCHER = "700";

	public double xiBeanAmount;
	public long xiDiamondAmount;
	public long nobleXiDiamondAmount;
	public boolean nobleStatusAvailable;
	public double xiDiamondAndNobleXiDiamondAmount;
	public long voucherCount;

	@Override
	@NonNull
	public String toString() {
		return "XiBeanAndXiDiamond{" +
				"xiBeanAmount=" + xiBeanAmount +
				", xiDiamondAmount=" + xiDiamondAmount +
				", nobleXiDiamondAmount=" + nobleXiDiamondAmount +
				", nobleStatusAvailable=" + nobleStatusAvailable +
				'}';
	}

	/**
	 * Returns null for empty input, for text that is not a JSON object, or when key "100" exists
	 * but does not hold an object. A missing sub-entry leaves its field at the default value.
	 */
	public static XiBeanAndXiDiamond parse(String response) {
		if (!TextUtils.isEmpty(response)) {
			try {
				XiBeanAndXiDiamond xiBeanAndXiDiamond = new XiBeanAndXiDiamond();
				JSONObject beanAndDiamondJsonObject = new JSONObject(response);
				if (beanAndDiamondJsonObject.has(JSON_ACCOUNT_ANDROID)) {
					JSONObject accountDetailJsonObject = beanAndDiamondJsonObject.getJSONObject(JSON_ACCOUNT_ANDROID);
					if (accountDetailJsonObject.has(JSON_XI_BEAN)) {
						JSONObject xiBeanJsonObject = accountDetailJsonObject.optJSONObject(JSON_XI_BEAN);
						if (xiBeanJsonObject != null) {
							xiBeanAndXiDiamond.xiBeanAmount = xiBeanJsonObject.optDouble("amount");
						}
					}
					if (accountDetailJsonObject.has(JSON_XI_DIAMOND)) {
						JSONObject xiDiamondJsonObject = accountDetailJsonObject.optJSONObject(JSON_XI_DIAMOND);
						if (xiDiamondJsonObject != null) {
							xiBeanAndXiDiamond.xiDiamondAmount = xiDiamondJsonObject.optLong("amount");
						}
					}
					if (accountDetailJsonObject.has(JSON_NOBLE_XI_DIAMOND)) {
						JSONObject nobleXiDiamondJsonObject = accountDetailJsonObject.optJSONObject(JSON_NOBLE_XI_DIAMOND);
						if (nobleXiDiamondJsonObject != null) {
							xiBeanAndXiDiamond.nobleXiDiamondAmount = nobleXiDiamondJsonObject.optLong("amount");
							// The noble status is available only when statusId is exactly 1. A
							// missing statusId reads as 0, so the status is not available.
							xiBeanAndXiDiamond.nobleStatusAvailable = (nobleXiDiamondJsonObject.optInt("statusId") == 1);
						}
					}
					// For example, diamonds 300 and noble 200 give a total of 500 when the status
					// is available, and 300 otherwise.
					if (xiBeanAndXiDiamond.nobleStatusAvailable) {
						xiBeanAndXiDiamond.xiDiamondAndNobleXiDiamondAmount = xiBeanAndXiDiamond.xiDiamondAmount + xiBeanAndXiDiamond.nobleXiDiamondAmount;
					} else {
						xiBeanAndXiDiamond.xiDiamondAndNobleXiDiamondAmount = xiBeanAndXiDiamond.xiDiamondAmount;
					}
				}

				if (beanAndDiamondJsonObject.has(JSON_ACCOUNT_VOUCHER)) {
					// Has its own try block, so a voucher failure only leaves voucherCount at 0
					// and still returns the account amounts.
					try {
						JSONObject jsonVout = beanAndDiamondJsonObject.optJSONObject(JSON_ACCOUNT_VOUCHER);
						if (jsonVout != null && jsonVout.has(JSON_VOUCHER)) {
							JSONObject jsonVounchBean = jsonVout.optJSONObject(JSON_VOUCHER);
							if (jsonVounchBean != null) {
								xiBeanAndXiDiamond.voucherCount = jsonVounchBean.optLong("amount");
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				return xiBeanAndXiDiamond;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * For example, 15678 becomes 1.5678, which truncates to "1.5万". Below 10000, the fraction is
	 * dropped through a cast to long. Going through a float string limits the precision to about
	 * seven digits.
	 */
	public String getXiDiamondAndNobleXiDiamondAmountString() {
		if (xiDiamondAndNobleXiDiamondAmount >= 10000) {
			String formatString = Float.toString((float) (xiDiamondAndNobleXiDiamondAmount * 1.0 / 10000));
			BigDecimal floatBigDecimal = new BigDecimal(formatString);
			String finalString = floatBigDecimal.setScale(1, RoundingMode.DOWN).toString();
			return finalString + "万";
		} else {
			return String.valueOf((long) xiDiamondAndNobleXiDiamondAmount);
		}
	}

	/**
	 * Shows the diamond amount alone, without the noble amount. For example, 123456 becomes
	 * "12.3万".
	 */
	public String getXiDiamondString() {
		if (xiDiamondAmount >= 10000) {
			String formatString = Float.toString(xiDiamondAmount * 1.0f / 10000);
			BigDecimal xiBeanValueBigDecimal = new BigDecimal(formatString);
			String finalValue = xiBeanValueBigDecimal.setScale(1, RoundingMode.DOWN).toString();
			return finalValue + "万";
		} else {
			return String.valueOf(xiDiamondAmount);
		}
	}

	public String getVoucherString() {
		if (voucherCount >= 10000) {
			String formatString = Float.toString(voucherCount * 1.0f / 10000);
			BigDecimal xiBeanValueBigDecimal = new BigDecimal(formatString);
			String finalValue = xiBeanValueBigDecimal.setScale(1, RoundingMode.DOWN).toString();
			return finalValue + "万";
		} else {
			return String.valueOf(voucherCount);
		}
	}

	/**
	 * The int cast drops any fraction and wraps for totals above Integer.MAX_VALUE.
	 */
	public String getXiDiamondToIntString() {
		return String.valueOf((int) xiDiamondAndNobleXiDiamondAmount);
	}

	/**
	 * 雨点数值展示
	 */
	public String getXiBeanString() {
		if (xiBeanAmount >= 10000) {
			// Builds the BigDecimal straight from the double, so, for example, 25000.5 / 10000 =
			// 2.50005 truncates to "2.5".
			String result = new BigDecimal(xiBeanAmount * 1.0 / 10000).setScale(1, RoundingMode.DOWN).toString();

			return result + "万";
		} else {
			// Truncates to three decimals before converting to float. For example, 12.3456 becomes
			// "12.345".
			return String.valueOf(new BigDecimal(xiBeanAmount).setScale(3, BigDecimal.ROUND_DOWN).floatValue());
		}
	}

}
