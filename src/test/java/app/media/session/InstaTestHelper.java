package app.media.session;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.activities.MainActivity;
import mivolix.balliproj.kokabg.videoplayer.fragments.DownloadMainFragment;
import okhttp3.mockwebserver.MockWebServer;

/** Shared steps of the Instagram tests: the API setting, the start screen, waiting for answers. */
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

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads), 5 s at most. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        if (!condition.call()) {
            throw new AssertionError("condition not met in time");
        }
    }

    /** Lays the list out so its rows can be tapped. */
    public static RecyclerView layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
