/*
 * Tests the equalizer screen opened from the music activity's drawer. Toggling it, moving a band
 * slider and moving bass boost each write a preference and change the live effect. A saved preset
 * position is selected again, and the songs tab applies stored values when it starts. The two
 * nested shadows answer reads of parameters that were never set, giving a ±1500 mB level range,
 * three presets and zeroed shorts. Every expected number below rests on those answers. setUp
 * installs songs and reads the preference file that the screens write.
 */
package app.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import app.data.DatabaseHelper;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.musicplayer.soundequalizer.MainSongActivity;

/** Drawer → Equalizer: switch, band sliders, bass boost and presets, kept and applied again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EqualizerScreenTest.DeviceEqualizer.class, EqualizerScreenTest.DeviceBassBoost.class})
public class EqualizerScreenTest {

    /** Robolectric's equalizer (5 bands) with a device's level range, -1500..1500 mB, 3 presets, short defaults. */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        /**
         * An effect asks for a default only for parameters not yet set. The first int of the
         * request buffer is the parameter id, read in native byte order as the effect writes it.
         */
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            int param = parameter.order(ByteOrder.nativeOrder()).getInt(0);
            ByteBuffer value;
            if (param == Equalizer.PARAM_LEVEL_RANGE) {
                // The level range is two shorts, minimum then maximum, packed into 4 bytes.
                value = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putShort((short) -1500).putShort((short) 1500);
            } else if (param == 7 /* PARAM_GET_NUM_OF_PRESETS */) {
                // This count is why the preset spinner later shows 3 entries.
                value = ByteBuffer.allocate(2).order(ByteOrder.nativeOrder()).putShort((short) 3);
            } else if (param == Equalizer.PARAM_BAND_LEVEL || param == 5 || param == 6) {
                value = ByteBuffer.allocate(2); // short values not set yet: 0
            } else {
                return super.getDefaultParameter(parameter);
            }
            // The puts above moved the position to the end, so it is reset to let the caller read
            // from the first byte.
            value.rewind();
            return Optional.of(value);
        }
    }

    /** Robolectric's bass boost, whose strength (a short) reads 0 until set. */
    @Implements(BassBoost.class)
    public static class DeviceBassBoost extends ShadowAudioEffect {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // PARAM_STRENGTH_SUPPORTED (0) is an int, PARAM_STRENGTH (1) a short
            return Optional.of(ByteBuffer.allocate(parameter.order(ByteOrder.nativeOrder()).getInt(0) == 0 ? 4 : 2));
        }
    }

    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // The database is reset and the songs installed before any activity starts, because the
        // activity reads both when it starts.
        MusicTestSupport.resetDatabase();
        MusicTestSupport.songs();
        // This is the same file, named by preference_file_key, that the equalizer and songs
        // screens write and read.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getString(R.string.preference_file_key), 0);
    }

    private EqualizerFragment openEqualizer() {
        MainSongActivity activity = MusicTestSupport.start();
        return (EqualizerFragment) PlaylistScreenTest.openDrawerItem(activity, R.id.nav_equalizer, "EqualizerFragment");
    }

    @Test
    public void switchBandAndBassAreStoredAndReachTheEffects() {
        EqualizerFragment screen = openEqualizer();
        // The screen holds at least six band bars, but only the device's 5 bands are shown, so the
        // sixth is hidden.
        assertEquals(View.GONE, screen.bandSeekBars[5].getVisibility());
        // The minimum label converts -1500 mB to dB: -1500 / 100 = -15.
        assertEquals("-15 dB", screen.minLevelLabels[0].getText().toString());

        // Clicking the whole row toggles the equalizer, which stores the flag, enables the effect
        // and sets the status text.
        screen.equalizerLayout.performClick();
        assertTrue(prefs.getBoolean("com.myphoto.musicplayer.is_equalizer", false));
        assertTrue(screen.equalizer.getEnabled());
        assertEquals("On", screen.statusText.getText().toString());

        screen.bandSeekBars[0].setProgress(80);
        assertEquals(80, prefs.getInt("com.myphoto.musicplayer.band1", 0));
        // The numbers fit a 0..100 slider mapped linearly onto the range: -1500 + 80 × 3000 / 100
        // = 900 mB.
        assertEquals(900, screen.equalizer.getBandLevel((short) 0));

        // The bass boost slider value is stored unchanged and also used directly as the effect
        // strength.
        screen.bassBoostSeekBar.setProgress(500);
        assertEquals(500, prefs.getInt("com.myphoto.musicplayer.bass_boost", 0));
        assertEquals(500, screen.bassBoost.getRoundedStrength());
    }

    @Test
    public void theSavedPresetIsSelectedAgain() {
        // The position is written before the screen opens, so it is read while the screen is
        // created.
        prefs.edit().putInt("spinnerpos", 2).commit();
        EqualizerFragment screen = openEqualizer();
        assertEquals(3, screen.presetSpinner.getCount());
        assertEquals(2, screen.presetSpinner.getSelectedItemPosition());
    }

    @Test
    public void theSongsTabAppliesTheStoredSettings() {
        // These are committed before the activity starts, because the songs tab applies them as it
        // is created.
        prefs.edit().putBoolean("com.myphoto.musicplayer.is_equalizer", true)
                .putInt("com.myphoto.musicplayer.band1", 100)
                .putInt("com.myphoto.musicplayer.bass_boost", 300).commit();
        SongsFragment songs = songsTab(MusicTestSupport.start().getSupportFragmentManager());

        assertTrue(songs.equalizer.getEnabled());
        // Band value 100 is the top of the slider, which maps to 1500 mB, the range maximum.
        assertEquals(1500, songs.equalizer.getBandLevel((short) 0));
        assertEquals(300, songs.bassBoost.getRoundedStrength());
    }

    // Searches depth-first through each fragment's child managers, since the songs tab is nested
    // inside the pager. It returns the first match, or null if none is found.
    private static SongsFragment songsTab(androidx.fragment.app.FragmentManager fm) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            SongsFragment found = f instanceof SongsFragment ? (SongsFragment) f : songsTab(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
