/*
 * Replaces VideosFragment's files with a new empty list before loadVideos runs, so the reload
 * starts from no entries.
 */
package app.media.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Pull-to-refresh handler for VideosFragment.
 */
public final class ClearRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VideosFragment fragment;

    public ClearRefreshListener(VideosFragment statusListFragment) {
        this.fragment = statusListFragment;
    }

    // Empties the list, reloads it and stops the refresh indicator.
    @Override
    public final void onRefresh() {
        VideosFragment statusListFragment = this.fragment;
        // Throws NullPointerException at once if the fragment reference is null.
        Objects.requireNonNull(statusListFragment);
        statusListFragment.files = new ArrayList<>();
        statusListFragment.loadVideos();
        // Runs after loadVideos returns, so the indicator clears once the synchronous reload is
        // done.
        statusListFragment.swipeRefresh.setRefreshing(false);
    }
}
