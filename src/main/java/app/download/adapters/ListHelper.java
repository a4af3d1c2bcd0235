package app.download.adapters;

/**
 * The list dialog's owner, handed to DismissClickListener, which closes the dialog without it.
 */
public class ListHelper {
}
