/*
 * Pull-to-refresh handler for StatusSaverFragment: it reruns loadStatuses, which rebuilds items
 * and the adapter, then turns off the refresh indicator once that synchronous load returns.
 */
package app.media.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class GalleryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final StatusSaverFragment fragment;

    public GalleryRefreshListener(StatusSaverFragment statusSaverFragment) {
        this.fragment = statusSaverFragment;
    }

    @Override
    public final void onRefresh() {
        StatusSaverFragment statusSaverFragment = this.fragment;
        statusSaverFragment.loadStatuses();
        statusSaverFragment.refreshLayout.setRefreshing(false);
    }
}
