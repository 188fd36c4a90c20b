/*
 * Holds one named configuration value as text plus a type code, and converts it on demand into
 * typed results. The strict getters check the type code, report a mismatch through
 * ConfigCenterImpl and throw ConfigException. Each overload taking a default swallows any
 * exception and returns that default instead. Lists and maps are decoded from JSON, with the
 * element type chosen by metaSubType.
 */
package com.obratec.ting.android.configurecenter.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.abtest.ConfigCenterImpl;

import app.error.ConfigException;

/**
 * 表示一条配置的item,对应value
 */
public class Item {

    /**
     * Type code as read by parseMetaType: 1 boolean, 2 int, 3 float, 4 string, 5 enum, 6 list, 7
     * map, 10 JSON object. Values of 0 or less suppress error reports.
     */
    public int metaType;
    public int metaSubType;
    public String value;
    public String name;
    public String group;

    /**
     * Copies value and both type codes but keeps name and group, since name is the key that local
     * items are matched on when merging.
     */
    public void update(Item item) throws Exception {
        value = item.value;
        metaType = item.metaType;
        metaSubType = item.metaSubType;
    }

    /**
     * Unknown codes, including 0, map to Object.class.
     */
    private Class parseMetaType(int r) {
        switch (r) {
            case 1:
                return Boolean.class;
            case 2:
                return Integer.class;
            case 3:
                return Float.class;
            case 4:
                return String.class;
            case 6:
                return List.class;
            case 7:
                return Map.class;
            case 5:
                return Enum.class;
            case 10:
                return JSONObject.class;
        }

        return Object.class;
    }

    /**
     * Items without a positive type code never report, so their cast failures pass quietly.
     */
    private void onCaseValueError(String error) {
        if (metaType <= 0) {
            return;
        }
        ConfigCenterImpl.getInstance().reportCastError(group, name, error);
    }

    /**
     * Example: metaType 4 where 2 is needed gives "4can`t cast to 2".
     */
    private String genErrorMsg(int needMetaType) {
        return metaType + "can`t cast to " + needMetaType;
    }

    /**
     * metaSubType 1 to 4 picks Boolean, Integer, Float or String elements; mt 6 gives an ArrayList
     * and mt 7 a HashMap with String keys. Any other subtype returns null without a report, while
     * a parse failure is reported and also returns null.
     */
    private Object getListOrMap(int mt) {
        try {
            switch (metaSubType) {
                case 1: {
                    if (mt == 6) {
                        return new Gson().fromJson(value, new TypeToken<ArrayList<Boolean>>() {
                        }.getType());
                    } else if (mt == 7) {
                        return new Gson().fromJson(value, new TypeToken<HashMap<String, Boolean>>() {
                        }.getType());
                    }
                }
                break;
                case 2: {
                    if (mt == 6) {
                        return new Gson().fromJson(value, new TypeToken<ArrayList<Integer>>() {
                        }.getType());
                    } else if (mt == 7) {
                        return new Gson().fromJson(value, new TypeToken<HashMap<String, Integer>>() {
                        }.getType());
                    }
                }
                break;
                case 3: {
                    if (mt == 6) {
                        return new Gson().fromJson(value, new TypeToken<ArrayList<Float>>() {
                        }.getType());
                    } else if (mt == 7) {
                        return new Gson().fromJson(value, new TypeToken<HashMap<String, Float>>() {
                        }.getType());
                    }
                }
                break;
                case 4: {
                    if (mt == 6) {
                        return new Gson().fromJson(value, new TypeToken<ArrayList<String>>() {
                        }.getType());
                    } else if (mt == 7) {
                        return new Gson().fromJson(value, new TypeToken<HashMap<String, String>>() {
                        }.getType());
                    }
                }
                break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            onCaseValueError(ex.getMessage());
        }

        return null;

    }

    /**
     * Only the type code is checked before parsing, so text that is not an integer throws
     * NumberFormatException without a report.
     */
    public int getInt() throws Exception {
        if (metaType != 2) {
            onCaseValueError(genErrorMsg(2));
            throw new ConfigException();
        }

        return Integer.valueOf(value);
    }

    /**
     * Any exception, including that parse failure, yields defValue.
     */
    public int getInt(int defValue) throws Exception {
        int result = defValue;
        try {
            result = getInt();
        } catch (Exception ex) {
        }
        return result;
    }

    public float getFloat() throws Exception {
        if (metaType != 3) {
            onCaseValueError(genErrorMsg(3));
            throw new ConfigException();
        }

        return Float.valueOf(value);
    }

    public float getFloat(float defValue) throws Exception {
        float result = defValue;
        try {
            result = getFloat();
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Fails only when the type is not 4 and the value is empty. Any non-empty value is returned as
     * is, so an int item holding "5" gives "5".
     */
    public String getString() throws Exception {
        if (metaType != 4 && TextUtils.isEmpty(value)) {
            onCaseValueError(genErrorMsg(4));
            throw new ConfigException();
        }

        return value;
    }

    public String getString(String defValue) throws Exception {
        String result = defValue;
        try {
            result = getString();
        } catch (Exception ex) {
        }
        return result;
    }

    public boolean getBool() throws Exception {
        if (metaType != 1) {
            onCaseValueError(genErrorMsg(1));
            throw new ConfigException();
        }

        // Boolean.valueOf gives true only for "true" in any letter case; every other text,
        // including null, gives false rather than an error.
        return Boolean.valueOf(value);
    }

    public boolean getBool(boolean defValue) throws Exception {
        boolean result = defValue;
        try {
            result = getBool();
        } catch (Exception ex) {
        }
        return result;
    }

    public Enum getEnum() throws Exception {
        return null;
    }

    /**
     * A wrong type returns null without a report, unlike the scalar getters.
     */
    public List getList() throws Exception {
        if (metaType != 6) {
            return null;
        }
        return (List) getListOrMap(6);
    }

    public Map getMap() throws Exception {
        if (metaType != 7) {
            return null;
        }
        return (Map) getListOrMap(7);
    }

    /**
     * Returns the raw text with no type check.
     */
    public String getJson() throws Exception {
        return value;
    }

    public String getValue() {
        return value;
    }

}
