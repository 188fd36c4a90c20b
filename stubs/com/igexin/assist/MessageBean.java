package com.igexin.assist;

import android.content.Context;

/** Stand-in for Getui's vendor-token message (no registry serves the SDK). */
public class MessageBean {
    private final Context context;
    private final String messageSource;
    private final String stringMessage;

    public MessageBean(Context context, String messageSource, String stringMessage) {
        this.context = context;
        this.messageSource = messageSource;
        this.stringMessage = stringMessage;
    }

    public String getMessageSource() { return messageSource; }
    public String getStringMessage() { return stringMessage; }
}
