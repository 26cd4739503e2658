// Stand-in for the Prefs library (es.dmoral:prefs), which no registry here serves: the calls this
// app makes, kept in the app's SharedPreferences.
package es.dmoral.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    private final SharedPreferences preferences;

    private Prefs(Context context) {
        preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static Prefs with(Context context) {
        return new Prefs(context);
    }

    /** The stored string, or "" when nothing was written under the key. */
    public String read(String key) {
        return preferences.getString(key, "");
    }

    public boolean readBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void write(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void writeBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
