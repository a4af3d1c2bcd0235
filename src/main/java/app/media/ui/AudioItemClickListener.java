package app.media.ui;

import app.download.adapters.SongListAdapter.SongListHost;

/**
 * SongListHost that AudioGalleryFragment assigns to its adapter. It holds only the fragment.
 */
public class AudioItemClickListener implements SongListHost {
    public final AudioGalleryFragment fragment;

    public AudioItemClickListener(AudioGalleryFragment audioGalleryFragment) {
        this.fragment = audioGalleryFragment;
    }
}
