/*
 * Stand-in for the Google Mobile Ads SDK: AdError (code and message).
 */
package com.google.android.gms.ads;

public class AdError {
    public static final int ERROR_CODE_APP_NOT_FOREGROUND = 3;

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
