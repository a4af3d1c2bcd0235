/*
 * Opens the profile screen for a search result. A tap starts BulkDownloaderProfileActivity from
 * the adapter's context, passing the user's username under "username" and the user's pk under
 * "pkid"; that activity must read them with the same keys.
 */
package app.download.adapters;

import android.content.Intent;
import android.view.View;

import mivolix.balliproj.kokabg.videoplayer.activities.BulkDownloaderProfileActivity;
import mivolix.balliproj.kokabg.videoplayer.models.bulkdownloader.UserUser;

public class ProfileClickListener implements View.OnClickListener {
    public final BulkDownloaderSearchAdapter host;
    public final UserUser user;
    
    // constructor
    public ProfileClickListener(BulkDownloaderSearchAdapter host, UserUser user) {
        this.host = host;
        this.user = user;
    }
    
    @Override
    public void onClick(View v) {
        host.context.startActivity(new Intent(host.context,BulkDownloaderProfileActivity.class)
                .putExtra("username",user.username)
                .putExtra("pkid",user.pk));
    }
}
