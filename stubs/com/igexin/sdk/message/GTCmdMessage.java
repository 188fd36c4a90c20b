package com.igexin.sdk.message;

/** Stand-in for Getui's command-result message (no registry serves the SDK). */
public class GTCmdMessage extends GTPushMessage {
    private int action;

    public int getAction() { return action; }
    public void setAction(int action) { this.action = action; }
}
