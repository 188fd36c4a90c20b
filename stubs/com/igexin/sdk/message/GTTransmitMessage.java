package com.igexin.sdk.message;

/** Stand-in for Getui's pass-through message (no registry serves the SDK). */
public class GTTransmitMessage extends GTPushMessage {
    private byte[] payload;

    public byte[] getPayload() { return payload; }
    public void setPayload(byte[] payload) { this.payload = payload; }
}
