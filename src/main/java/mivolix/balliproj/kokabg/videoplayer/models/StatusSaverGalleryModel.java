/*
 * Immutable holder for one saved status file: its title, content Uri, filesystem path and file
 * name are all fixed in the constructor. Only the title, Uri and path can be read back.
 */
package mivolix.balliproj.kokabg.videoplayer.models;

import android.net.Uri;

/**
 * One saved status file in Download/AIO_Status_Saver.
 */
public class StatusSaverGalleryModel {
    private final String title;
    private final Uri uri;
    private final String path;
    /**
     * Stored, but no getter in this class returns it.
     */
    private final String fileName;

    public StatusSaverGalleryModel(String title, Uri uri, String path, String fileName) {
        this.title = title;
        this.uri = uri;
        this.path = path;
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }
}
