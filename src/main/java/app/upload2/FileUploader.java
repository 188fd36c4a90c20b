package app.upload2;

import android.content.Context;

import imconfig.PushConfig;

/**
 * The host's file upload configuration for the private chat service (SingleChatManager hands it
 * over through setPushConfig), bound to the application context.
 */
public class FileUploader implements PushConfig {
    private final Context context;

    public FileUploader(Context context) {
        this.context = context;
    }
}
