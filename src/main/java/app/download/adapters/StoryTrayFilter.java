/*
 * Filters a story adapter's tray list by user name. performFiltering builds the matching list from
 * the adapter's full trayList, as android.widget.Filter runs it off the UI thread. publishResults
 * then stores that list as filteredList and refreshes the adapter.
 */
package app.download.adapters;

import android.widget.Filter;

import java.util.ArrayList;

import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelUsrTray;

public class StoryTrayFilter extends Filter {

    public final UserStoryAdapter adapter;

    public StoryTrayFilter(UserStoryAdapter storyAdapter) {

        this.adapter = storyAdapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        ArrayList<ModelUsrTray> arrayList;


        // An empty query returns the trayList object itself, not a copy, so filteredList then
        // shares it.
        if (charSequence.length() == 0) {
            arrayList = adapter.trayList;
        } else {

            // Case-insensitive match on the user name
            String query = charSequence.toString().toLowerCase();
            arrayList = new ArrayList<>();
            for (ModelUsrTray tray : adapter.trayList) {
                // For example, query "Ana" becomes "ana" and matches the user name "Joanna".
                if (tray.getUser().getUsername().toLowerCase().contains(query)) {
                    arrayList.add(tray);
                }
            }

        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = arrayList;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        adapter.filteredList = (ArrayList) filterResults.values;
        adapter.notifyDataSetChanged();
    }


}
