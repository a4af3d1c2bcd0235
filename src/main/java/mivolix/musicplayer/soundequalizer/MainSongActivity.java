package mivolix.musicplayer.soundequalizer;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ui.ads.ActivityHolder;
import app.ui.ads.AdFullScreenCallback;
import app.ui.ads.AdInitListener;
import app.ui.ads.InterstitialLoadCallback;
import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * The music side's host: the Songs, Video and Settings tabs in R.id.framelayout. A tab switch
 * shows the loaded interstitial first when there is one; AdFullScreenCallback then opens the tab.
 */
public class MainSongActivity extends AppCompatActivity {

    /** The loaded interstitial, set by InterstitialLoadCallback and cleared once it shows. */
    public InterstitialAd interstitialAd;
    /** The activity the tab fragments are placed into (this one). */
    public Activity fragmentContainer;

    public ActivityHolder holder;
    public BottomNavigationView bottomNavigation;

    private static final int PERMISSION_REQUEST_CODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_song);
        fragmentContainer = this;
        holder = new ActivityHolder(this);

        MobileAds.initialize(this, new AdInitListener(this));
        loadInterstitial();

        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.tab_songs:
                                showTab(0);
                                return true;
                            case R.id.tab_video:
                                showTab(1);
                                return true;
                            case R.id.tab_settings:
                                showTab(2);
                                return true;
                        }
                        return false;
                    }
                });

        if (savedInstanceState == null) {
            new AdFullScreenCallback(holder, 0).onAdDismissedFullScreenContent();
        }
        requestMediaPermission();
    }

    public void loadInterstitial() {
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id),
                new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
    }

    /** 0 = Songs, 1 = Video, 2 = Settings. */
    public void showTab(int tabIndex) {
        AdFullScreenCallback callback = new AdFullScreenCallback(holder, tabIndex);
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(callback);
            interstitialAd.show(this);
        } else {
            // No ad loaded: open the tab at once and ask for the next ad.
            callback.onAdDismissedFullScreenContent();
            loadInterstitial();
        }
    }

    /**
     * The lists read MediaStore (songs and, on the Video tab, videos), and the service's call pause
     * needs the phone state: all are asked in one request, the song permission first.
     */
    private void requestMediaPermission() {
        String permission = Build.VERSION.SDK_INT >= 33
                ? "android.permission.READ_MEDIA_AUDIO" : Manifest.permission.READ_EXTERNAL_STORAGE;
        String[] permissions = Build.VERSION.SDK_INT >= 33
                ? new String[]{permission, "android.permission.READ_MEDIA_VIDEO", Manifest.permission.READ_PHONE_STATE}
                : new String[]{permission, Manifest.permission.READ_PHONE_STATE};
        for (String each : permissions) {
            if (ContextCompat.checkSelfPermission(this, each) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
                return;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && bottomNavigation.getSelectedItemId() == R.id.tab_songs) {
            // reload the Songs tab now that MediaStore can be read
            new AdFullScreenCallback(holder, 0).onAdDismissedFullScreenContent();
        }
    }
}
