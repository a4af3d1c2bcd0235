package app.media.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler for StatusFragment. Unlike ClearRefreshListener, it does not reset the
 * list first.
 */
public final class ReloadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final StatusFragment fragment;

    public ReloadRefreshListener(StatusFragment statusFragment) {
        this.fragment = statusFragment;
    }

    @Override
    public final void onRefresh() {
        StatusFragment statusFragment = this.fragment;
        statusFragment.loadStatuses();
        statusFragment.refreshLayout.setRefreshing(false);
    }
}
