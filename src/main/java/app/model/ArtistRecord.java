/*
 * Immutable artist entry with an id, display name, track count and index, all fixed by the
 * constructor.
 */
package app.model;

public class ArtistRecord {
    public final long id;
    public final String name;
    public final int trackCount;
    public final int index;

    public ArtistRecord(long id, String name, int trackCount, int index) {
        this.id = id;
        this.name = name;
        this.trackCount = trackCount;
        this.index = index;
    }
}
