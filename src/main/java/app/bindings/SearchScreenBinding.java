/*
 * Holds a CoordinatorLayout root and ten of its views: a floating action button, text labels,
 * images, a progress bar, an empty-results label and a RecyclerView. The field names are generic,
 * so the constructor's parameter names show which view each field holds.
 */
package app.bindings;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SearchScreenBinding {
    public final CoordinatorLayout root;

    /**
     * Set from fabRefresh.
     */
    public final FloatingActionButton fab;

    /**
     * titleText and subtitleText come from tvVideoUrl and tvParsePage.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView iconImage;

    /**
     * Set from the CircleImageView passed as tvVideoDescription.
     */
    public final CircleImageView avatarImage;

    /**
     * Set from the TextView passed as ivExpand.
     */
    public final TextView nameText;

    public final ProgressBar progressBar;

    /**
     * Set from emptyResultsText.
     */
    public final TextView emptyText;

    public final RecyclerView recyclerView;

    /**
     * Set from the ImageView passed as recent.
     */
    public final ImageView backImage;

    public SearchScreenBinding(CoordinatorLayout rootView, EditText editText, FloatingActionButton fabRefresh, TextView tvVideoUrl, TextView tvParsePage, ImageView ivClear, TextView tvVideoTitle, CircleImageView tvVideoDescription, TextView ivExpand, LinearLayout llVideoInfo, LinearLayout llVideoInfoContent, ProgressBar progressBar, LinearLayout layoutEmptyResults, TextView emptyResultsText, RecyclerView recyclerView, ImageView recent) {
        this.root = rootView;
        this.fab = fabRefresh;
        this.titleText = tvVideoUrl;
        this.subtitleText = tvParsePage;
        this.iconImage = ivClear;
        this.avatarImage = tvVideoDescription;
        this.nameText = ivExpand;
        this.progressBar = progressBar;
        this.emptyText = emptyResultsText;
        this.recyclerView = recyclerView;
        this.backImage = recent;
    }
}
