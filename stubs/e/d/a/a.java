// Stand-in for the app's preference store `e.d.a.a` (its library is not known): a small working
// replacement written from its callers (PreferenceStoreImpl, NetworkModule). Each value is kept in
// SharedPreferences as Gson JSON under its key, so it persists across restarts.
package e.d.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class a {

    /** The SharedPreferences file the store writes to. */
    static final String PREFS_NAME = "preference_store";

    private static a instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private a(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Sets up the single store on the context's SharedPreferences. The meaning of the flag cannot
     * be told from its only caller (which passes true), so it is ignored.
     */
    public static void a(Context context, boolean b) {
        instance = new a(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
    }

    /** The store set up by {@link #a(Context, boolean)}. */
    public static a a() {
        return instance;
    }

    /** Saves the value as Gson JSON under the key. */
    public void a(String key, Object value) {
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }

    /** The saved value; when absent, false for Boolean, 0L for Long, else null. */
    public <T> T a(String key, Class<T> type) {
        Object defaultValue = null;
        if (type == Boolean.class) {
            defaultValue = Boolean.FALSE;
        } else if (type == Long.class) {
            defaultValue = 0L;
        }
        return a(key, type, type.cast(defaultValue));
    }

    /** The saved value, or defaultValue when none is saved under the key. */
    public <T> T a(String key, Class<T> type, T defaultValue) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return defaultValue;
        }
        return gson.fromJson(json, type);
    }
}
