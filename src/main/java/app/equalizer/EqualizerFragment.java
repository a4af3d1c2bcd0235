/*
 * Shows an equalizer screen that drives a global Equalizer and BassBoost on audio session 0 and
 * saves each setting in SharedPreferences. Its controls are up to eight band sliders, a bass
 * slider, a preset spinner and an on/off checkbox. onCreate opens the preference file, and
 * onCreateView reads the saved values, creates both effects, fits the sliders to the device's
 * bands and attaches the listeners. Every slider change, including those caused by setProgress,
 * passes through onProgressChanged, which maps progress to a level, applies it and commits it.
 * Picking a preset pushes the preset's levels back onto the sliders, which run that same path.
 * Toggling the checkbox enables the effect and the controls together and stores the flag.
 */
package app.equalizer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.media.actions.MediaUtils;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Acts as the seek bar listener itself, so the bass bar and every band bar share one
 * onProgressChanged and tell themselves apart by comparing the SeekBar instance.
 */
public class EqualizerFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Saved slider progress for bands 0 to 3, with savedBand5 to savedBand8 declared further down
     * for bands 4 to 7; each is read in onCreateView with a default of 50, which the mapping in
     * onProgressChanged turns into the midpoint of the device's level range.
     */
    public int savedBand1;
    public int savedBand2;
    public int savedBand3;
    public int savedBand4;
    /**
     * Created in onCreateView after the equalizer; setControlsEnabled and the bass branch of
     * onProgressChanged both set its enabled state, so whichever of them runs last decides it.
     */
    public BassBoost bassBoost = null;
    /**
     * Stays 0 until onCreateView reads it from the equalizer; loops over the sliders cap it at 8
     * because only eight bars exist.
     */
    public int bandCount;
    public Equalizer equalizer = null;
    /**
     * Mirrors the checkbox; setControlsEnabled reads it to enable or disable the controls and the
     * bass effect together.
     */
    public boolean equalizerEnabled;
    /**
     * Both limits are in millibels once onCreateView has run; their difference is the divisor in
     * the level-to-progress mapping, so the two must differ.
     */
    public int maxBandLevel = 100;
    public int minBandLevel = 0;
    public int savedBand5;
    public int savedBand6;
    public int savedBand7;
    public int savedBand8;
    public SeekBar bassBoostSeekBar = null;
    public int savedBassBoost;
    public CheckBox enableCheckBox;
    /**
     * One editor is reused for every write, and each write is followed by commit, which stores to
     * disk synchronously before returning.
     */
    public SharedPreferences.Editor editor;
    /**
     * Index i of this array, maxLevelLabels, frequencyLabels and bandSeekBars all belong to
     * equalizer band i.
     */
    public TextView[] minLevelLabels = new TextView[8];
    /**
     * Set to true in onCreate and cleared by the first spinner selection event, so that event
     * applies no preset.
     */
    public boolean ignoreSelection;
    public TextView[] maxLevelLabels = new TextView[8];
    public Spinner presetSpinner;
    /**
     * Spinner position equals the equalizer preset index, because the adapter is filled in preset
     * order.
     */
    public int savedPresetPos;
    public SharedPreferences prefs;
    public TextView statusText;
    public RelativeLayout equalizerLayout;

    /**
     * Only the first min(bandCount, 8) bars are wired and shown; the others are hidden in
     * onCreateView.
     */
    public SeekBar[] bandSeekBars = new SeekBar[8];
    public TextView bassBoostLabel = null;
    public TextView[] frequencyLabels = new TextView[8];

    public View rootView;
    public Toolbar toolbar;

    /**
     * Needs bassBoostSeekBar, bassBoost and presetSpinner already built, so it is only called at
     * the end of onCreateView and from the checkbox listener; besides the widgets, it also
     * switches the bass boost effect itself on or off.
     */
    public final void setControlsEnabled() {
        for (int i = 0; i < this.bandCount && i < 8; i++) {
            this.bandSeekBars[i].setEnabled(this.equalizerEnabled);
        }
        this.bassBoostSeekBar.setEnabled(this.equalizerEnabled);
        this.bassBoost.setEnabled(this.equalizerEnabled);
        this.presetSpinner.setEnabled(this.equalizerEnabled);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu would not be called for this fragment and could not
        // clear the menu.
        setHasOptionsMenu(true);
        // Set once per fragment instance, not each time the view is created.
        this.ignoreSelection = true;
        this.bandCount = 0;

        getContext();
        getActivity();
        this.prefs = getActivity().getSharedPreferences(getString(mivolix.balliproj.kokabg.videoplayer.R.string.preference_file_key), Context.MODE_PRIVATE);
        // MediaUtils.preferences is static shared state, so it is initialized only when nothing
        // has set it yet.
        if (MediaUtils.preferences == null) {
            MediaUtils.initPreferences(getContext());
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items the activity or other fragments added, so the screen shows only its
        // own toolbar.
        menu.clear();
    }

    @Override
    @SuppressLint("WrongConstant")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(mivolix.balliproj.kokabg.videoplayer.R.layout.frag_equalizer_sound, container, false);

        toolbar = rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setTitle("Equalizer");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);

        RelativeLayout linearLayout = rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.main_layout);
        this.equalizerLayout = this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.rel_equilizer);
        this.enableCheckBox = (CheckBox) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.checkbox_equilizer);
        this.statusText = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.txt_equilizer);
        this.bassBoostSeekBar = (SeekBar) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.bass_boost);
        this.bassBoostSeekBar.setOnSeekBarChangeListener(this);
        this.bassBoostLabel = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.txtBass);
        this.bandSeekBars[0] = (SeekBar) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.slider_1);
        this.bandSeekBars[1] = (SeekBar) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.slider_2);
        this.bandSeekBars[2] = (SeekBar) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.slider_3);
        this.bandSeekBars[3] = (SeekBar) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.slider_4);
        this.bandSeekBars[4] = (SeekBar) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.slider_5);
        this.bandSeekBars[5] = (SeekBar) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.slider_6);
        this.bandSeekBars[6] = (SeekBar) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.slider_7);
        this.bandSeekBars[7] = (SeekBar) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.slider_8);

        this.minLevelLabels[0] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider_1);
        this.minLevelLabels[1] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider_2);
        this.minLevelLabels[2] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider_3);
        this.minLevelLabels[3] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider_4);
        this.minLevelLabels[4] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider_5);
        this.minLevelLabels[5] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider_6);
        this.minLevelLabels[6] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider_7);
        this.minLevelLabels[7] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider_8);

        this.maxLevelLabels[0] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider_11);
        this.maxLevelLabels[1] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider_22);
        this.maxLevelLabels[2] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider_33);
        this.maxLevelLabels[3] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider_44);
        this.maxLevelLabels[4] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider_55);
        this.maxLevelLabels[5] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider_66);
        this.maxLevelLabels[6] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider_77);
        this.maxLevelLabels[7] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider_88);

        this.frequencyLabels[0] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider__fq_1);
        this.frequencyLabels[1] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider__fq_2);
        this.frequencyLabels[2] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider__fq_3);
        this.frequencyLabels[3] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider__fq_4);
        this.frequencyLabels[4] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider__fq_5);
        this.frequencyLabels[5] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider__fq_6);
        this.frequencyLabels[6] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider__fq_7);
        this.frequencyLabels[7] = (TextView) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.text_slider__fq_8);

        // Defaults when a key is missing: equalizer off, bass 0, preset position 0, every band 50.
        this.editor = this.prefs.edit();
        this.equalizerEnabled = this.prefs.getBoolean("com.myphoto.musicplayer.is_equalizer", false);
        this.savedBassBoost = this.prefs.getInt("com.myphoto.musicplayer.bass_boost", 0);
        this.savedPresetPos = this.prefs.getInt("spinnerpos", 0);
        this.savedBand1 = this.prefs.getInt("com.myphoto.musicplayer.band1", 50);
        this.savedBand2 = this.prefs.getInt("com.myphoto.musicplayer.band2", 50);
        this.savedBand3 = this.prefs.getInt("com.myphoto.musicplayer.band3", 50);
        this.savedBand4 = this.prefs.getInt("com.myphoto.musicplayer.band4", 50);
        this.savedBand5 = this.prefs.getInt("com.myphoto.musicplayer.band5", 50);
        this.savedBand6 = this.prefs.getInt("com.myphoto.musicplayer.band6", 50);
        this.savedBand7 = this.prefs.getInt("com.myphoto.musicplayer.band7", 50);
        this.savedBand8 = this.prefs.getInt("com.myphoto.musicplayer.band8", 50);
        // The checkbox is set before its change listener is attached further down, so this does
        // not show a toast or write preferences.
        if (this.equalizerEnabled) {
            this.enableCheckBox.setChecked(true);
            this.statusText.setText("On");
        } else {
            this.enableCheckBox.setChecked(false);
            this.statusText.setText("Off");
        }
        // Priority 0 on audio session 0, the global output mix. The band count and level range
        // come from the device and replace the field defaults of 0 and 100.
        // A recreated view replaces the effects of the previous one, which are released first.
        if (this.equalizer != null) {
            this.equalizer.release();
            this.bassBoost.release();
        }
        this.equalizer = new Equalizer(0, 0);
        this.equalizer.setEnabled(this.equalizerEnabled);
        this.bandCount = this.equalizer.getNumberOfBands();
        short[] bandLevelRange = this.equalizer.getBandLevelRange();
        this.minBandLevel = bandLevelRange[0];
        this.maxBandLevel = bandLevelRange[1];

        // Each bar's listener is attached before setProgress, so a setProgress that changes the
        // value calls onProgressChanged with fromUser false; that applies the saved level to the
        // equalizer and commits it again.
        for (int i = 0; i < this.bandCount && i < 8; i++) {
            this.equalizer.getBandFreqRange((short) i);

            this.bandSeekBars[i].setOnSeekBarChangeListener(this);
            if (i == 0) {
                // Each branch of this chain differs only in which saved field it reads: savedBand1
                // for band 0 up to savedBand8 for band 7.
                this.bandSeekBars[i].setProgress(this.savedBand1);

                // Band levels are millibels, and integer division by 100 gives whole decibels
                // truncated toward zero: -1500 becomes "-15 dB" and -1250 becomes "-12 dB".
                this.minLevelLabels[i].setText(this.minBandLevel / 100 + " dB");

                this.maxLevelLabels[i].setText(this.maxBandLevel / 100 + " dB");

                // getCenterFreq returns milliHertz, so dividing by 1000 gives Hz; for example,
                // 60000 becomes "60 Hz" and 14000000 becomes "14000 Hz".
                this.frequencyLabels[i].setText(this.equalizer.getCenterFreq((short) i) / 1000 + " Hz");

            } else if (i == 1) {
                this.bandSeekBars[i].setProgress(this.savedBand2);

                this.minLevelLabels[i].setText(this.minBandLevel / 100 + " dB");

                this.maxLevelLabels[i].setText(this.maxBandLevel / 100 + " dB");

                this.frequencyLabels[i].setText(this.equalizer.getCenterFreq((short) i) / 1000 + " Hz");

            } else if (i == 2) {
                this.bandSeekBars[i].setProgress(this.savedBand3);

                this.minLevelLabels[i].setText(this.minBandLevel / 100 + " dB");

                this.maxLevelLabels[i].setText(this.maxBandLevel / 100 + " dB");

                this.frequencyLabels[i].setText(this.equalizer.getCenterFreq((short) i) / 1000 + " Hz");

            } else if (i == 3) {
                this.bandSeekBars[i].setProgress(this.savedBand4);

                this.minLevelLabels[i].setText(this.minBandLevel / 100 + " dB");

                this.maxLevelLabels[i].setText(this.maxBandLevel / 100 + " dB");

                this.frequencyLabels[i].setText(this.equalizer.getCenterFreq((short) i) / 1000 + " Hz");

            } else if (i == 4) {
                this.bandSeekBars[i].setProgress(this.savedBand5);

                this.minLevelLabels[i].setText(this.minBandLevel / 100 + " dB");

                this.maxLevelLabels[i].setText(this.maxBandLevel / 100 + " dB");

                this.frequencyLabels[i].setText(this.equalizer.getCenterFreq((short) i) / 1000 + " Hz");

            } else if (i == 5) {
                this.bandSeekBars[i].setProgress(this.savedBand6);

                this.minLevelLabels[i].setText(this.minBandLevel / 100 + " dB");

                this.maxLevelLabels[i].setText(this.maxBandLevel / 100 + " dB");

                this.frequencyLabels[i].setText(this.equalizer.getCenterFreq((short) i) / 1000 + " Hz");

            } else if (i == 6) {
                this.bandSeekBars[i].setProgress(this.savedBand7);

                this.minLevelLabels[i].setText(this.minBandLevel / 100 + " dB");

                this.maxLevelLabels[i].setText(this.maxBandLevel / 100 + " dB");

                this.frequencyLabels[i].setText(this.equalizer.getCenterFreq((short) i) / 1000 + " Hz");

            } else if (i == 7) {
                this.bandSeekBars[i].setProgress(this.savedBand8);

                this.minLevelLabels[i].setText(this.minBandLevel / 100 + " dB");

                this.maxLevelLabels[i].setText(this.maxBandLevel / 100 + " dB");

                this.frequencyLabels[i].setText(this.equalizer.getCenterFreq((short) i) / 1000 + " Hz");

            }
        }
        // Hide the sliders the device's equalizer has no band for
        for (int i = this.bandCount; i < 8; i++) {
            this.bandSeekBars[i].setVisibility(View.GONE);
            this.minLevelLabels[i].setVisibility(View.GONE);
            this.maxLevelLabels[i].setVisibility(View.GONE);
            this.frequencyLabels[i].setVisibility(View.GONE);
        }
        // The bass bar's listener was attached earlier, so this setProgress goes through
        // onProgressChanged, which sets the saved strength and enables the effect only when the
        // value is above 0.
        this.bassBoost = new BassBoost(0, 0);
        this.bassBoostSeekBar.setProgress(this.savedBassBoost);
        // The list is filled after the adapter is built; ArrayAdapter keeps this same list, so the
        // names appear once the adapter is set on the spinner.
        List<String> equalizerPresetNames = new ArrayList();
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter(getActivity(), mivolix.balliproj.kokabg.videoplayer.R.layout.spinner_item, equalizerPresetNames);
        this.presetSpinner = (Spinner) this.rootView.findViewById(mivolix.balliproj.kokabg.videoplayer.R.id.spinner);
        // Preset names go in by preset index, so a spinner position can be passed straight to
        // usePreset.
        for (short i2 = (short) 0; i2 < this.equalizer.getNumberOfPresets(); i2++) {
            equalizerPresetNames.add(this.equalizer.getPresetName(i2));
        }
        this.presetSpinner.setAdapter(spinnerAdapter);
        // After setAdapter, which would reset the selection to the first preset.
        this.presetSpinner.setSelection(this.savedPresetPos);
        this.presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The first selection event comes from the initial setup, not from the user
                if (EqualizerFragment.this.ignoreSelection) {
                    EqualizerFragment.this.ignoreSelection = false;
                    return;
                }
                // usePreset rewrites every band level on the effect; the sliders below are then
                // set from those new levels.
                EqualizerFragment.this.equalizer.usePreset((short) position);
                short numberOfBands = EqualizerFragment.this.equalizer.getNumberOfBands();
                short bandLevel = EqualizerFragment.this.equalizer.getBandLevelRange()[0];
                short[] bandLevelRange = EqualizerFragment.this.equalizer.getBandLevelRange();
                EqualizerFragment.this.minBandLevel = bandLevelRange[0];
                EqualizerFragment.this.maxBandLevel = bandLevelRange[1];

                // Stored so that the next time the view is created, the spinner reopens on this
                // preset.
                EqualizerFragment.this.editor.putInt("spinnerpos", position);
                EqualizerFragment.this.editor.commit();

                // Reverses the slider mapping: with range -1500..1500 and a preset level of 300,
                // progress is 300*100/3000 + 50 = 60.
                for (short s = (short) 0; s < numberOfBands && s < 8; s++) {
                    // This setProgress fires onProgressChanged, which maps 60 back to -1500 +
                    // 3000*60/100 = 300, sets the same level again and commits the band's
                    // progress.
                    EqualizerFragment.this.bandSeekBars[s].setProgress((EqualizerFragment.this.equalizer.getBandLevel(s) * 100) / (EqualizerFragment.this.maxBandLevel - EqualizerFragment.this.minBandLevel) + 50);
                    if (s == 0) {
                        // Writes the same progress value that onProgressChanged has just committed
                        // for this band, with the key chosen by band index as in the chain below.
                        EqualizerFragment.this.editor.putInt("com.myphoto.musicplayer.band1", EqualizerFragment.this.bandSeekBars[s].getProgress());
                        EqualizerFragment.this.editor.commit();
                    } else if (s == 1) {
                        EqualizerFragment.this.editor.putInt("com.myphoto.musicplayer.band2", EqualizerFragment.this.bandSeekBars[s].getProgress());
                        EqualizerFragment.this.editor.commit();
                    } else if (s == 2) {
                        EqualizerFragment.this.editor.putInt("com.myphoto.musicplayer.band3", EqualizerFragment.this.bandSeekBars[s].getProgress());
                        EqualizerFragment.this.editor.commit();
                    } else if (s == 3) {
                        EqualizerFragment.this.editor.putInt("com.myphoto.musicplayer.band4", EqualizerFragment.this.bandSeekBars[s].getProgress());
                        EqualizerFragment.this.editor.commit();
                    } else if (s == 4) {
                        EqualizerFragment.this.editor.putInt("com.myphoto.musicplayer.band5", EqualizerFragment.this.bandSeekBars[s].getProgress());
                        EqualizerFragment.this.editor.commit();
                    } else if (s == 5) {
                        EqualizerFragment.this.editor.putInt("com.myphoto.musicplayer.band6", EqualizerFragment.this.bandSeekBars[s].getProgress());
                        EqualizerFragment.this.editor.commit();
                    } else if (s == 6) {
                        EqualizerFragment.this.editor.putInt("com.myphoto.musicplayer.band7", EqualizerFragment.this.bandSeekBars[s].getProgress());
                        EqualizerFragment.this.editor.commit();
                    } else if (s == 7) {
                        EqualizerFragment.this.editor.putInt("com.myphoto.musicplayer.band8", EqualizerFragment.this.bandSeekBars[s].getProgress());
                        EqualizerFragment.this.editor.commit();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Runs only after the spinner exists; it applies the saved on/off flag to the bars, the
        // bass bar, the spinner and the bass effect.
        setControlsEnabled();
        // Resyncs each bar from the level the effect actually reports, using the preset mapping; a
        // saved 50 on a range of -1500..1500 sets level 0, which maps back to progress 50.
        for (int i = 0; i < this.bandCount && i < 8; i++) {
            short s = (this.equalizer != null) ? this.equalizer.getBandLevel((short) i) : 0;
            this.bandSeekBars[i].setProgress((s * 100) / (this.maxBandLevel - this.minBandLevel) + 50);
        }
        // Shows the strength the effect reports, which may differ from the saved value because
        // getRoundedStrength can round it.
        if (this.bassBoost != null) {
            this.bassBoostSeekBar.setProgress(this.bassBoost.getRoundedStrength());
        } else {
            this.bassBoostSeekBar.setProgress(0);
        }
        // A tap on the row only flips the checkbox and updates the status text; the checkbox's
        // change listener does the enabling and the saving.
        this.equalizerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EqualizerFragment.this.enableCheckBox.isChecked()) {
                    EqualizerFragment.this.enableCheckBox.setChecked(false);
                    EqualizerFragment.this.statusText.setText("Off");
                } else {
                    EqualizerFragment.this.enableCheckBox.setChecked(true);
                    EqualizerFragment.this.statusText.setText("On");
                }
            }
        });
        this.enableCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The effect is switched first, then the field, because setControlsEnabled reads
                // equalizerEnabled to set the widgets and the bass effect.
                EqualizerFragment.this.equalizer.setEnabled(isChecked);
                EqualizerFragment.this.equalizerEnabled = isChecked;
                if (isChecked) {
                    Toast.makeText(EqualizerFragment.this.getActivity(), "Equalizer On", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(EqualizerFragment.this.getActivity(), "Equalizer Off", Toast.LENGTH_SHORT).show();
                }
                EqualizerFragment.this.setControlsEnabled();
                EqualizerFragment.this.editor.putBoolean("com.myphoto.musicplayer.is_equalizer", isChecked);
                EqualizerFragment.this.editor.commit();
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the previous back stack entry, so this screen is expected to be added
                // with addToBackStack.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            short s;
            if (seekBar == this.bassBoostSeekBar) {
                short s2;
                BassBoost bassBoost = this.bassBoost;
                // The bass effect is on only while progress is above 0, and the raw progress is
                // passed through as the strength, cast to short.
                if (progress > 0) {
                    s2 = (short) 1;
                } else {
                    s2 = (short) 0;
                }
                bassBoost.setEnabled(s2 != (short) 0);
                this.bassBoost.setStrength((short) progress);
                // Reads the bar's progress, which equals progress at this point, and commits it
                // under the bass key.
                this.editor.putInt("com.myphoto.musicplayer.bass_boost", this.bassBoostSeekBar.getProgress());
                this.editor.commit();
            } else if (this.equalizer != null) {
                // Map the 0..100 slider progress onto the equalizer's band level range
                short level = (short) (this.minBandLevel + (((this.maxBandLevel - this.minBandLevel) * progress) / 100));
                // Finds the band by comparing bar instances and stops at the first match; for
                // example, with range -1500..1500, progress 75 gives -1500 + 3000*75/100 = 750
                // millibels.
                for (int i = 0; i < this.bandCount; i++) {
                    if (this.bandSeekBars[i] == seekBar) {
                        this.equalizer.setBandLevel((short) i, level);
                        s = (short) i;
                        // Chooses the preference key by band index, with band 0 stored as band1 up
                        // to band 7 stored as band8.
                        if (s == (short) 0) {
                            this.editor.putInt("com.myphoto.musicplayer.band1", this.bandSeekBars[s].getProgress());
                            this.editor.commit();
                        } else if (s == (short) 1) {
                            this.editor.putInt("com.myphoto.musicplayer.band2", this.bandSeekBars[s].getProgress());
                            this.editor.commit();
                        } else if (s == (short) 2) {
                            this.editor.putInt("com.myphoto.musicplayer.band3", this.bandSeekBars[s].getProgress());
                            this.editor.commit();
                        } else if (s == (short) 3) {
                            this.editor.putInt("com.myphoto.musicplayer.band4", this.bandSeekBars[s].getProgress());
                            this.editor.commit();
                        } else if (s == (short) 4) {
                            this.editor.putInt("com.myphoto.musicplayer.band5", this.bandSeekBars[s].getProgress());
                            this.editor.commit();
                        } else if (s == (short) 5) {
                            this.editor.putInt("com.myphoto.musicplayer.band6", this.bandSeekBars[s].getProgress());
                            this.editor.commit();
                        } else if (s == (short) 6) {
                            this.editor.putInt("com.myphoto.musicplayer.band7", this.bandSeekBars[s].getProgress());
                            this.editor.commit();
                        } else if (s == (short) 7) {
                            this.editor.putInt("com.myphoto.musicplayer.band8", this.bandSeekBars[s].getProgress());
                            this.editor.commit();
                        }
                        return;
                    }
                }
            }
        } catch (IllegalStateException e) {
            // The effect setters can throw these three exceptions; each is printed and swallowed,
            // so a slider change never crashes the screen.
            e.printStackTrace();
        } catch (IllegalArgumentException e2) {
            e2.printStackTrace();
        } catch (UnsupportedOperationException e3) {
            e3.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
