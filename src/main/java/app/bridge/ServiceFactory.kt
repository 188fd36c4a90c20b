package app.bridge

import app.navigation.ActivityHost
import app.navigation.LinkHandler
import imaging.ImageService
import account.LoginApi
import marker.MarkerProvider
import network.RequestService
import player.model.PlayableProvider
import route.RouteService
import services.AppServices

/**
 * Returns null for any interface not listed, and a new instance on every call; the iTing route
 * handler serves both the link and the route service.
 */
class ServiceFactory : AppServices.ServiceCreator {
    override fun createService(interfaceClass: Class<*>): Any? {
        when (interfaceClass) {
            ImageService::class.java -> {
                return ImageManagerProvider()
            }
            LoginApi::class.java -> {
                return LoginStateBridge()
            }
            RequestService::class.java -> {
                return RequestBridge()
            }
            LinkHandler::class.java -> {
                return ITingRouteHandler()
            }
            ActivityHost::class.java -> {
                return HostActivityAccess()
            }
            MarkerProvider::class.java -> {
                return MarkerService()
            }
            RouteService::class.java -> {
                return ITingRouteHandler()
            }
            PlayableProvider::class.java -> {
                return TrackWrapperManager()
            }
        }
        return null
    }
}
