// Stand-in for UniversalVideoView (com.linsea:universalvideoview), which no registry here serves.
// A plain FrameLayout with the two inflation constructors; it plays nothing.
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UniversalVideoView extends FrameLayout {
    public UniversalVideoView(Context context) {
        super(context);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
