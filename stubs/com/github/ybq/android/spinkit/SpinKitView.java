// Stand-in for Android-SpinKit's SpinKitView (com.github.ybq:Android-SpinKit), which no registry
// here serves. A plain View with the two inflation constructors; it draws no spinner.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SpinKitView extends View {
    public SpinKitView(Context context) {
        super(context);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
