/*
 * Captures List<ReportTypeModel> as a generic type so Gson can parse the list.
 */
package com.obratec.ting.android.main;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ReportTypeListToken extends TypeToken<List<ReportTypeModel>> {
}
