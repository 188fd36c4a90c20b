package com.igexin.assist.action;

import com.igexin.assist.MessageBean;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Getui's vendor-token queue (no registry serves the SDK): holds what it is given. */
public class MessageManger {
    private static final MessageManger INSTANCE = new MessageManger();
    private final List<MessageBean> messages = new ArrayList<>();

    public static MessageManger getInstance() {
        return INSTANCE;
    }

    public synchronized void addMessage(MessageBean bean) {
        if (bean != null) {
            messages.add(bean);
        }
    }
}
