package app.media.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The saved Facebook session: its values ("isloggedin" and the session data) are kept in the
 * preferences file "facebook_session".
 */
public class FacebookSession {
    private final SharedPreferences prefs;

    public FacebookSession(Context context) {
        this.prefs = context.getSharedPreferences("facebook_session", Context.MODE_PRIVATE);
    }

    public Map<String, ?> getValues() {
        return prefs.getAll();
    }

    /** Notes whether the stories' session is logged in: "true" once the story tray came. */
    public void setLoggedIn(boolean loggedIn) {
        prefs.edit().putString("isloggedin", String.valueOf(loggedIn)).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
