/*
 * Groups a list of MaterialInfo entries with a hasMore flag.
 */
package com.obratec.ting.android.host.model.nvs;

import java.util.List;

public class MaterialInfoList {
    public List<MaterialInfo> list;
    public boolean hasMore;
}
