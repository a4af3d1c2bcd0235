package app.model;

import android.net.Uri;

/**
 * One genre that has member songs: its name and id, the album art of its first song and how many
 * songs it holds.
 */
public class GenreItem {
    public String name;
    public long genreId;
    public Uri albumArt;
    public Long albumId;
    public int songCount;
}
