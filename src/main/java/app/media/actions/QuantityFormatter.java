package app.media.actions;

import android.content.Context;

/**
 * Plural texts such as "1 song" / "5 songs".
 */
public class QuantityFormatter {

    /** The plural string for the quantity, with the quantity as its format argument. */
    public static String format(Context context, int pluralsRes, int quantity) {
        return context.getResources().getQuantityString(pluralsRes, quantity, quantity);
    }
}
