/*
 * Captures List<AlbumPhotoData> as a Gson TypeToken so JSON arrays can be parsed into it.
 */
package com.obratec.ting.android.host.manager.request;

import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.host.live.net.model.AlbumPhotoData;

import java.util.List;

class AlbumPhotoListType extends TypeToken<List<AlbumPhotoData>> {
}
