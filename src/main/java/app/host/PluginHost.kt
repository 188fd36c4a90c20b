package app.host

import android.app.Application
import app.download.DownloadHost
import app.info.AppInfoProvider
import app.navigation.ActivityHost
import app.navigation.LinkHandler
import app.net.callback2.HttpClient
import app.plugin.PluginManager
import com.obratec.ting.android.framework.BaseApplication
import logging.LogSink
import player.model.PlayableProvider

/**
 * Combines all these host interfaces in one object; getAppContext is the only override here.
 */
class PluginHost : AppInfoProvider, PluginManager, HttpClient, LinkHandler, LogSink, DownloadHost, PlayableProvider,
    ActivityHost {
    /**
     * The app's own Application, read once per host, so getAppContext always returns this same
     * instance.
     */
    private val application by lazy { BaseApplication.getMyApplicationContext() as Application }

    override fun getAppContext() = application

}
