/*
 * Wraps one shared Gson instance with parse and serialize helpers, most of which turn bad input
 * into null or an empty map instead of throwing. Parse methods return null for empty strings. The
 * fromJson and toJson overloads forward to parseJson, parseJsonType and toJsonString. ListType
 * supplies a List<T> type at runtime, so parseJsonList can read lists of a class given only as a
 * Class object.
 */
package app.support2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import app.util3.GsonCheckUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonUtils {
  /**
   * Gson instances are thread-safe, so this one is shared by every helper and caller.
   */
  public static final Gson gson = new Gson();

  public static <T> T fromJsonElement(JsonElement json, Class<T> cls) {
    T obj;
    try {
      obj = gson.fromJson(json, cls);
    } catch (Exception e) {
      e.printStackTrace();
      obj = null;
    }
    return obj;
  }

  public static <T> T parseJson(String json, Class<T> cls) {
    T obj;
    if (TextUtils.isEmpty(json)) {
      return null;
    }
    try {
      obj = gson.fromJson(json, cls);
    } catch (Exception e) {
      obj = null;
      e.printStackTrace();
    }
    return obj;
  }

  /**
   * Unlike the other parsers this one does not catch, so malformed JSON throws to the caller.
   */
  public static <T> List<T> parseJsonList(String json, Class<T> cls) {
    if (TextUtils.isEmpty(json)) {
      return null;
    }
    return gson.fromJson(json, (Type) new ListType(cls));
  }

  /**
   * Empty input gives null, but a null parse result or a parse failure gives a new empty HashMap.
   */
  public static Map<String, List<String>> parseJsonMap(String json) {
    try {
      if (TextUtils.isEmpty(json)) {
        return null;
      }
      Map map = gson.fromJson(json, new TypeToken<HashMap<String, List<String>>>() {
      }.getType());
      if (map == null) {
        return new HashMap();
      }
      return map;

    } catch (Exception e) {
      e.printStackTrace();
      return new HashMap();
    }
  }

  public static <K, V> Map<K, V> parseJsonMapType(String json, Type type) {
    try {
      // There is no empty check here. A failure returns Collections.EMPTY_MAP, which is immutable,
      // so callers cannot add to it.
      return (Map) JsonUtils.gson.fromJson(json, type);
    } catch (Exception e) {
      e.printStackTrace();
      return Collections.EMPTY_MAP;
    }
  }

  public static <T> T parseJsonType(String json, Type type) {
    try {
      if (TextUtils.isEmpty(json)) {
        return null;
      }
      return (T) gson.fromJson(json, type);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /** The form most callers use: same as parseJson. */
  public static <T> T fromJson(String json, Class<T> cls) {
    return parseJson(json, cls);
  }

  /** For generic targets (a TypeToken's type): same as parseJsonType. */
  public static <T> T fromJson(String json, Type type) {
    return parseJsonType(json, type);
  }

  /** Same as toJsonString. */
  public static String toJson(Object obj) {
    return toJsonString(obj);
  }

  /**
   * A null object gives null rather than the string "null". The GsonCheckUtil check runs only when
   * its flag allows it.
   */
  public static String toJsonString(Object obj) {
    if (obj == null) {
      return null;
    }
    if (GsonCheckUtil.isAllowRunAtAnyEnvironment2()) {
      GsonCheckUtil.checkSerializable(gson, obj);
    }
    return gson.toJson(obj);
  }

  /**
   * Minimal ParameterizedType for List<elementType> with no owner type, which is enough for Gson
   * to build a list of that element class.
   */
  private static class ListType implements ParameterizedType {
    Class elementType;

    public ListType(Class cls) {
      this.elementType = cls;
    }

    public Type[] getActualTypeArguments() {
      return new Type[]{this.elementType};
    }

    public Type getOwnerType() {
      return null;
    }

    public Type getRawType() {
      return List.class;
    }
  }
}
