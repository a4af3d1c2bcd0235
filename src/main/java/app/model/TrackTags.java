/*
 * Mutable set of a track's tag values plus its file path.
 */
package app.model;

public class TrackTags {
    public String title;
    public String artist;
    public String album;
    public String year;
    public String genre;

    public String path;
}
