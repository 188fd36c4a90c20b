/*
 * One trace source entry: a meta id plus a string property map, with a flag that only lives in
 * memory.
 */
package com.obratec.ting.android.zalvidor.model;

import java.util.HashMap;
import java.util.Map;

public class UbtSourceModel {
    public int metaId;
    public Map<String,String> props;
    /**
     * Marked transient, so serialization skips it and it only exists in memory.
     */
    public transient boolean shouldClearPrevSource;

    /**
     * The new props map is a separate HashMap, so later edits to either map do not affect the
     * other. A null props stays null.
     */
    public static UbtSourceModel copy(UbtSourceModel ubtSourceModel) {
        if (ubtSourceModel == null) {
            return null;
        }
        UbtSourceModel ubtSourceModel2 = new UbtSourceModel();
        ubtSourceModel2.metaId = ubtSourceModel.metaId;
        ubtSourceModel2.shouldClearPrevSource = ubtSourceModel.shouldClearPrevSource;
        Map<String,String> map = ubtSourceModel.props;
        if (map != null) {
            ubtSourceModel2.props = new HashMap(map);
        }
        return ubtSourceModel2;
    }
}
