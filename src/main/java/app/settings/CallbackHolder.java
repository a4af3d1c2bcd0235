/*
 * Holds one Callback reference; Callback declares no methods, so it serves only as a marker type.
 */
package app.settings;

public class CallbackHolder {
    public CallbackHolder(Callback callback) {
        this.callback = callback;
    }

    public Callback callback;

    public interface Callback{

    }
}
