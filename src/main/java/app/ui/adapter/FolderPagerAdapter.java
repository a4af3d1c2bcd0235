package app.ui.adapter;

import androidx.fragment.app.Fragment;

import cOC.COX.auX.Upt8;
import cOC.COX.auX.zpt5;

import java.util.ArrayList;
import java.util.List;

public class FolderPagerAdapter extends Upt8 {
    /**
     * fragments and titles are parallel by index, so titles must be at least as long as fragments.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public FolderPagerAdapter(zpt5 fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment COX(int i) {
        return this.fragments.get(i);
    }

    @Override
    public int aUx() {
        // The count comes from fragments alone.
        return this.fragments.size();
    }

    @Override
    public CharSequence auX(int i) {
        return this.titles.get(i);
    }
}
