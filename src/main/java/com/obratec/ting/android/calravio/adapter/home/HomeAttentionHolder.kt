/*
 * A follow-list holder for the home attention panel that uses HomeAttentionAdapter for its list.
 * It switches the title icon and two text colors between a black theme and a light theme.
 * isBlackTheme remembers the last choice, so every bind reapplies it after setting the black
 * defaults.
 */
package com.obratec.ting.android.calravio.adapter.home

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.resources4.ColorResources
import app.resources4.DrawableIds
import app.resources4.LiveViewIds
import com.obratec.ting.android.framework.BaseApplication

open class HomeAttentionHolder (itemView: View?) : LiveFollowHolder(itemView) {

    private val appContext: Context by lazy {
        BaseApplication.getMyApplicationContext()
    }

    /**
     * Starts true, so the black styling applies until applyTheme is called.
     */
    private var isBlackTheme: Boolean = true

    /**
     * The icon and text colours are set before the base bind, in the theme applyTheme last chose
     * (black until it is called), so a rebind keeps the light theme.
     */
    override fun bind(position: Int) {
        val titleIcon: ImageView = rootView.findViewById(LiveViewIds.live_tv_title);
        titleIcon.setImageResource(DrawableIds.calravio_home_myfollow_ic_feedlist);
        secondText.setTextColor(ContextCompat.getColor(context, ColorResources.host_color_999999));
        lookMoreText.setTextColor(ContextCompat.getColor(context, ColorResources.host_color_999999));
        applyTheme(isBlackTheme);
        super.bind(position);
    }


    override fun createAdapter(): HomeAttentionRecyclerAdapter9160 {
        return HomeAttentionAdapter()
    }

    /**
     * Stores the flag first so a later bind uses it. The ?. calls skip any view that is still
     * null.
     */
    fun applyTheme(black: Boolean) {
        isBlackTheme = black
        if (black) {
            rootView?.findViewById<ImageView>(LiveViewIds.live_tv_title)?.setImageResource(DrawableIds.calravio_home_myfollow_ic_feedlist);
            secondText?.setTextColor(ContextCompat.getColor(context, ColorResources.host_color_999999));
            lookMoreText?.setTextColor(ContextCompat.getColor(context, ColorResources.host_color_999999));
        } else {
            rootView?.findViewById<ImageView>(LiveViewIds.live_tv_title)?.setImageResource(DrawableIds.calravio_home_myfollow_ic);
            secondText?.setTextColor(ContextCompat.getColor(context, ColorResources.live_color_333333));
            lookMoreText?.setTextColor(ContextCompat.getColor(context, ColorResources.live_color_333333_888888));
        }
    }

    /**
     * Colors are resolved against the application context.
     */
    private val context: Context
        private get() = appContext
}
