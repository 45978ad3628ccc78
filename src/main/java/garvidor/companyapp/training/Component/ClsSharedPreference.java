/*
 * Reads and clears values in the private preferences file named training. Every instance opens
 * that same file, so each instance sees the others' writes.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the signed-in session (uuid and api token) and the SD-access flag.
 */
public class ClsSharedPreference {
    public static final String PREF_NAME = "training";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_API_TOKEN = "api_token";
    public static final String KEY_SD_ACCESS = "sd_access";

    private final SharedPreferences preferences;

    public ClsSharedPreference(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String get_uuid() {
        // A missing key reads as an empty string, so a signed-out user sends an empty uuid and
        // token rather than null.
        return preferences.getString(KEY_UUID, "");
    }

    public String get_api_token() {
        return preferences.getString(KEY_API_TOKEN, "");
    }

    public boolean isSdAccess() {
        return preferences.getBoolean(KEY_SD_ACCESS, false);
    }

    /**
     * Clears the session; the SD-access flag belongs to the device and stays.
     */
    public void logoutUser() {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // get right after this reads them as gone; JanuaryNumberTest checks that both read empty.
        preferences.edit().remove(KEY_UUID).remove(KEY_API_TOKEN).apply();
    }
}
