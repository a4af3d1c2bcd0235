/*
 * Immutable album row for list display; its artwork URI is computed once in the constructor by
 * passing the id to MediaUtils.getAlbumArtUri.
 */
package app.model;

import android.net.Uri;

import app.media.actions.MediaUtils;

public class AlbumItem {
    public final long id;
    public final String title;
    public final String artist;
    public final Uri artUri;
    public final int trackCount;

    public AlbumItem(long id, String title, String artist, long albumId, int trackCount, int index) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.trackCount = trackCount;
        this.artUri = MediaUtils.getAlbumArtUri(id);
    }
}
