package app.media.session;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.activities.MainActivity;
import mivolix.balliproj.kokabg.videoplayer.fragments.DownloadMainFragment;
import okhttp3.mockwebserver.MockWebServer;

/** Shared steps of the download screen's tests: the Instagram API setting, the start screen, laying lists out. */
public final class InstaTestHelper {
    private InstaTestHelper() {
    }

    /** Points the Instagram API setting at the server and keeps a session cookie (or none). */
    public static void session(Context context, MockWebServer server, String cookie) {
        context.getSharedPreferences("instagram_session", 0).edit()
                .putString("api_url", server.url("/").toString()).putString("cookie", cookie).commit();
    }

    /** The app's start activity and its download fragment. */
    public static DownloadMainFragment startFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (DownloadMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.download_container);
    }

    /** Lays the list out so its rows can be tapped. */
    public static RecyclerView layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
