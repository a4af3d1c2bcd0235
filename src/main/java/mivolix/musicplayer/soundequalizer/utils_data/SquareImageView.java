/*
 * An image view that is always as tall as it is wide, taking its width from the normal measure
 * pass.
 */
package mivolix.musicplayer.soundequalizer.utils_data;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is replaced by the measured width, so a 300x120 result becomes 300x300 and the
        // height spec is ignored.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

}
