/*
 * Inflates the main video screen and, based on the saved view type, shows either a flat video list
 * or a folder view through MediaUtils.showVideoFragment.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.media.actions.MediaUtils;
import app.settings.AppPreferences;
import mivolix.balliproj.kokabg.videoplayer.Appcontroller;
import mivolix.balliproj.kokabg.videoplayer.R;

public class VideoMainFragment extends Fragment {
    public View rootView;
    public Activity activity;
    public AppPreferences preferences;
    public Appcontroller app;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_main_video, container, false);
        // This lets the fragment contribute items to the activity's options menu.
        setHasOptionsMenu(true);
        activity = getActivity();
        // The cast requires the application class to be Appcontroller; any other class throws
        // ClassCastException here.
        app = ((Appcontroller) getActivity().getApplication());

        preferences = AppPreferences.getInstance(app.getAppContext());

        // The stored default is "files", so with no saved choice the list view is shown. Any other
        // stored value selects the folder view.
        if (preferences.getVideoViewType().equals("files")) {
            MediaUtils.showVideoFragment(new VideoListFragment(), null, activity);
        } else {
            MediaUtils.showVideoFragment(new VideoFolderFragment(), null, activity);
        }

        return rootView;
    }
}
