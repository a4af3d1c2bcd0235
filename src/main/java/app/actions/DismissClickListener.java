/*
 * Dialog click listener that only dismisses the dialog it is attached to. Ten shared instances
 * carry variant numbers 0 to 9, and onClick does the same thing for each of them, ignoring the
 * button index. Callers pick one of the static instances rather than building a new listener per
 * dialog.
 */
package app.actions;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener first = new DismissClickListener(0);
    public static final DismissClickListener second = new DismissClickListener(1);
    public static final DismissClickListener third = new DismissClickListener(2);
    public static final DismissClickListener fourth = new DismissClickListener(3);
    public static final DismissClickListener fifth = new DismissClickListener(4);
    public static final DismissClickListener sixth = new DismissClickListener(5);
    public static final DismissClickListener seventh = new DismissClickListener(6);
    public static final DismissClickListener eighth = new DismissClickListener(7);
    public static final DismissClickListener ninth = new DismissClickListener(8);
    public static final DismissClickListener tenth = new DismissClickListener(9);
    /**
     * Selects the switch branch in onClick; every value from 0 to 9 only dismisses, so the shared
     * instances differ in nothing but this number.
     */
    public final int variant;

    public DismissClickListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Any variant outside 0..9, for example new DismissClickListener(10), falls to default,
        // where throw null raises a NullPointerException when the button is pressed.
        switch (this.variant) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            case 3:
                dialogInterface.dismiss();
                return;
            case 4:
                dialogInterface.dismiss();
                return;
            case 5:
                dialogInterface.dismiss();
                return;
            case 6:
                dialogInterface.dismiss();
                return;
            case 7:
                dialogInterface.dismiss();
                return;
            case 8:
                dialogInterface.dismiss();
                return;
            case 9:
                dialogInterface.dismiss();
                return;
            default:
                throw null;
        }
    }
}
