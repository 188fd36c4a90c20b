package route

import app.navigation.LinkHandler

/**
 * The iTing route service a bundle asks [services.AppServices] for: the [LinkHandler] calls
 * (app.bridge.ITingRouteHandler serves both).
 */
interface RouteService : LinkHandler
