package app.comparators;

import java.io.File;
import java.util.Comparator;

/**
 * Adds <code>toString()</code> to the <code>Comparator</code> interface.
 * <p>
 * This is the abstract base class of the file comparators in this package.
 */
public abstract class FileComparator implements Comparator<File> {

    /**
     * Returns a String representation of the comparator.
     *
     * @return The comparator's simple class name.
     */
    @Override
    public String toString() {
        // Subclasses that do not override this print only their own name, for example
        // "LastModifiedComparator".
        return getClass().getSimpleName();
    }

}
