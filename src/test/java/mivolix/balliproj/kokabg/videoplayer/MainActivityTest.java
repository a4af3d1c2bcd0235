/*
 * Exercises MainActivity from its start: the download fragment in its container, the language
 * dialog, the rate-or-exit dialog on back, the supported-sites list, and the push dialog from
 * MyFirebaseMessagingService. Each test builds its own activity through start. Started intents are
 * read back from Robolectric's shadows instead of being launched. The main looper is idled after
 * clicks whose effects are posted rather than run at once.
 */
package mivolix.balliproj.kokabg.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import android.app.Dialog;

import mivolix.balliproj.kokabg.videoplayer.activities.AllSupportedApps;
import mivolix.balliproj.kokabg.videoplayer.activities.GalleryActivity;
import mivolix.balliproj.kokabg.videoplayer.activities.MainActivity;
import mivolix.balliproj.kokabg.videoplayer.fragments.DownloadMainFragment;
import mivolix.balliproj.kokabg.videoplayer.services.MyFirebaseMessagingService;

/** The downloader's start screen and its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds the activity and runs it up to visible, so its fragment is attached and shown.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The download screen is looked up by its container id, so it must be added to
     * download_container during setup.
     */
    static DownloadMainFragment fragment(MainActivity activity) {
        return (DownloadMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.download_container);
    }

    @Test
    public void startsOnTheDownloadScreenWhichOffersTheGallery() {
        MainActivity activity = start();
        DownloadMainFragment fragment = fragment(activity);
        assertTrue(fragment.getBinding().etURL.isShown());
        assertTrue(fragment.getBinding().btnDownload.isShown());
        fragment.getBinding().btnGallery.performClick();
        // The gallery opens as a separate activity rather than replacing the fragment in the
        // container.
        assertEquals(GalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void languageChooserStoresTheLanguageAndSetsRtlOnlyForArabicAndUrdu() {
        MainActivity activity = start();
        // Opens the language option from the options menu; the chooser is then the latest dialog
        // shown.
        shadowOf(activity).clickMenuItem(R.id.action_language);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View decor = activity.getWindow().getDecorView();
        dialog.findViewById(R.id.lang_ur).performClick();
        // The choice is stored under lang in the lang_pref preferences.
        assertEquals("ur", activity.getSharedPreferences("lang_pref", 0).getString("lang", ""));
        // Reads the direction set on the decor view itself, through reflection because
        // getRawLayoutDirection is not public API; Urdu must set RTL.
        assertEquals(View.LAYOUT_DIRECTION_RTL, (int) ReflectionHelpers.callInstanceMethod(decor, "getRawLayoutDirection"));
        // Choosing a language closes the dialog.
        assertFalse(dialog.isShowing());
        // The views of the dismissed dialog still respond, so German is picked on it to check that
        // LTR is set back.
        dialog.findViewById(R.id.lang_de).performClick();
        assertEquals("de", activity.getSharedPreferences("lang_pref", 0).getString("lang", ""));
        assertEquals(View.LAYOUT_DIRECTION_LTR, (int) ReflectionHelpers.callInstanceMethod(decor, "getRawLayoutDirection"));
    }

    @Test
    public void backOffersRateAndExit() {
        MainActivity activity = start();
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Idles the main looper so the launch from the neutral button has run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=mivolix.balliproj.kokabg.videoplayer", rate.getDataString());
        // Rating leaves the activity open; only the positive button, after a second back press,
        // finishes it.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void supportedAppsButtonListsTheSites() {
        MainActivity activity = start();
        fragment(activity).getBinding().btnSupportedApps.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllSupportedApps.class.getName(), intent.getComponent().getClassName());
        // Builds the list activity for real from the recorded intent.
        AllSupportedApps apps = Robolectric.buildActivity(AllSupportedApps.class, intent).setup().get();
        ListView list = apps.findViewById(R.id.supported_apps_list);
        // Every entry of downloader_supported_sites becomes one row, and the first is Facebook.
        assertEquals(apps.getResources().getStringArray(R.array.downloader_supported_sites).length, list.getAdapter().getCount());
        assertEquals("Facebook", list.getAdapter().getItem(0));
    }

    @Test
    public void pushMessageShowsADialogWhoseRateButtonOpensTheStore() {
        // Created directly, so onMessageReceived can be called without the messaging runtime.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        RemoteMessage message = new RemoteMessage.Builder("app").addData("title", "New version").addData("body", "Update now").build();
        // no overlay permission: no dialog (showing it would crash)
        service.onMessageReceived(message);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        // Granting overlay permission is what lets the second message show its dialog.
        ShadowSettings.setCanDrawOverlays(true);
        service.onMessageReceived(message);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The title data field fills the push_title view.
        assertEquals("New version", ((android.widget.TextView) dialog.findViewById(R.id.push_title)).getText().toString());
        dialog.findViewById(R.id.push_rate).performClick();
        // The rate button starts the store page from the application context, so the intent is
        // read from the application's shadow.
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=mivolix.balliproj.kokabg.videoplayer", market.getDataString());
        // Tapping rate also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
