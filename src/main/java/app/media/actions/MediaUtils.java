/*
 * Static helpers and shared state for the media screens: popup menus for a song or a video,
 * fragment swaps on the host activity, a rename dialog, and formatters for sizes and times. The
 * static lists and preferences are process-wide state that other classes read and write, and
 * initPreferences must run before preferences is read. The popup menus hand item clicks to
 * VideoMenuHandler or MediaRequest. The rename dialog hands its Rename button to
 * RenameVideoListener.
 */
package app.media.actions;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mivolix.balliproj.kokabg.videoplayer.R;

import app.data.DatabaseHelper;
import app.model.TrackTags;
import app.ui.adapter.MediaRequest;
import app.ui.adapter.VideoAdapter;

public class MediaUtils {
    /**
     * Created on the first getInstance call and returned unchanged after that.
     */
    public static MediaUtils instance = null;
    public static int selectedIndex = 0;
    public static boolean isShuffle = false;

    public static String lastFilePath;

    public static ArrayList<app.model.SongEntry> songs = new ArrayList<>();

    public static ArrayList<Integer> selectedIds = new ArrayList<>();
    public static ArrayList<Integer> queueIds = new ArrayList<>();
    public static ArrayList<app.model.SongEntry> queuedSongs = new ArrayList<>();

    public static ArrayList<app.model.GenreItem> genres = new ArrayList<>();
    public static List<app.model.ArtistRecord> artists = new ArrayList<>();
    public static List<app.model.AlbumItem> albums = new ArrayList<>();

    public static FragmentTransaction fragmentTransaction;
    public static SharedPreferences preferences;

    /**
     * Shows the video popup below the anchor and routes item clicks to a VideoMenuHandler that
     * holds the video, its list position, the source and the adapter.
     */
    public static void showVideoPopupMenu(View anchor, final Activity activity, final TrackTags video, int position, final String source, final VideoAdapter adapter) {

        PopupMenu popupMenu = new PopupMenu(activity, anchor, Gravity.BOTTOM);
        // Make the popup show the menu item icons via reflection
        try {
            // Looks for the popup's private mPopup helper and calls its setForceShowIcon(true) by
            // reflection. If the field is absent, the loop just ends. Any reflection failure is
            // printed. Either way the menu still shows, only without icons.
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> aClass = Class.forName(menuPopupHelper.getClass().getName());
                    Method method = aClass.getMethod("setForceShowIcon", boolean.class);
                    method.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_video, popupMenu.getMenu());
        popupMenu.show();
        // Setting the listener after show is enough, because item clicks can only come from the
        // user afterwards.
        popupMenu.setOnMenuItemClickListener(new VideoMenuHandler(activity, video, position, source, adapter));
    }

    /**
     * Appends albumId to the external albumart content URI. Any exception, such as unboxing a null
     * albumId, leaves the result null.
     */
    public static Uri getAlbumArtUri(Long albumId) {
        Uri uri = null;
        try {
            uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
        } catch (Exception e) {
        }
        return uri;
    }

    public static void initPreferences(Context ctx) {
        preferences = ctx.getSharedPreferences("preference", Context.MODE_PRIVATE);
    }

    /**
     * Shows the song popup and sets its titles from the song's current playlist and queue state in
     * the database.
     */
    public static void showMusicPopupMenu(View anchor, Context ctx, Activity activity, app.model.SongEntry song) {

        PopupMenu popupMenu = new PopupMenu(activity, anchor);
        // Make the popup show the menu item icons via reflection
        try {
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> aClass = Class.forName(menuPopupHelper.getClass().getName());
                    Method method = aClass.getMethod("setForceShowIcon", boolean.class);
                    method.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_music, popupMenu.getMenu());
        popupMenu.show();

        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(ctx);
        boolean isMapExists = databaseHelper.isInPlaylist(song.id);
        boolean isQueued = databaseHelper.isInQueue(song.id);
        String source = song.source;

        // The code expects popup_menu_music to have the queue item at index 0 and the playlist
        // item at index 1. Each title switches between add and remove according to the database
        // checks above.
        if (!isMapExists) {
            popupMenu.getMenu().getItem(1).setTitle(activity.getResources().getString(R.string.add_to_playlist));
        } else {
            popupMenu.getMenu().getItem(1).setTitle(activity.getResources().getString(R.string.remove_from_playlist));
        }
        if (!isQueued) {
            popupMenu.getMenu().getItem(0).setTitle(activity.getResources().getString(R.string.add_to_queue));
        } else {
            popupMenu.getMenu().getItem(0).setTitle(activity.getResources().getString(R.string.remove_from_queue));
        }
        // MediaRequest handles the clicks with the same helper instance that made the checks.
        popupMenu.setOnMenuItemClickListener(new MediaRequest(databaseHelper, song, ctx, activity));

    }

