package mivolix.balliproj.kokabg.videoplayer;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.init.AdsInitListener;
import app.model.PlaylistRecord;
import app.model.TrackTags;
import app.model.VideoFolder;

/**
 * The application: the lists the video and folder screens share, and the Picasso singleton.
 */
public class Appcontroller extends Application {

    public static int adCounter;

    /** The last full video list, which the player steps through. */
    public ArrayList<TrackTags> videoList = new ArrayList<>();

    /** Video folders, kept so that a later visit skips the scan. */
    public List<VideoFolder> videoFolders;

    /** Song folders, kept so that a later visit skips the scan. */
    public List<PlaylistRecord> folderRecords;

    @Override
    public void onCreate() {
        super.onCreate();
        // Library manifests are not merged, so Picasso's own start-up provider never runs.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
            // a second application object in the same process (tests) keeps the first one
        }
        MobileAds.initialize(this, AdsInitListener.INSTANCE);
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    public Context getContext() {
        return this;
    }
}
