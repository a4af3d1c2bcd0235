/*
 * Dialog button handler that reads the isloggedin entry of a FacebookSession, clears the session
 * and sets the main fragment's Facebook stories controls from that entry.
 */
package app.media.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.Map;

import app.media.session.FacebookSession;
import mivolix.balliproj.kokabg.videoplayer.fragments.DownloadMainFragment.FacebookHost;

public final class FacebookStoriesClickListener implements DialogInterface.OnClickListener {
    public final FacebookHost fragment;
    public final FacebookSession session;

    public FacebookStoriesClickListener(FacebookHost facebookHost, FacebookSession facebookSession) {
        this.fragment = facebookHost;
        this.session = facebookSession;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Map values = this.session.getValues();
        // values is a raw Map, so an isloggedin value that is not a String would throw
        // ClassCastException here.
        String str = (String) values.get("isloggedin");
        // A null or empty entry only clears the session: the dialog stays open and no view
        // changes.
        if (str == null || str.equals("")) {
            this.session.clear();
            return;
        }
        // str was read before clear, so it stays usable after the session is emptied.
        this.session.clear();
        LinearLayout linearLayout = this.fragment.mainFragment.getBinding().linlayoutFbStories;
        linearLayout.setVisibility(View.GONE);
        // Only the exact text true counts as logged in; for example True or false takes the else
        // branch, which unchecks the box and hides both lists.
        if (str.equals("true") && !str.equals("")) {
            CheckBox checkBox = this.fragment.mainFragment.getBinding().chkdownloadFbstories;
            checkBox.setChecked(true);
            this.fragment.mainFragment.loadUserData();
        } else {
            CheckBox checkBox2 = this.fragment.mainFragment.getBinding().chkdownloadFbstories;
            checkBox2.setChecked(false);
            ViewGroup linearLayout2 = this.fragment.mainFragment.getBinding().recUserFblist;
            linearLayout2.setVisibility(View.GONE);
            ViewGroup linearLayout3 = this.fragment.mainFragment.getBinding().recStoriesFblist;
            linearLayout3.setVisibility(View.GONE);
        }
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        // A logged-in session keeps the box ticked while its user data loads.
        if (!str.equals("true")) {
            CheckBox checkBox3 = this.fragment.mainFragment.getBinding().chkdownloadFbstories;
            checkBox3.setChecked(false);
        }
    }
}
