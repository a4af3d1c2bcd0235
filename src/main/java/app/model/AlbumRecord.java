/*
 * Mutable holder for an album entry's name, album, artist and index.
 */
package app.model;

public class AlbumRecord {
    public String name;
    public String album;
    public String artist;
    public int index;
}
