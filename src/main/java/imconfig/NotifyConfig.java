package imconfig;

/**
 * Configuration handed to the chat service for the messages it sends by key (the host gives an
 * app.upload2.ImageUploadHelper). The service reads no member of it yet.
 */
public interface NotifyConfig {
}
