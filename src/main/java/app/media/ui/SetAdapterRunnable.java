/*
 * Builds a MediaFilesAdapter over VideosFragment's current file list and attaches it to the
 * fragment's RecyclerView; loadVideos posts it to the UI thread because setting an adapter changes
 * views.
 */
package app.media.ui;

import app.download.adapters.MediaFilesAdapter;

public class SetAdapterRunnable implements Runnable {
    public final VideosFragment videosFragment;

    public SetAdapterRunnable(final VideosFragment videosFragment) {
        this.videosFragment = videosFragment;
    }

    @Override
    public void run() {
        videosFragment.adapter = new MediaFilesAdapter(videosFragment.requireActivity(), videosFragment.files, new MediaDownloadResultCallback(this));
        // The fragment's delete launcher is handed to the adapter, so delete prompts report back
        // to VideoDeleteResultListener.
        videosFragment.adapter.deleteLauncher = videosFragment.deleteLauncher;
        videosFragment.recyclerView.setAdapter(videosFragment.adapter);

    }
}
