/*
 * Thin wrappers over android.util.Log at debug, info and error levels; logError logs the
 * exception's message, or "null" when it has none, with the stack trace.
 */
package racer.mymotox.city.game.core;

import android.util.Log;

/**
 * Logging over android.util.Log.
 */
public class GameLog {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logError(String tag, Exception e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
