package imconfig;

/**
 * Configuration handed to the chat service for the messages it sends by content and type (the
 * host gives an app.upload2.FileUploader). The service reads no member of it yet.
 */
public interface PushConfig {
}
