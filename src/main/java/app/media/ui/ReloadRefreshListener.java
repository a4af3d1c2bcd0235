package app.media.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler for ImagesFragment. Unlike ClearRefreshListener, it does not reset the
 * list first.
 */
public final class ReloadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ImagesFragment fragment;

    public ReloadRefreshListener(ImagesFragment statusFragment) {
        this.fragment = statusFragment;
    }

    @Override
    public final void onRefresh() {
        ImagesFragment statusFragment = this.fragment;
        statusFragment.loadImages();
        statusFragment.swipeRefresh.setRefreshing(false);
    }
}
