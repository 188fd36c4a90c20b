package com.obratec.ting.android.upload.model;

/**
 * The server's answer to an upload token request, read by Gson: a result code (negative or 50001
 * on failure) and the upload token.
 */
public class TokenResponse {
    private int ret;
    private String token;

    public int getRet() {
        return ret;
    }

    public String getToken() {
        return token;
    }
}
