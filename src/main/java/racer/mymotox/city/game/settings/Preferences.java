/*
 * Stores and reads single settings of five boxed types in the app's default SharedPreferences,
 * through one lazily created shared instance. init must run before put or get, because prefs stays
 * null until then.
 */
package racer.mymotox.city.game.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {
    private static Preferences instance;

    private SharedPreferences prefs = null;

    public static Preferences getInstance() {
        if (instance == null)
            instance = new Preferences();
        return instance;
    }

    public void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Values of any other type, including null and Double, write nothing, yet commit still runs.
     * commit writes synchronously, and its success flag is dropped.
     */
    public void put(String name, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean)value);
        } else if (value instanceof Integer) {
            editor.putInt(name, (Integer)value);
        } else if (value instanceof Float) {
            editor.putFloat(name, (Float)value);
        }  else if (value instanceof Long) {
            editor.putLong(name, (Long)value);
        }  else if (value instanceof String) {
            editor.putString(name, (String)value);
        }
        editor.commit();
    }

    /**
     * The type of defaultValue picks the getter, so get("x", 1) reads an int. A null or
     * unsupported default comes back unchanged. A key saved under a different type from the
     * default's makes the SharedPreferences getter throw ClassCastException.
     */
    public Object get(String name, Object defaultValue) {
        Object result = defaultValue;
        if (defaultValue instanceof Boolean) {
            result = prefs.getBoolean(name, (Boolean)defaultValue);
        } else if (defaultValue instanceof Integer) {
            result = prefs.getInt(name, (Integer)defaultValue);
        } else if (defaultValue instanceof Float) {
            result = prefs.getFloat(name, (Float)defaultValue);
        }  else if (defaultValue instanceof Long) {
            result = prefs.getLong(name, (Long)defaultValue);
        }  else if (defaultValue instanceof String) {
            result = prefs.getString(name, (String)defaultValue);
        }
        return result;
    }
}
