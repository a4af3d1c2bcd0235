/*
 * Sends a tapped story row's position, together with the filtered list's entry at that index as
 * read at tap time, to the adapter's listener.
 */
package app.download.adapters;

import android.view.View;

public class UserStoryClickListener implements View.OnClickListener {
    public final UserStoryAdapter adapter;
    public final int position;
    
    // constructor
    public UserStoryClickListener(UserStoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        System.out.println("response1122ff334455:   workingggg");
        adapter.listener.onclickUserStoryListeItem(position,adapter.filteredList.get(position));
    }
}
