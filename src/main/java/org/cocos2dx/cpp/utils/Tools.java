/*
 * Static helpers: logging gated by process-wide static flags, an uppercase hex MD5 digest, a
 * device ID hashed with that digest, a class-name trimmer and a device-name check. setIsTestMode
 * switches the output of e and i, while d depends on _isPrintLog.
 */
package org.cocos2dx.cpp.utils;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Tools {
    private static boolean _isPrintLog;
    private static boolean _isTestMode = false;

    public static void d(String tag, String message) {
        if (_isPrintLog) {
            Log.d(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (_isTestMode) {
            Log.e(tag, message);
        }
    }

    // Returns the simple class name up to its "Adapter" suffix.
    public static String getAdapterName(String className) {
        // Uses the last dot and the last "Adapter", so "a.b.FooAdapter" gives "Foo"; a name with
        // no dot, or whose simple name lacks "Adapter", falls through to "unknow".
        int lastIndexOf = className.lastIndexOf(".");
        if (lastIndexOf > -1) {
            String substring = className.substring(lastIndexOf + 1);
            lastIndexOf = substring.lastIndexOf("Adapter");
            if (lastIndexOf > -1) {
                return substring.substring(0, lastIndexOf);
            }
        }
        return "unknow";
    }

    public static String getDeviceID(Activity activity) {
        // The Secure android_id string goes through getMd5Value, so callers get a 32-character
        // uppercase hex string, not the raw ID.
        return getMd5Value(Settings.Secure.getString(activity.getContentResolver(), "android_id"));
    }

    public static boolean getIsTestMode() {
        return _isTestMode;
    }

    public static void setIsTestMode(boolean isTestMode) {
        _isTestMode = isTestMode;
    }

    public static String getMd5Value(String input) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(input.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : instance.digest()) {
                int i = b;
                // Java bytes are signed; adding 256 maps, for example, -1 to 255, so toHexString
                // gives "ff" instead of a sign-extended int.
                if (i < 0) {
                    i += 256;
                }
                // Pads values below 16, so 10 becomes "0a" and each byte yields exactly two
                // digits.
                if (i < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(i));
            }
            return sb.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void i(String tag, String message) {
        if (_isTestMode) {
            Log.i(tag, message);
        }
    }

    // True for specific device names.
    public static boolean isExcludeDevice() {
        boolean excluded = false;
        try {
            // The lowercasing has no effect on the result, because the comparisons ignore case;
            // any exception leaves the result false.
            String lowerCase = Build.DEVICE.toLowerCase();
            if (lowerCase.equalsIgnoreCase("HWDRA-MG")
                    || lowerCase.equalsIgnoreCase("HWDRA-M")
                    || lowerCase.equalsIgnoreCase("HWDUA-M")) {
                excluded = true;
            }
        } catch (Exception e) {
        }
        return excluded;
    }
}
