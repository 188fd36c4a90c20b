package app.upload2;

import imconfig.NotifyConfig;

/**
 * The host's image upload configuration for the private chat service (SingleChatManager hands it
 * over through setNotifyConfig).
 */
public class ImageUploadHelper implements NotifyConfig {
}
