package mivolix.balliproj.kokabg.videoplayer.models;

import android.net.Uri;

/**
 * One WhatsApp status file: its name and its file URI.
 */
public class WAStoryModel {
    private final String name;
    private final Uri uri;

    public WAStoryModel(String name, Uri uri) {
        this.name = name;
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public Uri getUri() {
        return uri;
    }
}
