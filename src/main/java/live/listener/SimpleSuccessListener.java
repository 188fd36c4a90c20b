/*
 * Lets a listener handle sync success without the three lists: the default onSuccess drops the
 * gift, goods and welfare lists and calls the no-argument onSuccess.
 */
package live.listener;

import java.util.List;

import live.data.DataItem;

import org.jetbrains.annotations.NotNull;

/**
 * 将带三个列表的成功回调转为无参回调
 */
public interface SimpleSuccessListener extends DataSyncCallback {

    @Override
    default void onSuccess(@NotNull List<DataItem> gifts,@NotNull List<DataItem> goods,@NotNull List<DataItem> welfares) {
        onSuccess();
    };
    void onSuccess();
}
