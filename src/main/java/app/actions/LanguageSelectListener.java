/*
 * Click handler for the language-choice dialog, where each variant 0..8 stands for one language
 * code: hi, en, fr, ar, ur, de, tr, pt, zh. For the chosen code it calls DownloadHelper.setLocale
 * on the Application and sets the window's layout direction. It then saves the code in
 * SharedPreferences, recreates MainActivity so its views are rebuilt, and finally dismisses the
 * dialog. Variants 7 and 8 only fill in the editor and the code, then break to a shared tail that
 * does the save, recreate and dismiss; the other variants repeat those steps inline.
 */
package app.actions;


import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;

import mivolix.balliproj.kokabg.videoplayer.activities.MainActivity;

import common.media.download.DownloadHelper;

/**
 * Switches the app language, stores the choice and recreates the activity.
 */
public final class LanguageSelectListener implements View.OnClickListener {
    /**
     * Index into the language list; values outside 0..8 make onClick throw NullPointerException.
     */
    public final int variant;
    /**
     * The MainActivity whose locale, window direction and preferences are changed.
     */
    public final Object target;
    /**
     * Dialog closed as the last step of every branch.
     */
    public final Object languageDialog;

    @Override
    public final void onClick(View view) {
        // Declared before the switch so that cases 7 and 8 can assign them for the code after the
        // switch; the other cases return before reaching that code.
        Dialog dialog;
        String str;
        SharedPreferences.Editor edit;
        switch (this.variant) {
            case 0:
                DownloadHelper.setLocale(((MainActivity) this.target).getApplication(), "hi");
                Window window = ((MainActivity) this.target).getWindow();
                View decorView = window.getDecorView();
                // Hindi and the other left-to-right languages set LTR explicitly, so switching
                // away from Arabic or Urdu restores the normal direction.
                decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                // The file name "lang_pref" and the key "lang"
                // must match wherever the saved language is read back.
                SharedPreferences.Editor edit2 = ((MainActivity) this.target).getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit();
                edit2.putString("lang", "hi");
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the recreated activity sees the new value without waiting on the
                // disk write.
                edit2.apply();
                ((MainActivity) this.target).recreate();
                dialog = (Dialog) this.languageDialog;
                dialog.dismiss();
                return;
            case 1:
                DownloadHelper.setLocale(((MainActivity) this.target).getApplication(), "en");
                Window window2 = ((MainActivity) this.target).getWindow();
                View decorView2 = window2.getDecorView();
                decorView2.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                SharedPreferences.Editor edit3 = ((MainActivity) this.target).getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit();
                edit3.putString("lang", "en");
                edit3.apply();
                ((MainActivity) this.target).recreate();
                dialog = (Dialog) this.languageDialog;
                dialog.dismiss();
                return;
            case 2:
                DownloadHelper.setLocale(((MainActivity) this.target).getApplication(), "fr");
                Window window3 = ((MainActivity) this.target).getWindow();
                View decorView3 = window3.getDecorView();
                decorView3.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                SharedPreferences.Editor edit4 = ((MainActivity) this.target).getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit();
                edit4.putString("lang", "fr");
                edit4.apply();
                ((MainActivity) this.target).recreate();
                dialog = (Dialog) this.languageDialog;
                dialog.dismiss();
                return;
            case 3:
                DownloadHelper.setLocale(((MainActivity) this.target).getApplication(), "ar");
                Window window4 = ((MainActivity) this.target).getWindow();
                View decorView4 = window4.getDecorView();
                // 1 is View.LAYOUT_DIRECTION_RTL, so Arabic lays the window out right to left.
                decorView4.setLayoutDirection(1);
                SharedPreferences.Editor edit5 = ((MainActivity) this.target).getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit();
                edit5.putString("lang", "ar");
                edit5.apply();
                ((MainActivity) this.target).recreate();
                dialog = (Dialog) this.languageDialog;
                dialog.dismiss();
                return;
            case 4:
                DownloadHelper.setLocale(((MainActivity) this.target).getApplication(), "ur");
                Window window5 = ((MainActivity) this.target).getWindow();
                View decorView5 = window5.getDecorView();
                // Same right-to-left value as Arabic.
                decorView5.setLayoutDirection(1);
                SharedPreferences.Editor edit6 = ((MainActivity) this.target).getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit();
                edit6.putString("lang", "ur");
                edit6.apply();
                ((MainActivity) this.target).recreate();
                dialog = (Dialog) this.languageDialog;
                dialog.dismiss();
                return;
            case 5:
                DownloadHelper.setLocale(((MainActivity) this.target).getApplication(), "de");
                Window window6 = ((MainActivity) this.target).getWindow();
                View decorView6 = window6.getDecorView();
                decorView6.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                SharedPreferences.Editor edit7 = ((MainActivity) this.target).getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit();
                edit7.putString("lang", "de");
                edit7.apply();
                ((MainActivity) this.target).recreate();
                dialog = (Dialog) this.languageDialog;
                dialog.dismiss();
                return;
            case 6:
                DownloadHelper.setLocale(((MainActivity) this.target).getApplication(), "tr");
                Window window7 = ((MainActivity) this.target).getWindow();
                View decorView7 = window7.getDecorView();
                decorView7.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                SharedPreferences.Editor edit8 = ((MainActivity) this.target).getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit();
                edit8.putString("lang", "tr");
                edit8.apply();
                ((MainActivity) this.target).recreate();
                dialog = (Dialog) this.languageDialog;
                dialog.dismiss();
                return;
            case 7:
                DownloadHelper.setLocale(((MainActivity) this.target).getApplication(), "pt");
                Window window8 = ((MainActivity) this.target).getWindow();
                View decorView8 = window8.getDecorView();
                decorView8.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                // From here cases 7 and 8 only prepare the editor and the language code, then
                // break; the shared code after the switch finishes the work.
                edit = ((MainActivity) this.target).getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit();
                str = "pt";
                break;
            case 8:
                DownloadHelper.setLocale(((MainActivity) this.target).getApplication(), "zh");
                Window window9 = ((MainActivity) this.target).getWindow();
                View decorView9 = window9.getDecorView();
                decorView9.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                edit = ((MainActivity) this.target).getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit();
                str = "zh";
                break;
            default:
                // The switch is entered before any change is made, so an unknown variant throws
                // before the locale, layout or preferences are touched.
                throw null;
        }
        // Shared tail for cases 7 and 8, using the same key and the same apply, recreate and
        // dismiss order as the inline cases. Any change to that order must be made here and in
        // cases 0..6 alike.
        edit.putString("lang", str);
        edit.apply();
        ((MainActivity) this.target).recreate();
        dialog = (Dialog) this.languageDialog;
        dialog.dismiss();
    }

    /**
     * target must be a MainActivity and languageDialog a Dialog, or onClick throws ClassCastException.
     */
    public LanguageSelectListener(int variant, Object target, Object languageDialog) {
        this.variant = variant;
        this.target = target;
        this.languageDialog = languageDialog;
    }
}
