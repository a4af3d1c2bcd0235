/*
 * Holds a LinearLayout root with a RecyclerView and a SearchView, all three supplied by the caller
 * and stored unchanged.
 */
package app.bindings;

import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchBinding {
    public final LinearLayout root;

    public final RecyclerView recyclerView;

    public final SearchView searchView;

    public SearchBinding(LinearLayout rootView, RecyclerView recyclerview, SearchView searchView) {
        this.root = rootView;
        this.recyclerView = recyclerview;
        this.searchView = searchView;
    }
}
