/*
 * Draws a circular avatar with a smaller circular badge at its lower-right edge; the badge has a
 * white ring around it. Both images are kept as bitmaps: they start from default drawables, the
 * avatar is swapped in once setAvatar's callback delivers an image, and setBadgeImage replaces the
 * badge. onDraw paints the avatar and then the badge with one shared Paint, each through a
 * BitmapShader whose matrix scales the bitmap's longer side to the target circle. The view always
 * measures itself at a fixed size derived from the radii and ignores the parent's measure specs.
 */
package com.obratec.ting.android.live.common.chatlist.view.guide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import app.stats2.DensityUtils
import app.resources2.DrawableIds

class LiveAvatarWithBadgeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Shared by both draw steps; each step clears the shader before using the paint, so state left
     * by the previous step cannot leak into the next.
     */
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var avatarRadius = DensityUtils.dpToPx(BaseApplication.mAppInstance,18f).toFloat() // 主头像半径
    private var badgeRadius = DensityUtils.dpToPx(BaseApplication.mAppInstance,10f).toFloat() // 角标半径
    private var borderWidth = DensityUtils.dpToPx(BaseApplication.mAppInstance,4f).toFloat()  // 白边宽度
    /**
     * Equal to badgeRadius, so the badge centre sits one badge radius in from the avatar box's
     * bottom-right corner.
     */
    private var badgeOffset = badgeRadius // 角标偏移距离

    private var avatarBitmap: Bitmap? = null
    private var badgeBitmap: Bitmap? = null


    init {
        // Default bitmaps, so the view has something to draw before real images arrive.
        val defaultIconTypeDrawable = context.resources.getDrawable(DrawableIds.host_common_default_avatar_gray, null)
        avatarBitmap = defaultIconTypeDrawable.toBitmap()

        val topRightBadgeDrawable = context.resources.getDrawable(DrawableIds.live_icon_chat_new_msg, null)!!
        badgeBitmap = topRightBadgeDrawable.toBitmap()
    }

    private fun drawAvatar(canvas: Canvas) {
        avatarBitmap?.let {
            paint.shader = null
            val shader = BitmapShader(it, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

            // 缩放图片到适合头像大小
            val matrix = Matrix()
            // Fits the longer side to the avatar diameter; e.g. a 200x100 bitmap with an 18dp
            // radius is scaled to 36x18dp, and CLAMP stretches its bottom edge row over the lower
            // half of the circle.
            val scale = avatarRadius * 2f / it.width.coerceAtLeast(it.height)
            matrix.setScale(scale, scale)
            shader.setLocalMatrix(matrix)

            paint.shader = shader
            canvas.drawCircle(avatarRadius, avatarRadius, avatarRadius, paint)
        }
    }

    private fun drawBadge(canvas: Canvas) {
        badgeBitmap?.let {
            // With an 18dp avatar radius and a 10dp offset, cx = cy = 36 - 10 = 26dp, so the badge
            // spans 16dp to 36dp.
            val cx = avatarRadius * 2f - badgeOffset
            val cy = avatarRadius * 2f - badgeOffset

            // 画白边
            paint.shader = null
            paint.color = Color.WHITE
            canvas.drawCircle(
                cx, cy, badgeRadius,
                paint
            )

            // 画角标（缩进白边）
            val shader = BitmapShader(it, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

            val matrix = Matrix()
            // Radius of the image circle: half the border width is removed, e.g. 10dp - 2dp = 8dp,
            // which leaves a 2dp white ring.
            val inset = badgeRadius - borderWidth / 2f
            val scale = (inset * 2f ) / it.width.coerceAtLeast(it.height) // 缩小到实际内容圆
            matrix.setScale(scale, scale)
            // Scales first, then moves the bitmap's top-left to the corner of the image circle's
            // bounding box, so the image is centred on (cx, cy).
            matrix.postTranslate(cx - inset, cy - inset)
            shader.setLocalMatrix(matrix)

            paint.shader = shader
            canvas.drawCircle(
                cx, cy, (badgeRadius - borderWidth / 2f),
                paint
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawAvatar(canvas)
        drawBadge(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Avatar diameter plus badgeRadius minus badgeOffset; since the offset equals the radius,
        // this is 36dp square.
        val totalWidth = (avatarRadius * 2 + badgeRadius - badgeOffset).toInt()
        val totalHeight = (avatarRadius * 2 + badgeRadius - badgeOffset).toInt()
        setMeasuredDimension(totalWidth, totalHeight)
    }

    fun setAvatar(avatarUrl: String) {
        // The bitmap arrives through the callback; a null bitmap keeps the current avatar.
        ImageManager.getInstance(context).displayImage(avatarUrl) { url, bitmap ->
            setAvatarBitmap(this,url, bitmap)
        }
    }
    private fun setAvatarBitmap(view: LiveAvatarWithBadgeView, url: String, bitmap: Bitmap?) {
        if (bitmap != null) {
            view.avatarBitmap = bitmap
            // postInvalidate schedules a redraw and may be called from a thread other than the UI
            // thread.
            view.postInvalidate()
        }
    }

    fun setBadgeImage(badgeDrawable: Drawable) {
        badgeBitmap = badgeDrawable.toBitmap()
        postInvalidate()
    }

    private fun Drawable.toBitmap(): Bitmap {
        // A BitmapDrawable hands back its own bitmap; any other drawable is drawn into a new
        // ARGB_8888 bitmap at its intrinsic size.
        if (this is BitmapDrawable) return bitmap
        // 无固有尺寸时至少使用 1px
        val w = if (intrinsicWidth > 0) intrinsicWidth else 1
        val h = if (intrinsicHeight > 0) intrinsicHeight else 1
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        return bmp
    }
}