    /**
     * Scans the running services for an exact class-name match. A SecurityException is printed and
     * counts as not running.
     */
    public static boolean isServiceRunning(String serviceClassName, Context ctx) {
        try {
            for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClassName.equals(runningServiceInfo.service.getClassName())) {
                    return true;
                }
            }
            return false;
        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Divides the file length by 1024 step by step and returns the largest unit whose value
     * exceeds 1, with two decimals. For example, 1,572,864 bytes gives 1536 KB and then 1.5 MB, so
     * the result is 1.50 MB. A value of exactly 1 drops to the smaller unit, so 1024 bytes gives
     * 1024.00 Bytes. A missing file has length 0 and gives 0.00 Bytes.
     */
    public static String formatFileSize(String path) {
        long length = new File(path).length();
        double bytes = (double) length;
        double kilobytes = bytes / 1024.0d;
        double megabytes = kilobytes / 1024.0d;
        double gigabytes = megabytes / 1024.0d;
        double terabytes = (gigabytes / 1024.0d);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (terabytes > 1.0d) {
            return decimalFormat.format(terabytes).concat(" TB");
        }
        if (gigabytes > 1.0d) {
            return decimalFormat.format(gigabytes).concat(" GB");
        }
        if (megabytes > 1.0d) {
            return decimalFormat.format(megabytes).concat(" MB");
        }
        return kilobytes > 1.0d ? decimalFormat.format(kilobytes).concat(" KB") : decimalFormat.format(bytes).concat(" Bytes");
    }

    /**
     * Shifts the count right by 10 bits while it exceeds 1048576, counting the shifts. It then
     * divides by 1024 once more for display and takes the unit letter from " kMGTPE" at that
     * count. For 5,000,000, one shift gives 4882 at index 1; 4882 exceeds 1024, so the index
     * becomes 2, and 4882/1024 prints 4.8 MB. For 2000, the index becomes 1 and the result is 2.0
     * kB.
     */
    public static String formatByteCount(long bytes) {
        long value = bytes;
        int unitIndex = 0;
        // Shift down by 1024 until the value is below 1 MiB of the current unit
        while (value > 1048576) {
            value >>= 10;
            unitIndex++;
        }
        if (value > 1024) {
            unitIndex++;
        } else if (unitIndex == 0) {
            // A count of 1024 bytes or less is shown as it is.
            return value + " B";
        }
        return String.format("%.1f %cB", Float.valueOf(((float) value) / 1024.0f), Character.valueOf(" kMGTPE".charAt(unitIndex)));
    }

    /**
     * Splits the milliseconds into whole hours, minutes and seconds. Minutes and seconds are
     * padded to two digits, and hours appear only when nonzero. 3,725,000 ms gives 1:02:05, and
     * 65,000 ms gives 01:05.
     */
    public static String formatDuration(long mills) {
        long second = (mills / 1000) % 60;
        long minute = (mills / (1000 * 60)) % 60;
        long hour = mills / (1000 * 60 * 60);

        String seconds = second < 10 ? "0" + second : "" + second;
        String minutes = minute < 10 ? "0" + minute : "" + minute;
        String hours = "" + hour;

        if (hour > 0) {
            return hours + ":" + minutes + ":" + seconds;
        } else {
            return minutes + ":" + seconds;
        }
    }

    /**
     * Always prints three two-digit fields. Hours are taken modulo 24, so 90,000,000 ms (25 hours)
     * shows as 01:00:00.
     */
    public static String formatHms(long timeInMillis) {
        int hours = (int) TimeUnit.MILLISECONDS.toHours(timeInMillis) % 24;
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(timeInMillis) % 60;
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(timeInMillis) % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * The activity must be an AppCompatActivity, or the cast throws. Each fragment helper stores
     * its transaction in the static fragmentTransaction before committing it. This one always adds
     * a back-stack entry under the tag.
     */
    public static void addToMainFragment(Fragment fragment, String fragmentTag, Activity activity) {
        FragmentManager fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.framlayout_main, fragment, fragmentTag);
        fragmentTransaction.addToBackStack(fragmentTag);
        fragmentTransaction.commit();
    }

    /**
     * Same swap into video_fragment, but a null tag skips the back-stack entry, so Back does not
     * return to the previous fragment.
     */
    public static void showVideoFragment(Fragment fragment, String fragmentTag, Activity activity) {
        FragmentManager fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.video_fragment, fragment, fragmentTag);
        if (fragmentTag != null) {
            fragmentTransaction.addToBackStack(fragmentTag);
        }
        fragmentTransaction.commit();
    }

    /**
     * Swaps into framelayout without a back-stack entry, so Back does not undo it.
     */
    public static void replaceFragment(Fragment fragment, String fragmentTag, Activity activity) {
        FragmentManager fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.framelayout, fragment, fragmentTag);
        fragmentTransaction.commit();
    }

    public static MediaUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new MediaUtils();
        }
        return instance;
    }

    /**
     * Pre-fills the field with video.album and puts the cursor at its end. A null album makes
     * length() throw inside the try, and the field is left empty. Rename goes to
     * RenameVideoListener with this field; Cancel goes to CancelListener.
     */
    public static void showRenameDialog(TrackTags video, final Activity activity, String source, final VideoAdapter adapter) {
        View view = LayoutInflater.from(activity).inflate(R.layout.rename_video_dialog, null);
        final EditText editText = view.findViewById(R.id.titleEdit);
        try {
            String videoTitle = video.album;
            editText.setText(videoTitle);
            editText.setSelection(videoTitle.length());
        } catch (Exception e) {
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Rename File");
        RenameVideoListener renameListener = new RenameVideoListener((EditText) editText, activity, video, source, adapter);
        builder.setPositiveButton("Rename", renameListener);
        CancelListener cancelListener = new CancelListener();
        builder.setNegativeButton("Cancel", cancelListener);
        builder.setView(view);
        builder.show();
    }
}
