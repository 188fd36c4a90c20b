package marker

/**
 * The marker service a bundle asks [services.AppServices] for (app.bridge.MarkerService serves it).
 */
interface MarkerProvider
