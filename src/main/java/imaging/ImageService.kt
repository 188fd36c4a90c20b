package imaging

/**
 * The image loading service a bundle asks [services.AppServices] for (app.bridge.ImageManagerProvider
 * serves it over the host's ImageManager).
 */
interface ImageService
