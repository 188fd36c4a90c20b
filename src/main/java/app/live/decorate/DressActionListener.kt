package app.live.decorate

import com.obratec.ting.android.live.common.lib.entity.AllDecorateModel

/**
 * 装饰项的操作回调
 */
interface DressActionListener {
    /**
     * 装饰选中
     * @param dressModel 该装饰model
     */
    fun onDressSelected(dressModel: AllDecorateModel.DressBasesBean)

    /**
     * 装饰取消选中
     * @param dressModel 该装饰model
     */
    fun onDressCancelled(dressModel: AllDecorateModel.DressBasesBean)

    /**
     * 装饰删除
     * @param dressModel 该装饰model
     */
    fun onDressDeleted(dressModel: AllDecorateModel.DressBasesBean)
}
