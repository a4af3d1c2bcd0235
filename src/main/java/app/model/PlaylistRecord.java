/*
 * Mutable playlist entry holding an id, a title and a position.
 */
package app.model;

public class PlaylistRecord {
    public long id;
    public String title;
    public int position;

}
