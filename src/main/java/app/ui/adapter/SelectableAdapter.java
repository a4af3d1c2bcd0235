/*
 * Base RecyclerView adapter that tracks selected positions in a SparseBooleanArray. Only selected
 * keys are stored, so the array's size is the selected count. Toggling a position flips its entry,
 * switches between MainScreen's selection and default toolbars by the selection count, and redraws
 * that row. deleteSelected clears every mark and redraws the rows that had one.
 */
package app.ui.adapter;

import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.equalizer.MainScreen;

public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    public SparseBooleanArray selectedPositions;

    public SelectableAdapter() {
        selectedPositions = new SparseBooleanArray();
    }

    public void toggleSelection(int key) {
        // Deleting the key instead of storing false keeps unselected positions out of the array,
        // which getSelectedCount and getSelectedKeys rely on.
        if (selectedPositions.get(key, false)) {
            selectedPositions.delete(key);
        } else {
            selectedPositions.put(key, true);
        }
        // Show the selection toolbar while anything is selected
        if (MainScreen.selectionAdapter.getSelectedCount() > 0) {
            MainScreen.selectionToolbar.setVisibility(View.VISIBLE);
            MainScreen.defaultToolbar.setVisibility(View.GONE);

        } else {
            MainScreen.defaultToolbar.setVisibility(View.VISIBLE);
            MainScreen.selectionToolbar.setVisibility(View.GONE);
        }
        // Rebinds only the toggled row so it can show its new state.
        notifyItemChanged(key);
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }

    public List<Integer> getSelectedKeys() {
        List<Integer> keys =
                new ArrayList<>(selectedPositions.size());

        // keyAt walks the keys in ascending order, so the list comes out sorted; selecting 7 and
        // then 2 yields [2, 7].
        for (int i = 0; i < selectedPositions.size(); i++) {
            keys.add(selectedPositions.keyAt(i));
        }

        return keys;
    }

    public void deleteSelected() {
        try {

            // The keys are copied before clear, because clearing first would leave nothing to
            // notify.
            List<Integer> keys = getSelectedKeys();

            selectedPositions.clear();

            for (int key : keys) {
                notifyItemChanged(key);
            }

        } catch (Exception e) {
            // Any exception is printed and swallowed.
            e.printStackTrace();
        }
    }

}
