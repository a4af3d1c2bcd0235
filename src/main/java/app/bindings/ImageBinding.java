package app.bindings;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ImageBinding {
    public final RelativeLayout root;

    public final ImageView imageView;

    public final ImageView badgeImage;

    /**
     * imageView gets imagelayout and badgeImage gets imagebadge. Neither is null-checked.
     */
    public ImageBinding(RelativeLayout rootView, ImageView imagelayout, ImageView imagebadge) {
        this.root = rootView;
        this.imageView = imagelayout;
        this.badgeImage = imagebadge;
    }
}
