package unnamed;

import NUT.NuE.Aux.cOB1;
import NUT.NuE.aux.CoB_2;

/**
 * Error callback that never reads the throwable. Every variant returns NUT.CoB_2.aux.
 */
public final class CancelOnErrorHandler extends cOB1 implements CoB_2<Throwable, NUT.CoB_2> {
    public final int variant;
    public final Object target;

    @Override
    public final NUT.CoB_2 Aux(Throwable error) {
        switch (this.variant) {
            case 0:
                // Variant 0 passes the unit value to target, which must be a nuY.aux.AUK.
                nuY.aux.aUM receiver = (nuY.aux.aUM) this.target;
                NUT.CoB_2 unit = NUT.CoB_2.aux;
                ((nuY.aux.AUK) receiver).aux(unit);
                return unit;
            // Variants 1 to 3 do the same thing: they cancel target, which must be a PrK.COR.
            case 1:
                ((PrK.COR) this.target).cancel();
                return NUT.CoB_2.aux;
            case 2:
                ((PrK.COR) this.target).cancel();
                return NUT.CoB_2.aux;
            case 3:
                ((PrK.COR) this.target).cancel();
                return NUT.CoB_2.aux;
            default:
                throw null;
        }
    }

    public CancelOnErrorHandler(int i, Object obj) {
        // The 1 given to cOB1 matches the single parameter of Aux.
        super(1);
        this.variant = i;
        this.target = obj;
    }
}
