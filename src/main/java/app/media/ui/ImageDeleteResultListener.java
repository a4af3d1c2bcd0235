/*
 * Handles the outcome of the system delete request launched from ImagesFragment and confirms a
 * granted deletion with a short toast.
 */
package app.media.ui;

import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Objects;

import mivolix.balliproj.kokabg.videoplayer.R;

public final class ImageDeleteResultListener implements ActivityResultCallback<ActivityResult> {
    public final ImagesFragment imagesFragment;

    public ImageDeleteResultListener(ImagesFragment imagesFragment) {
        this.imagesFragment = imagesFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        ImagesFragment imagesFragment = this.imagesFragment;
        // Throws NullPointerException at once if the listener was built without a fragment.
        Objects.requireNonNull(imagesFragment);
        // -1 is Activity.RESULT_OK, so only a granted deletion shows the toast; a cancelled or
        // refused request shows nothing, and the image list is not reloaded here.
        if (activityResult.getResultCode() == -1) {
            Toast.makeText(imagesFragment.requireActivity(), imagesFragment.requireActivity().getString(R.string.file_del), Toast.LENGTH_SHORT).show();
        }
    }
}
