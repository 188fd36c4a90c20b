/*
 * Banner adapter that reuses the looping operation adapter, passing false as its fourth argument,
 * but builds rounded-corner image views for its slides.
 */
package com.obratec.ting.android.live.ad.view.banner

import android.content.Context
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.live.ad.data.OperationInfo
import com.obratec.ting.android.live.ad.view.operation.ImageH5View
import com.obratec.ting.android.live.ad.view.operation.LooperOperationAdapter

/**
 * 使用圆角图片的轮播Adapter
 */
open class CornerImageBanner<T: OperationInfo.OperationItemInfo>(
    context: Context?, dataList: List<T>?, fragment: BaseFragment?
) : LooperOperationAdapter<T>(context, dataList, fragment, false) {

    /**
     * Returns a CornerImageH5View, so every image view this factory builds is clipped to rounded
     * corners, 8dp by default.
     */
    override fun createImageView(ctx: Context?): ImageH5View {
        return CornerImageH5View(ctx)
    }

}
