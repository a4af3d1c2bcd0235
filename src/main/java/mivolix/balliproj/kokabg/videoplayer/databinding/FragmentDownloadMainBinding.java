/*
 * A hand-written view binding for the download screen. inflate() inflates
 * R.layout.fragment_download_main and casts its root to a ScrollView. The constructor then looks
 * up each child by id once and keeps it in a final field, so callers reach views through fields
 * instead of repeated lookups. getRoot() hands the scroll view back for a fragment's onCreateView.
 */
package mivolix.balliproj.kokabg.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * The views of R.layout.fragment_download_main, the download screen.
 */
public final class FragmentDownloadMainBinding {
    public final ScrollView rootView;
    public final EditText etURL;
    public final Button btnDownload;
    public final Button btnSupportedApps;
    public final Button btnGallery;
    public final CheckBox chkAutoDownload;
    public final CheckBox chkdownloadPrivateMedia;
    public final LinearLayout linlayoutFbStories;
    public final SearchView searchStories;
    public final CheckBox chkdownloadFbstories;
    public final RecyclerView recUserFblist;
    public final RecyclerView recStoriesFblist;

    /**
     * Private, so inflate() is the only way to build one; findViewById gives null for an id the
     * layout lacks, and nothing here checks for that.
     */
    private FragmentDownloadMainBinding(ScrollView root) {
        this.rootView = root;
        this.etURL = root.findViewById(R.id.etURL);
        this.btnDownload = root.findViewById(R.id.btnDownload);
        this.btnSupportedApps = root.findViewById(R.id.btnSupportedApps);
        this.btnGallery = root.findViewById(R.id.btnGallery);
        this.chkAutoDownload = root.findViewById(R.id.chkAutoDownload);
        this.chkdownloadPrivateMedia = root.findViewById(R.id.chkdownloadPrivateMedia);
        this.linlayoutFbStories = root.findViewById(R.id.linlayoutFbStories);
        this.searchStories = root.findViewById(R.id.searchStories);
        this.chkdownloadFbstories = root.findViewById(R.id.chkdownloadFbstories);
        this.recUserFblist = root.findViewById(R.id.recUserFblist);
        this.recStoriesFblist = root.findViewById(R.id.recStoriesFblist);
    }

    public static FragmentDownloadMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // LayoutInflater returns the parent instead of the inflated view when attachToParent is
        // true, so the cast holds only with false (as DownloadMainFragment passes) or with a
        // ScrollView parent.
        return new FragmentDownloadMainBinding((ScrollView) inflater.inflate(R.layout.fragment_download_main, parent, attachToParent));
    }

    /**
     * Returns the same ScrollView that inflate() produced.
     */
    public View getRoot() {
        return rootView;
    }
}
