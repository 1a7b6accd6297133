package com.leibown.base.utils;

import android.app.Application;
import android.content.Context;

import java.util.Locale;

/**
 * Holds the application context for the helpers that have none of their own.
 */
public class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Context getContext() {
        return app;
    }

    /**
     * A byte count in the largest unit that keeps it at 1 or more, e.g. 1536 gives "1.50KB".
     */
    public static String getPrintSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.CHINA, "%.2f%s", value, units[unit]);
    }
}
