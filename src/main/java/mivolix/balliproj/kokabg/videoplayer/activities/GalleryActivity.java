/*
 * Hosts five tabs in a ViewPager linked to a TabLayout. GalleryPagerAdapter creates each tab's
 * fragment from its position, while the titles array sets both the tab count and each tab's label,
 * so the order of titles and the cases in getItem must stay aligned.
 */
package mivolix.balliproj.kokabg.videoplayer.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.bindings.TabbedLayoutBinding;
import app.media.ui.AudioGalleryFragment;
import app.media.ui.ImagesFragment;
import app.media.ui.StatusSaverFragment;
import app.media.ui.VideosFragment;
import app.media.ui.WhatsAppStatusFragment;
import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * The downloads gallery: tabs for the saved images, videos and audios under
 * Download/VideoDownloader, then the WhatsApp statuses and the saved statuses.
 */
public class GalleryActivity extends AppCompatActivity {
    public TabbedLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TabbedLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setTitle(R.string.title_gallery);
        binding.viewPager.setAdapter(new GalleryPagerAdapter(getSupportFragmentManager()));
        // The TabLayout takes its tab labels from getPageTitle and follows the pager's page
        // changes.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    public class GalleryPagerAdapter extends FragmentPagerAdapter {
        /**
         * Order matches getItem's cases 0 to 4; a title added without its own case would open a
         * StatusSaverFragment.
         */
        private final int[] titles = {R.string.tab_images, R.string.tab_videos, R.string.tab_audios,
                R.string.tab_statuses, R.string.tab_saved_statuses};

        public GalleryPagerAdapter(FragmentManager fm) {
            // Only the visible tab's fragment reaches the resumed state; the others are held at
            // started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it has no fragment for that position
            // yet, so swiping back to a tab does not create a new instance.
            switch (position) {
                case 0:
                    return new ImagesFragment();
                case 1:
                    return new VideosFragment();
                case 2:
                    return new AudioGalleryFragment();
                case 3:
                    return new WhatsAppStatusFragment();
                // Covers position 4, the saved statuses tab.
                default:
                    return new StatusSaverFragment();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(titles[position]);
        }
    }
}
