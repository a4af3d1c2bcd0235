package app.media.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Pull-to-refresh handler for StatusListFragment.
 */
public final class ClearRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final StatusListFragment fragment;

    public ClearRefreshListener(StatusListFragment statusListFragment) {
        this.fragment = statusListFragment;
    }

    // Empties the list, reloads it and stops the refresh indicator.
    @Override
    public final void onRefresh() {
        StatusListFragment statusListFragment = this.fragment;
        Objects.requireNonNull(statusListFragment);
        // This assigns a new list rather than calling clear(), so anything still holding the old
        // list keeps its contents.
        statusListFragment.items = new ArrayList<>();
        statusListFragment.loadStatuses();
        // The indicator stops as soon as loadStatuses returns, whatever it found.
        statusListFragment.refreshLayout.setRefreshing(false);
    }
}
