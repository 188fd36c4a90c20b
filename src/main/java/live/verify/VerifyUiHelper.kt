/*
 * Supplies verification UI pieces: it builds an XmLiveVerifyType from configuration, picks action
 * and tip wording by verify type, and creates single- or multi-color rounded gradient drawables
 * from color resources resolved against the application context.
 */
package live.verify

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import androidx.core.content.ContextCompat

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.biz.userverify.model.VerifyTypeInfoConfigure
import com.obratec.ting.android.live.biz.userverify.model.XmLiveVerifyType
import com.obratec.ting.android.live.common.lib.utils.ViewUtils

object VerifyUiHelper {

    /**
     * Copies name, url and verifyRank from the configuration, pairing them with the given type
     * code.
     */
    @JvmStatic
    fun createVerifyType(
        verifyType: Int,
        input: VerifyTypeInfoConfigure
    ): XmLiveVerifyType {
        return XmLiveVerifyType(verifyType, input.name, input.url, input.verifyRank)
    }

    /* 根据场景获取提示句 */
    @JvmStatic
    fun getVerifyActionText(
        verifyType: Int
    ): String {
        // Type 12 gets its own button label; every other type shares the second one.
        return if (verifyType == 12) {
            "去认证"
        } else {
            "确定认证"
        }

    }

    @JvmStatic
    fun getVerifyTipText(verifyType: Int): String {
        // Type 12 gets a real-name notice tied to red packets; any other type gets the adult
        // verification notice.
        return if (verifyType == 12) {
            "根据平台规则及监管规范，需实名认证后才可参与抢红包"
        } else {
            "为了营造绿色健康的直播环境，使用此操作需是成年人，请补充认证信息"
        }
    }

    @JvmStatic
    fun createGradientDrawable(
        colorResId: Int,
        orien: GradientDrawable.Orientation,
        radiusArray: FloatArray
    ): Drawable {
        val color = ContextCompat.getColor(
            BaseApplication.getMyApplicationContext(),
            colorResId
        )

        // radiusArray needs at least four entries; indices 0 to 3 become the four corner radii,
        // and a shorter array throws.
        return ViewUtils.GradientDrawableBuilder()
            .setSolidColor(color)
            .setOrientation(orien)
            .setCornerRadii(
                radiusArray[0],
                radiusArray[1],
                radiusArray[2],
                radiusArray[3]
            )
            .build()

    }

    @JvmStatic
    fun createMultiColorGradientDrawable(
        colorResIds: IntArray,
        orien: GradientDrawable.Orientation,
        radiusArray: FloatArray
    ): Drawable {
        val len = colorResIds.size
        val colorArray = IntArray(len)
        // Each resource ID is resolved in order, so colorArray keeps the gradient order given by
        // colorResIds.
        for (i in 0 until len) {
            colorArray[i] = ContextCompat.getColor(
                BaseApplication.getMyApplicationContext(),
                colorResIds[i]
            )
        }
        return ViewUtils.GradientDrawableBuilder()
            .setColors(colorArray)
            .setOrientation(orien)
            .setCornerRadii(
                radiusArray[0],
                radiusArray[1],
                radiusArray[2],
                radiusArray[3]
            )
            .build()

    }

}
