/*
 * Builds one radio button for each entry of SLEEP_MINUTES, checks the one matching the saved state
 * and sends each new check to setSleepTimer. All state lives in MediaUtils.preferences: the
 * "sleeptimer" flag and the "sleeptimer_minutes" value. Both entry points load those preferences
 * on demand if MediaUtils has not loaded them yet. setSleepTimer is static, so it can be called
 * with only a Context.
 */
package app.player.ui.settings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.media.actions.MediaUtils;
import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * The Settings tab: the sleep timer. A chosen time stores "sleeptimer" = "true" in MediaUtils'
 * preferences and sets an alarm for AlarmReceiver, which then stops the music; Off stores "false"
 * and cancels the alarm.
 */
public class SettingsFragment extends Fragment {

    /** Minutes offered; 0 is Off. */
    public static final int[] SLEEP_MINUTES = {0, 15, 30, 45, 60, 90};
    /**
     * The receiver is named by its class string, and ComponentName pairs it with the calling
     * context's package.
     */
    public static final String ALARM_RECEIVER =
            "mivolix.musicplayer.soundequalizer.broadcast_receiver.AlarmReceiver";

    public SettingsFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_settings, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settings_title);
        if (MediaUtils.preferences == null) {
            MediaUtils.initPreferences(getContext());
        }
        int saved = MediaUtils.preferences.getInt("sleeptimer_minutes", 0);
        // Off writes only the flag and keeps the minutes, so the flag must be checked. After
        // choosing 30 and then Off, the stored minutes are still 30 but the flag is "false", so
        // saved becomes 0 and Off is checked.
        if (!"true".equals(MediaUtils.preferences.getString("sleeptimer", "false"))) {
            saved = 0;
        }

        RadioGroup group = view.findViewById(R.id.radio_sleep_timer);
        for (int minutes : SLEEP_MINUTES) {
            RadioButton button = new RadioButton(getContext());
            // A generated id lets the RadioGroup track which button is checked, and the tag
            // carries the minutes that the listener reads back.
            button.setId(View.generateViewId());
            button.setTag(minutes);
            button.setText(minutes == 0 ? getString(R.string.sleep_timer_off) : minutes + " min");
            group.addView(button);
            // If the stored minutes are not in SLEEP_MINUTES, for example 20, no button starts
            // checked.
            if (minutes == saved) {
                button.setChecked(true);
            }
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton button = radioGroup.findViewById(checkedId);
                // The group can report a checkedId that finds no button, or a button that is no
                // longer checked, and both are skipped.
                if (button != null && button.isChecked()) {
                    setSleepTimer(requireContext(), (Integer) button.getTag());
                }
            }
        });
        return view;
    }

    /** Sets (minutes > 0) or cancels (0) the sleep timer. */
    public static void setSleepTimer(Context context, int minutes) {
        if (MediaUtils.preferences == null) {
            MediaUtils.initPreferences(context);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent().setComponent(new ComponentName(context, ALARM_RECEIVER));
        int flags = PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        // The same request code 0 and the same component give the same PendingIntent on each call,
        // so the cancel below reaches an alarm set earlier.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flags);
        // Cancelling first means a new choice replaces the old alarm rather than adding a second
        // one, and choosing Off only cancels.
        alarmManager.cancel(pendingIntent);
        if (minutes > 0) {
            MediaUtils.preferences.edit().putString("sleeptimer", "true")
                    .putInt("sleeptimer_minutes", minutes).commit();
            // For 45 minutes the alarm fires at elapsedRealtime + 2,700,000 ms. The elapsed clock
            // keeps counting while the device sleeps, and WAKEUP wakes it to deliver the alarm.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + minutes * 60_000L, pendingIntent);
            Toast.makeText(context, context.getString(R.string.sleep_timer_set, minutes),
                    Toast.LENGTH_SHORT).show();
        } else {
            // The stored minutes are kept, and the check at view creation ignores them while the
            // flag is "false".
            MediaUtils.preferences.edit().putString("sleeptimer", "false").commit();
        }
    }
}
