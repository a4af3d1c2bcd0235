/*
 * Glide request listener for the full-image screen. A loaded bitmap is passed to SetBitmapRunnable
 * on the UI thread, and a failed load shows a short message.
 */
package app.ui.callbacks;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.graphics.Bitmap;

import mivolix.balliproj.kokabg.videoplayer.activities.FullImageActivity;

import app.init.helpers.MessageHelper;

public class ImageLoadListener implements RequestListener {
    public final FullImageActivity activity;

    public ImageLoadListener(FullImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        final Bitmap obj = (Bitmap) resource;
        activity.runOnUiThread(new SetBitmapRunnable(this, obj));
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        MessageHelper.showMessage(activity, "Cant get image");
        return false;
    }
}
