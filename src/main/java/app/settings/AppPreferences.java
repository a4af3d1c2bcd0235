/*
 * Wraps the default shared preferences with getters for the video view type and sort settings,
 * plus a string setter. getInstance lazily builds a single instance from the application context,
 * and every method reads the static preferences field it sets.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

public final class AppPreferences {

    public static AppPreferences instance;

    public static SharedPreferences preferences;

    /**
     * Each construction overwrites the static preferences field shared by all instances.
     */
    public AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static final AppPreferences getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the cached instance does not keep an activity
            // alive.
            instance = new AppPreferences(context.getApplicationContext());
        }

        return instance;
    }

    public String getVideoViewType() {
        return preferences.getString("video_view_type", "files");
    }

    public void setVideoViewType(String value) {
        putString("video_view_type", value);
    }

    public String getSortBy() {
        // With nothing saved, videos sort by duration in descending order.
        return preferences.getString("sortby", "DESC");
    }

    public String getSortColumn() {
        return preferences.getString("sort_column", MediaStore.Video.Media.DURATION);
    }

    public final void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk asynchronously, unlike
        // commit.
        editor.apply();
    }

}
