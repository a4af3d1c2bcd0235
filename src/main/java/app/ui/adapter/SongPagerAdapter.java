/*
 * Pager adapter whose page count follows the shared MediaUtils.songs list. Its pages are empty
 * inflated layouts, added hidden. No song data is bound to a page, and instantiateItem returns the
 * inflated view itself as the page key.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import app.media.actions.MediaUtils;
import app.model.SongEntry;
import mivolix.balliproj.kokabg.videoplayer.R;

public class SongPagerAdapter extends PagerAdapter {

    public LayoutInflater inflater;
    public SongPagerAdapter(Context context) {
        inflater = LayoutInflater.from(context);

    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key must be the RelativeLayout root that instantiateItem returned; for any other
        // object the cast throws ClassCastException.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.change_songe_fragment_layout, container, false);
        view.setVisibility(View.GONE);
        container.addView(view);
        return view;
    }
    @Override
    public int getCount() {
        ArrayList<SongEntry> songs = MediaUtils.songs;
        if (songs!=null && songs.size()>0){
            // A null or empty list gives 0 pages. Because the count reads shared state, a change
            // to MediaUtils.songs needs notifyDataSetChanged on this adapter, or ViewPager throws
            // when it sees a changed count.
            return MediaUtils.songs.size();
        }else {
            return 0;
        }
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
