/*
 * Applies any saved language, then shows the download screen with its toolbar and title, adding
 * DownloadMainFragment only on a fresh start. On Android 9 and lower, a missing storage write
 * permission brings up a dialog that can't be dismissed; its only button goes to
 * ExitOrPermissionListener with variant 0. The menu opens the bulk search screen or a language
 * dialog whose rows each pass their index to LanguageSelectListener. Back asks before leaving:
 * exit goes to ExitOrPermissionListener with variant 1, and rate goes to RateDialogListener.
 */
package mivolix.balliproj.kokabg.videoplayer.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ui.callbacks.RateDialogListener;
import common.media.download.DownloadHelper;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.fragments.DownloadMainFragment;
import app.actions.ExitOrPermissionListener;
import app.actions.LanguageSelectListener;

/**
 * The downloader's start screen: hosts DownloadMainFragment, with the bulk downloader and the
 * language chooser in its menu, the storage-permission prompt and the exit dialog.
 */
public class MainActivity extends AppCompatActivity {
    public String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public int permissionRequestCode = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The language chosen in the language dialog (LanguageSelectListener).
        String lang = getSharedPreferences("lang_pref", 0).getString("lang", "");
        // An empty value means no language has been chosen, so the default locale is left as it
        // is.
        if (!lang.isEmpty()) {
            DownloadHelper.setLocale(getApplication(), lang);
        }
        // This runs after the locale step, so the layout and title strings below are loaded after
        // any change that step makes.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_download);
        setSupportActionBar(findViewById(R.id.downloader_toolbar));
        setTitle(R.string.downloader_title);
        // On a restore, the fragment manager brings back the earlier fragment; replacing it again
        // would throw away that restored instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.download_container, new DownloadMainFragment()).commit();
        }
        // Saving into the shared Download folder needs the storage permission up to Android 9.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                && ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            // With cancel off, the dialog closes only through its one button.
            new AlertDialog.Builder(this).setMessage(R.string.downloader_permission_msg).setCancelable(false)
                    .setPositiveButton(R.string.downloader_allow, new ExitOrPermissionListener(0, this)).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_download, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true tells the menu the tap is handled; unknown items fall through to the
        // superclass.
        if (item.getItemId() == R.id.action_bulk) {
            startActivity(new Intent(this, BulkDownloaderSearchActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.action_language) {
            showLanguageDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The 9 languages, in LanguageSelectListener's variant order. */
    public void showLanguageDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_language);
        // The array index is the listener's variant, so this order must match
        // LanguageSelectListener's: e.g. R.id.lang_en at index 1 passes variant 1.
        int[] rows = {R.id.lang_hi, R.id.lang_en, R.id.lang_fr, R.id.lang_ar, R.id.lang_ur,
                R.id.lang_de, R.id.lang_tr, R.id.lang_pt, R.id.lang_zh};
        for (int i = 0; i < rows.length; i++) {
            dialog.findViewById(rows[i]).setOnClickListener(new LanguageSelectListener(i, this, dialog));
        }
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never finishes the activity directly; leaving goes
        // through this dialog's buttons.
        new AlertDialog.Builder(this).setMessage(R.string.downloader_exit_msg)
                .setPositiveButton(R.string.downloader_exit, new ExitOrPermissionListener(1, this))
                .setNeutralButton(R.string.downloader_rate, new RateDialogListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }
}
