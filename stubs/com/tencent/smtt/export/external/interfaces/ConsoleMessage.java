package com.tencent.smtt.export.external.interfaces;

/** Stand-in for the X5 (Tencent TBS) web view SDK, which no registry serves: a JS console line. */
public interface ConsoleMessage {
    enum MessageLevel {
        TIP, LOG, WARNING, ERROR, DEBUG
    }

    MessageLevel messageLevel();

    String message();

    String sourceId();

    int lineNumber();
}
