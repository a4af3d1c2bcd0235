/*
 * Holds the RelativeLayout root of the activity_full_image layout and its two ImageViews, and can
 * inflate that layout to build itself.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import mivolix.balliproj.kokabg.videoplayer.R;

public final class ImageBinding {
    public final RelativeLayout root;

    public final ImageView imageView;

    public final ImageView badgeImage;

    public ImageBinding(RelativeLayout rootView, ImageView imagelayout, ImageView imagebadge) {
        this.root = rootView;
        this.imageView = imagelayout;
        this.badgeImage = imagebadge;
    }

    /**
     * Inflates activity_full_image without a parent, so the caller must attach the root.
     */
    public static ImageBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_full_image, null, false);
        // The findViewById results are cast without a null check, so a view missing from the
        // layout leaves a null field, while a root that is not a RelativeLayout throws
        // ClassCastException.
        return new ImageBinding((RelativeLayout) rootView, (ImageView) rootView.findViewById(R.id.imagelayout),
                (ImageView) rootView.findViewById(R.id.imagebadge));
    }
}
