/*
 * Mutable pair of a folder's path and its display name.
 */
package app.model;

public class FolderRecord {
    public String path;
    public String name;
}
