package app.media.ui;

import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import java.util.Objects;

import cOC.aux.CoB.AUZ;
import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * Handles the delete request's activity result and shows a confirmation toast only on success.
 */
public final class ImageDeleteResultListener implements AUZ {
    public final ImagesFragment imagesFragment;

    public ImageDeleteResultListener(ImagesFragment imagesFragment) {
        this.imagesFragment = imagesFragment;
    }

    @Override // cOC.aux.CoB.AUZ
    public final void aux(Object obj) {
        ImagesFragment imagesFragment = this.imagesFragment;
        ActivityResult activityResult = (ActivityResult) obj;
        Objects.requireNonNull(imagesFragment);
        // -1 is Activity.RESULT_OK. A cancelled or refused delete shows nothing. Toast duration 0
        // is LENGTH_SHORT.
        if (activityResult.getResultCode() == -1) {
            Toast.makeText(imagesFragment.requireActivity(), imagesFragment.requireActivity().getString(R.string.file_del), 0).show();
        }
    }
}
