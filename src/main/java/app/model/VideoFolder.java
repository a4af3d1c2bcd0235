package app.model;

/**
 * One folder (MediaStore bucket) of videos, with how many videos it holds.
 */
public class VideoFolder {
    public long bucketId;
    public String bucketName;
    public int videoCount;
}
