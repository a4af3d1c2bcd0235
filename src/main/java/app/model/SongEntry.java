/*
 * Mutable song entry read by the list adapters; the full constructor fills the text fields, path
 * and source, and derives artUri from the album id.
 */
package app.model;

import android.net.Uri;

import app.media.actions.MediaUtils;

public class SongEntry {
    public long id;

    /**
     * Text fields start as empty strings, so an entry built with the no-arg constructor shows
     * blank text rather than null; the full constructor may still store null.
     */
    public String title = "";
    public String path;
    public String artist = "";
    public String album = "";
    public Uri artUri;
    public String source;
    public String genre = "";

    public int trackNumber;

    public SongEntry() {
    }

    public SongEntry(long id, long albumId, long index, String title, String path, String artist, int not_known, int duration, String album, String source) {
        this.id = id;
        this.title = title;
        this.path = path;
        this.artist = artist;
        this.album=album;
        this.artUri = MediaUtils.getAlbumArtUri(albumId);
        this.source=source;
    }

    public String toString() {
        return title;
    }
}
