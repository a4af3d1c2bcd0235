/*
 * Single-method callback that hands a URL string to its receiver.
 */
package app.callbacks;

public interface UrlCallback {
    void onUrlReady(String url);
}
