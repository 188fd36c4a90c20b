/*
 * Typed read and write methods over one MmkvStore held in the mmkv field, which a subclass must
 * set. Every method except clear first checks that field; when it is null, it logs an error and
 * returns a fallback instead of throwing. Primitives and strings go straight to the store. Lists,
 * maps and Parcelables are stored as JSON strings: Gson writes lists and Parcelables, org.json
 * writes maps, and reads parse them back with org.json or Gson.
 */
package app.storage2;

import android.os.Parcelable;

import app.mmkv2.MmkvStore;

import com.google.gson.Gson;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class MmkvUtilBase {
    protected MmkvStore mmkv;

    /**
     * 清除所有数据
     */
    public void clear(){
        // Unlike the other methods, a null store is skipped here without logging.
        if (mmkv==null){
            return;
        }
        mmkv.clear();
    }

    /**
     * 判断mmkv仓库是否存在指定的key
     * @param key 查询的指定key
     * @return 是否存在该key，该key存在返回true，反之返回false
     */
    public boolean contains(String key){
        if (mmkv == null) {
            Logger.e("XmMMKV_BaseMMKVUtil", "The mmkv is null, the operation On mmkv is invalid.\n 内部mmkv初始化失败");
            return false;
        }
        return mmkv.containsKey(key);
    }

    /**
     * 获取mmkv仓库所有的key
     * @return 查询到的key列表，请处理key为null的情况
     */
    public String[] getAllKeys(){
        if (mmkv == null) {
            Logger.e("XmMMKV_BaseMMKVUtil", "The mmkv is null, the operation On mmkv is invalid.\n 内部mmkv初始化失败");
            // A null store yields null rather than an empty array, so callers must check the
            // result.
            return null;
        }
        return mmkv.getAllKeys();
    }

    /**
     * 从指定的mmkv当中获取指定的key所对应的数据
     * @param key 查询的key
     * @return 从mmkv当中获取的数据
     */
    public ArrayList<String> getArrayList(String key){
        if (mmkv == null) {
            Logger.e("XmMMKV_BaseMMKVUtil", "The mmkv is null, the operation On mmkv is invalid.\n 内部mmkv初始化失败");
            return new ArrayList<>();
        }
        // A new list is built on each call, so callers may change the returned list without
        // affecting the store.
        ArrayList<String> rs = new ArrayList<>();
        // A missing key reads as "[]" and gives an empty list; a value written by
        // putArrayList(null) is the Gson text "null", which JSONArray rejects, so that also
        // returns an empty list.
        String jsonStr = mmkv.getString(key, "[]");

        if (jsonStr != null) {
            try {
                // The whole text is parsed before any element is read, so malformed input adds
                // nothing to the list.
                JSONArray json = new JSONArray(jsonStr);
                // Non-string elements come back as their string form; for example [1,true] gives
                // "1" and "true".
                for (int i = 0; i < json.length(); i++) {
                    rs.add(json.getString(i));
                }
            } catch (Exception e) {
                // Unparsable text is logged and yields an empty list rather than an exception.
                Logger.e("XmMMKV_BaseMMKVUtil", "Method: getArrayList. Exception Message:" + e.getMessage());
            }
        }

        return rs;
    }

    /**
     * 从指定的mmkv当中获取指定的key所对应的数据，若查询不到数据，则取默认值false
     * @param key 查询的key
     * @return 从mmkv当中获取的数据
     */
    public boolean getBoolean(String key){
        // A null store and a missing key both give false.
        if (mmkv == null) {
            Logger.e("XmMMKV_BaseMMKVUtil", "The mmkv is null, the operation On mmkv is invalid.\n 内部mmkv初始化失败");
            return false;
        }
        return mmkv.getBoolean(key,false);
    }

    /**
     * 从指定的mmkv当中获取指定的key所对应的数据
     * @param key 查询的key
     * @param defaultValue 若查询不到key对应的数据，则取默认值
     * @return 从mmkv当中获取的数据
     */
    public boolean getBoolean(String key, boolean defaultValue){
        if (mmkv == null) {
            Logger.e("XmMMKV_BaseMMKVUtil", "The mmkv is null, the operation On mmkv is invalid.\n 内部mmkv初始化失败");
            // With an explicit default, a null store and a missing key return the same value and
            // cannot be told apart.
            return defaultValue;
        }
        return mmkv.getBoolean(key, defaultValue);
    }

    /**
     * 从指定的mmkv当中获取指定的key所对应的数据
     * @param key 查询的key
     * @return 从mmkv当中获取的数据
     */
    public Map getHashMap(String key){
        if (mmkv == null) {
            Logger.e("XmMMKV_BaseMMKVUtil", "The mmkv is null, the operation On mmkv is invalid.\n 内部mmkv初始化失败");
            return new HashMap<>();
        }
        // A new map is built on every call; changes to it reach the store only through putHashMap.
        Map rs = new HashMap();
        // A missing key reads as "{}" and gives an empty map.
        String jsonStr = mmkv.getString(key,"{}");

        if (jsonStr != null) {
            try {
                // Keys come in the JSONObject's iteration order, which the HashMap does not keep.
                JSONObject json = new JSONObject(jsonStr);
                Iterator keys = json.keys();

                while (keys.hasNext()) {
                    String k = (String) keys.next();
                    // optString turns every value, including nested objects or arrays, into its
                    // text, so a map read back holds only String values.
                    rs.put(k, json.optString(k));
                }
            } catch (Exception e) {
                Logger.e("XmMMKV_BaseMMKVUtil", "Method: getHashMap. Exception Message:" + e.getMessage());
            }
        }

        return rs;
    }

    /**
     * 从指定的mmkv当中获取指定的key所对应的数据，若查询不到数据，则取默认值-1
     * @param key 查询的key
     * @return 从mmkv当中获取的数据
     */
    public int getInt(String key){
        if (mmkv == null) {
            Logger.e("XmMMKV_BaseMMKVUtil", "The mmkv is null, the operation On mmkv is invalid.\n 内部mmkv初始化失败");
            // A null store gives 0 here, whereas a missing key gives -1 below.
            return 0;
        }
        return mmkv.getInt(key,-1);
    }

    /**
     * 从指定的mmkv当中获取指定的key所对应的数据
     * @param key 查询的key
     * @param defaultValue 若查询不到key对应的数据，则取默认值
     * @return 从mmkv当中获取的数据
     */
    public int getInt(String key, int defaultValue){
        if (mmkv == null) {
            Logger.e("XmMMKV_BaseMMKVUtil", "The mmkv is null, the operation On mmkv is invalid.\n 内部mmkv初始化失败");
            return defaultValue;
        }
        return mmkv.getInt(key,defaultValue);
    }

    /**
     * 从指定的mmkv当中获取指定的key所对应的数据，若查询不到数据，则取默认值-1
     * @param key 查询的key
     * @return 从mmkv当中获取的数据
     */
    public long getLong(String key){
        if (mmkv == null) {
            Logger.e("XmMMKV_BaseMMKVUtil", "The mmkv is null, the operation On mmkv is invalid.\n 内部mmkv初始化失败");
            return -1;
        }
        // A missing key and a null store both give -1 here.
        return mmkv.getLong(key,-1);
    }

    /**
     * 从指定的mmkv当中获取指定的key所对应的数据
     * @param key 查询的key
     * @param defaultValue 若查询不到key对应的数据，则取默认值
     * @return 从mmkv当中获取的数据
     */
    public long getLong(String key, long defaultValue){
        if (mmkv == null) {
            Logger.e("XmMMKV_BaseMMKVUtil", "The mmkv is null, the operation On mmkv is invalid.\n 内部mmkv初始化失败");
            return defaultValue;
        }
        return mmkv.getLong(key,defaultValue);
    }

    /**
     * 从指定的mmkv当中获取指定的key所对应的数据
     * @param key 查询的key
     * @param clazz 期望转换为的具体类型的class
     * @return 从mmkv当中获取的数据
     */
    public Parcelable getParcelable(String key, Class<? extends Parcelable> clazz){
        if (mmkv == null) {
            Logger.e("XmMMKV_BaseMMKVUtil", "The mmkv is null, the operation On mmkv is invalid.\n 内部mmkv初始化失败");
            return null;
        }
        // Without a class Gson has no target type, so null is returned before anything is read.
        if (clazz == null) {
            return null;
        }
        Parcelable rs = null;
        // A missing key is parsed from "{}", so Gson returns an object with unset fields rather
        // than null.
        String jsonStr = mmkv.getString(key,"{}");

        if (jsonStr != null) {
            try {
                // A new Gson is created per call, so no shared configuration such as type adapters
                // applies.
                Gson gson = new Gson();
                rs = gson.fromJson(jsonStr, clazz);
            } catch (Exception e) {
                Logger.e("XmMMKV_BaseMMKVUtil", "Method: getParcelable. Exception Message:" + e.getMessage());
            }
        }

        return rs;
    }

    /**
     * 从指定的mmkv当中获取指定的key所对应的数据，若查询不到数据，则取默认值空字符串("")
     * @param key 查询的key
     * @return 从mmkv当中获取的数据
     */
    public String getString(String key){
        if (mmkv == null) {
            Logger.e("XmMMKV_BaseMMKVUtil", "The mmkv is null, the operation On mmkv is invalid.\n 内部mmkv初始化失败");
            return "";
        }
        return mmkv.getString(key,"");
    }

    /**
     * 从指定的mmkv当中获取指定的key所对应的数据
     * @param key 查询的key
     * @param defaultValue 若查询不到key对应的数据，则取默认值
     * @return 从mmkv当中获取的数据
     */
    public String getString(String key, String defaultValue){
        if (mmkv == null) {
            Logger.e("XmMMKV_BaseMMKVUtil", "The mmkv is null, the operation On mmkv is invalid.\n 内部mmkv初始化失败");
            return defaultValue;
        }
        return mmkv.getString(key,defaultValue);
    }

    /**
     * 从指定的mmkv当中移除指定的key(该key及对应的数据都会被移除)
     * @param key 移除的key
     */
    public void remove(String key){
        if (mmkv == null) {
            Logger.e("XmMMKV_BaseMMKVUtil", "The mmkv is null, the operation On mmkv is invalid.\n 内部mmkv初始化失败");
            return;
        }
        mmkv.removeKey(key);
    }

    /**
     * 往指定的mmkv当中存储指定key对应的数据
     * @param key 存储的key
     * @param value 存储的数据
     */
    public void putArrayList(String key, ArrayList<String> value){
        if (mmkv == null) {
            Logger.e("XmMMKV_BaseMMKVUtil", "The mmkv is null, the operation On mmkv is invalid.\n 内部mmkv初始化失败");
            return;
        }
        Gson gson = new Gson();
        // Gson writes the list as a JSON array string, the same form getArrayList parses back with
        // JSONArray.
        String jsonStr = gson.toJson(value);
        mmkv.putString(key, jsonStr);
    }

    /**
     * 往指定的mmkv当中存储指定key对应的数据
     * @param key 存储的key
     * @param value 存储的数据
     */
    public void putBoolean(String key, boolean value){
        if (mmkv == null) {
            Logger.e("XmMMKV_BaseMMKVUtil", "The mmkv is null, the operation On mmkv is invalid.\n 内部mmkv初始化失败");
            return;
        }
        mmkv.putBoolean(key, value);
    }

    /**
     * 往指定的mmkv当中存储指定key对应的数据
     * @param key 存储的key
     * @param value 存储的数据
     */
    public void putFloat(String key, float value){
        if (mmkv == null) {
            Logger.e("XmMMKV_BaseMMKVUtil", "The mmkv is null, the operation On mmkv is invalid.\n 内部mmkv初始化失败");
            return;
        }
        mmkv.putFloat(key, value);
    }

    /**
     * 往指定的mmkv当中存储指定key对应的数据
     * @param key 存储的key
     * @param value 存储的数据
     */
    public void putHashMap(String key, Map<String, String> value){
        if (mmkv == null) {
            Logger.e("XmMMKV_BaseMMKVUtil", "The mmkv is null, the operation On mmkv is invalid.\n 内部mmkv初始化失败");
            return;
        }

        // org.json builds the text from the map entries; getHashMap reads it back with JSONObject.
        JSONObject json = new JSONObject(value);
        String jsonStr = json.toString();

        mmkv.putString(key, jsonStr);
    }

    /**
     * 往指定的mmkv当中存储指定key对应的数据
     * @param key 存储的key
     * @param value 存储的数据
     */
    public void putInt(String key, int value){
        if (mmkv == null) {
            Logger.e("XmMMKV_BaseMMKVUtil", "The mmkv is null, the operation On mmkv is invalid.\n 内部mmkv初始化失败");
            return;
        }
        mmkv.putInt(key, value);
    }

    /**
     * 往指定的mmkv当中存储指定key对应的数据
     * @param key 存储的key
     * @param value 存储的数据
     */
    public void putLong(String key, long value){
        if (mmkv == null) {
            Logger.e("XmMMKV_BaseMMKVUtil", "The mmkv is null, the operation On mmkv is invalid.\n 内部mmkv初始化失败");
            return;
        }
        mmkv.putLong(key, value);
    }

    /**
     * 往指定的mmkv当中存储指定key对应的数据
     * @param key 存储的key
     * @param value 存储的数据
     */
    public void putParcelable(String key, Parcelable value){
        if (mmkv == null) {
            Logger.e("XmMMKV_BaseMMKVUtil", "The mmkv is null, the operation On mmkv is invalid.\n 内部mmkv初始化失败");
            return;
        }
        Gson gson = new Gson();
        // Gson serializes the object's fields, not its Parcel form, so getParcelable must be given
        // the same concrete class to rebuild it.
        String jsonStr = gson.toJson(value);
        mmkv.putString(key, jsonStr);
    }

    /**
     * 往指定的mmkv当中存储指定key对应的数据
     * @param key 存储的key
     * @param value 存储的数据
     */
    public void putString(String key, String value){
        if (mmkv == null) {
            Logger.e("XmMMKV_BaseMMKVUtil", "The mmkv is null, the operation On mmkv is invalid.\n 内部mmkv初始化失败");
            return;
        }
        mmkv.putString(key, value);
    }
}
