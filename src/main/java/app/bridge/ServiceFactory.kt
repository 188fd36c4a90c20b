package app.bridge

import app.navigation.ActivityHost
import app.navigation.LinkService
import imaging.ImageService
import login.LoginService
import marker.MarkerProvider
import network.RequestService
import player.model.PlayableProvider
import route.RouteService
import services.AppServices

/**
 * Returns null for any interface not listed, and a new instance on every call.
 */
class ServiceFactory : AppServices.ServiceCreator {
    override fun createService(interfaceClass: Class<*>): Any? {
        when (interfaceClass) {
            ImageService::class.java -> {
                return ImageManagerProvider()
            }
            LoginService::class.java -> {
                return LoginStateBridge()
            }
            RequestService::class.java -> {
                return RequestBridge()
            }
            LinkService::class.java -> {
                return LinkHandler()
            }
            ActivityHost::class.java -> {
                return HostActivityAccess()
            }
            MarkerProvider::class.java -> {
                return MarkerService()
            }
            RouteService::class.java -> {
                return RouteHandler()
            }
            PlayableProvider::class.java -> {
                return TrackWrapperManager()
            }
        }
        return null
    }
}
