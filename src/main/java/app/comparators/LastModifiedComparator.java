package app.comparators;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

/**
 * Compare two files using the date the file was last modified.
 * <p>
 * This comparator can be used to sort lists or arrays of files
 * by their last modified date.
 * </p>
 *
 * @see FileComparator
 */
public class LastModifiedComparator extends FileComparator
        implements Serializable {

    /**
     * Last modified file comparator instance (ascending order).
     */
    public static final Comparator<File> LAST_MODIFIED_COMPARATOR = new LastModifiedComparator();

    /**
     * Last modified file reverse comparator instance (descending order).
     */
    public static final Comparator<File> LAST_MODIFIED_REVERSE = new ReversedFileComparator(LAST_MODIFIED_COMPARATOR);

    /**
     * Compare the last modified date/time of two files.
     *
     * @param file1 The first file to test
     * @param file2 The second file to test
     * @return a negative value if the first file's lastmodified is less
     * than the second, zero if the lastmodified value are the same and a positive
     * value if the first files lastmodified is greater than the second file.
     */
    @Override
    public int compare(File file1, File file2) {
        // File.lastModified() reports 0 for a file that does not exist or cannot be read, so such
        // files sort before every existing file.
        long result = file1.lastModified() - file2.lastModified();
        // The long difference is turned into -1, 0 or 1 rather than cast to int. A gap of
        // 4294967296 ms cast to int would be 0 and make the files compare equal.
        return result < 0 ? -1 : result > 0 ? 1 : 0;
    }
}
