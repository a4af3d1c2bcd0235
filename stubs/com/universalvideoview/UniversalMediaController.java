// Stand-in for UniversalVideoView's UniversalMediaController (com.linsea:universalvideoview), which
// no registry here serves. A plain FrameLayout with the two inflation constructors; it shows no
// controls.
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UniversalMediaController extends FrameLayout {
    public UniversalMediaController(Context context) {
        super(context);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
