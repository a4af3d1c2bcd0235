/*
 * A seek bar drawn vertically, with progress increasing upward, built by turning a horizontal one
 * on its side. Measuring and onSizeChanged swap width and height so the superclass lays itself out
 * horizontally, onDraw rotates the canvas to match, and touch handling maps the Y coordinate
 * straight to progress.
 */
package mivolix.musicplayer.soundequalizer.utils_data;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerticalSeekBar extends AppCompatSeekBar {

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rotating by -90 degrees moves the content above the origin, and translating by -height
        // brings it back into view; the rotate must come first.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);

        super.onDraw(canvas);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height specs are swapped for the superclass, and its result is swapped back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:

        case MotionEvent.ACTION_UP:
            // DOWN falls through to this case. The top edge gives max: with max 100 and height
            // 200, y = 50 gives 100 - 25 = 75, and setProgress keeps out-of-range touches within
            // bounds.
            setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
            onSizeChanged(getWidth(), getHeight(), 0, 0);
            break;
        case MotionEvent.ACTION_MOVE:
            setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
            onSizeChanged(getWidth(), getHeight(), 0, 0);
            break;

        default:
            break;
        }
        // Every event is consumed while the bar is enabled, so the view keeps receiving MOVE and
        // UP events.
        return true;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Repeats the size pass so the superclass places the thumb again for the new progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
