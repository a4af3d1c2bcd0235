/*
 * Runnable that sets a loaded bitmap on the full-image activity's image view; ImageLoadListener
 * posts it to the UI thread, where view changes must run.
 */
package app.ui.callbacks;

import android.graphics.Bitmap;

public class SetBitmapRunnable implements Runnable {
    public final ImageLoadListener owner;
    public final Bitmap bitmap;

    public SetBitmapRunnable(ImageLoadListener owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        owner.activity.binding.imageView.setImageBitmap(bitmap);
    }
}
