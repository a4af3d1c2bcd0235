/*
 * Holds a ScrollView root and two RecyclerViews; firstRecycler and secondRecycler come from
 * listaccounts1 and listaccounts2.
 */
package app.bindings;

import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding {
    public final ScrollView scrollView;

    public final RecyclerView firstRecycler;

    public final RecyclerView secondRecycler;

    public RecyclerBinding(ScrollView rootView, RecyclerView listaccounts1, RecyclerView listaccounts2) {
        this.scrollView = rootView;
        this.firstRecycler = listaccounts1;
        this.secondRecycler = listaccounts2;
    }
}
