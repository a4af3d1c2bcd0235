/*
 * Answers the popup menu of one video list entry by matching the clicked item's title. Watch
 * starts the player, Delete asks for confirmation before handing off to a delete listener,
 * Property fills a dialog with path, date, resolution, size and duration, Rename delegates to the
 * rename dialog, and Share sends the file as a content URI. Each instance is bound at construction
 * to one video, its list position and file name, and reads the artist field as the file path
 * throughout.
 */
package app.media.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import common.util.text.format.StringUtils;

import app.model.TrackTags;
import app.ui.adapter.VideoAdapter;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Date;

import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.utils.MyFileProvider;
import mivolix.musicplayer.soundequalizer.video_player.PlayVideoActivity;

/**
 * Handles clicks from the VideoAdapter menu.
 */
public class VideoMenuHandler implements PopupMenu.OnMenuItemClickListener {

    public final Activity activity; // activity used for context
    public final TrackTags videoInfo; // video info for this particular video
    public final VideoAdapter refreshCallback; // adapter handed to the delete and rename actions
    /**
     * List position of the video, forwarded to the player as the "pos" extra.
     */
    public final int position;
    /**
     * File name handed to the rename dialog.
     */
    public final String fileName;

    /**
     * Stores the arguments as given with no validation, so a null video info only fails once a
     * menu item is clicked.
     */
    public VideoMenuHandler(Activity act, TrackTags videoInformation, int pos, String fileNameField, VideoAdapter handler) {
        activity = act;
        videoInfo = videoInformation;
        position=pos;
        fileName=fileNameField;
        refreshCallback = handler;
    }

    /**
     * A title that matches none of the branches does nothing. Every path returns false, so the
     * click is reported as not consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Handles menu options

        // launch the PlayVideoActivity
        if (item.getTitle().equals("Watch")) {

            // The player receives the file path from artist, the list position, and album as the
            // title.
            Intent playLibIntent = new Intent(activity, PlayVideoActivity.class);
            playLibIntent.putExtra("videoFilePath", videoInfo.artist);
            playLibIntent.putExtra("pos", position); // pos
            playLibIntent.putExtra("title", videoInfo.album);
            activity.startActivity(playLibIntent);
        }

        // popup dialog to ask user to delete
        else if (item.getTitle().equals("Delete")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Delete File");
            StringBuilder message = StringUtils.newBuilder("The following video will be deleted permanentily <br><br><font color='#515151' size='12px'>");
            String path = videoInfo.artist;
            // Shows only the text after the last slash; with no slash, lastIndexOf gives -1 and
            // the whole path is shown. Html.fromHtml turns the breaks and font tag into styled
            // text.
            Spanned spanned = Html.fromHtml(message.append(path.substring(path.lastIndexOf("/") + 1)).append("</font>")
                    .toString());
            builder.setMessage(spanned);
            // The delete happens only if the user presses the positive button; Cancel just
            // dismisses the dialog.
            DeleteVideoListener deleteListener = new DeleteVideoListener(activity, videoInfo, refreshCallback);
            builder.setPositiveButton("Delete", deleteListener);
            DismissListener dismissListener = new DismissListener();
            builder.setNegativeButton("Cancel", dismissListener);
            builder.create().show();
        }

        // display video properties in a Dialog
        else if (item.getTitle().equals("Property")) {
            // With a null parent, the root's layout attributes are not applied; the dialog
            // receives the view through setView.
            View view = LayoutInflater.from(activity.getApplicationContext())
                    .inflate(R.layout.property_video_dialog, null, false);
            TextView pathView = (TextView) view.findViewById(R.id.text_path_value);
            TextView sizeView = (TextView) view.findViewById(R.id.text_video_size_value);
            TextView resolutionView = (TextView) view.findViewById(R.id.text_resolution_value);
            TextView dateView = (TextView) view.findViewById(R.id.text_date_value);
            TextView durationView = (TextView) view.findViewById(R.id.text_duration);
            pathView.setText(videoInfo.artist);
            String dateText;
            // title holds the date added, genre the resolution and path the duration, as the lists
            // fill them. A missing or non-numeric date is caught and leaves the date blank instead
            // of aborting the dialog.
            try {
                // stored value is in seconds
                long millis = Long.parseLong(videoInfo.title) * 1000L;
                // For example, a stored 86400 becomes 86,400,000 ms, one day after the epoch,
                // formatted in the device's time zone.
                dateText = DateFormat.format("dd-MM-yyyy", new Date(millis)).toString();
            } catch (Exception e) {
                e.printStackTrace();
                dateText = "";
            }
            dateView.setText(dateText);
            resolutionView.setText(videoInfo.genre);
            // File.length returns 0 for a missing file, which shows "0.00 Bytes".
            double bytes = new File(videoInfo.artist).length();
            double kiloBytes = bytes / 1024.0;
            double megaBytes = kiloBytes / 1024.0;
            double gigaBytes = megaBytes / 1024.0;
            double teraBytes = gigaBytes / 1024.0;
            DecimalFormat format = new DecimalFormat("0.00");
            // Picks the largest unit whose value exceeds 1. For 1,572,864 bytes, kiloBytes is 1536
            // and megaBytes 1.5 while gigaBytes is below 1, giving "1.50 MB". Because the test is
            // strictly greater, exactly 1024 bytes shows "1024.00 Bytes".
            sizeView.setText(teraBytes > 1.0 ? format.format(teraBytes).concat(" TB")
                    : gigaBytes > 1.0 ? format.format(gigaBytes).concat(" GB")
                    : megaBytes > 1.0 ? format.format(megaBytes).concat(" MB")
                    : kiloBytes > 1.0 ? format.format(kiloBytes).concat(" KB") : format.format(bytes).concat(" Bytes"));
            // A missing or non-numeric duration leaves the duration blank, as for the date.
            try {
                // Only NumberFormatException is caught here; Long.parseLong throws it for null as
                // well, leaving the duration view's text unchanged.
                durationView.setText(MediaUtils.formatDuration(Long.parseLong(videoInfo.path)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Property");
            builder.setView(view);
            // A null listener still closes the dialog when OK is pressed.
            builder.setPositiveButton("OK", null);
            builder.show();
        }
        else if (item.getTitle().equals("Rename")) {
            try {
                // Any exception from the rename dialog is printed and swallowed, so it does not
                // propagate out of the menu click.
                MediaUtils.showRenameDialog(videoInfo,activity,fileName,refreshCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (item.getTitle().equals("Share")) {
            // The file is wrapped in a content URI from the provider rather than passed as a raw
            // path.
            Uri uri  = MyFileProvider.getUriForFile(activity, "mivolix.balliproj.kokabg.videoplayer.provider", new File(videoInfo.artist));
            Intent intentShareFile = new Intent(Intent.ACTION_SEND);

            intentShareFile.setType("video/*");
            intentShareFile.putExtra(Intent.EXTRA_STREAM, uri);

            // The chooser lets the user pick the receiving app each time.
            activity.startActivity(Intent.createChooser(intentShareFile, "Share Video"));
        }
        return false;
    }

}
