/*
 * Gson TypeToken subclass that keeps the full HashMap<String, PageTraceInfo> type despite erasure.
 */
package trace;

import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.zalvidor.model.PageTraceInfo;

import java.util.HashMap;

class PageTraceInfoMapType extends TypeToken<HashMap<String, PageTraceInfo>> {
}
