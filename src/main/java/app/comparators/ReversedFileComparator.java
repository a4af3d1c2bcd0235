package app.comparators;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

/**
 * Reverse the order of another file comparator.
 *
 * @see FileComparator
 */
public class ReversedFileComparator
extends FileComparator
implements Serializable {

    /** The other comparator to delegate compare calls to */
    public final Comparator<File> delegate;

    /**
     * Construct a reverse file comparator
     * using the specified delegate comparator.
     *
     * @param delegate to get a reverse comparison of
     */
    public ReversedFileComparator(Comparator<File> delegate) {
        // The delegate is stored without a null check. A null delegate fails only later, when
        // compare or toString is called.
        this.delegate = delegate;
    }

    /**
     * This method compares the two objects by calling the delegate's
     * <code>compare</code> method, but reverses the result.
     *
     * @return a positive value if the first object is less than
     * the second, zero if they are equal or a negative value if
     * the first object is greater than the second.
     * @param file1 The first file object to compare
     * @param file2 The second file object to compare
     */
    @Override
    public int compare(File file1, File file2) {
        // The arguments are swapped instead of negating the result, because negating
        // Integer.MIN_VALUE leaves it negative.
        return delegate.compare(file2, file1);
    }

    /** Returns a String representation of this filename comparator. */
    @Override
    public String toString() {
        // For example, LAST_MODIFIED_REVERSE prints
        // "ReversedFileComparator[LastModifiedComparator]".
        return super.toString() + "[" + delegate.toString() + "]";
    }
}
