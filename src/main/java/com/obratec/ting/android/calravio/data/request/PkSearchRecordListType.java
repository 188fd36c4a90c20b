package com.obratec.ting.android.calravio.data.request;

import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.calravio.data.model.pk.host.PrileTecSearchRecordModel;

import java.util.List;

/**
 * Holds the List<PrileTecSearchRecordModel> generic type so Gson can deserialize the list.
 */
class PkSearchRecordListType extends TypeToken<List<PrileTecSearchRecordModel>> {
}
