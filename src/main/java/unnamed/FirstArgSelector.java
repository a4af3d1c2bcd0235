package unnamed;

import NUT.NuE.Aux.cOB1;
import NUT.NuE.aux.nuF_2;

/**
 * Two-argument function that returns its first argument and ignores the second.
 */
public final class FirstArgSelector extends cOB1 implements nuF_2<nuY.aux.CoMe.coV, NUT.COZ.CoY, nuY.aux.CoMe.coV> {
    public final int variant;
    /**
     * first and second behave the same way. Both return the first argument.
     */
    public static final FirstArgSelector first = new FirstArgSelector(0);
    public static final FirstArgSelector second = new FirstArgSelector(1);

    public FirstArgSelector(int i) {
        // The 2 given to cOB1 matches the two parameters of aUx.
        super(2);
        this.variant = i;
    }

    @Override
    public final nuY.aux.CoMe.coV aUx(nuY.aux.CoMe.coV obj, NUT.COZ.CoY obj2) {
        // The second argument is never read, and the variant only tells the two shared instances
        // apart.
        switch (this.variant) {
            case 0:
                return obj;
            case 1:
                return obj;
            default:
                // A variant other than 0 or 1 throws NullPointerException.
                throw null;
        }
    }
}
