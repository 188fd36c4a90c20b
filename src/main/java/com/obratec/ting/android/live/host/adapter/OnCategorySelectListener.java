/*
 * Callback that receives the id and the sub-category object when a live category is picked.
 */
package com.obratec.ting.android.live.host.adapter;

import com.obratec.ting.android.live.host.data.category.LiveCategoryM;

public interface OnCategorySelectListener {
    void onCategorySelected(int id, LiveCategoryM.SonCategory category);

}
