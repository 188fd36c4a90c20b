/*
 * Plain holder for a recharge auth callback reply: outer code and message, plus an inner success
 * flag and message.
 */
package com.obratec.ting.android.login.model;

public class RechargeAuthCallbackResponse {
    public int code;
    public String message;
    public AuthCallbackData data;

    public static class AuthCallbackData {
        public boolean success;
        public String message;
    }
}
