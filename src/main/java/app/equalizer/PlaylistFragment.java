/*
 * Shows the saved playlists in a two-column grid under the fragment's own toolbar. onCreateView
 * reads every playlist through the DatabaseHelper from getInstance. It attaches a
 * PlaylistGridAdapter only when at least one playlist exists, and otherwise shows the not-found
 * text. The toolbar's navigation button pops this fragment off the back stack.
 */
package app.equalizer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import mivolix.balliproj.kokabg.videoplayer.R;

import app.data.DatabaseHelper;
import app.decor.SpacingItemDecoration;
import app.media.actions.MediaUtils;
import app.model.AlbumRecord;
import app.ui.adapter.PlaylistGridAdapter;
import androidx.appcompat.app.AppCompatActivity;

public class PlaylistFragment extends Fragment {


    public Context c;
    public Activity a;
    public RecyclerView recyclerView;
    public PlaylistGridAdapter recyclerAdapter;
    public ArrayList<AlbumRecord> arrayList;
    public DatabaseHelper db;
    public TextView empty;
    public Toolbar toolbar;
    public View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The options menu is switched on only so that onCreateOptionsMenu can clear it; this
        // screen adds no items.
        setHasOptionsMenu(true);
        if (MediaUtils.preferences == null) {
            MediaUtils.initPreferences(getContext());
        }
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.frag_play_song_list,container,false);
        c=getContext();
        a=(Activity) getActivity();
        arrayList=new ArrayList<>();
        db = DatabaseHelper.getInstance(c);
        toolbar=view.findViewById(R.id.toolbar);
        ((AppCompatActivity)a).setSupportActionBar(toolbar);
        toolbar.setTitle(a.getResources().getString(R.string.my_playlist));
        ((AppCompatActivity)a).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)a).getSupportActionBar().setDisplayShowHomeEnabled(true);
        recyclerView=view.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // The grid has two columns per row, with spacing taken from the item_offset dimension.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(getContext(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);
        AppBarLayout appBarLayout = view.findViewById(R.id.appbar);
        empty = view.findViewById(R.id.txt_no_found);
        // The empty ArrayList created above is replaced by the database result.
        arrayList=db.getAllPlaylists();
        // With no playlists the recycler gets no adapter and only the not-found text shows. The
        // list is read once per view creation, so playlists added later appear only after the view
        // is rebuilt.
        if (arrayList.size()>0){
            recyclerAdapter=new PlaylistGridAdapter(arrayList,c,a);
            recyclerView.setAdapter(recyclerAdapter);
            empty.setVisibility(View.GONE);

        }
        else {
            empty.setVisibility(View.VISIBLE);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AppCompatActivity)a).getSupportFragmentManager().popBackStack();
            }
        });
        // Menu items on the toolbar are cleared after it becomes the action bar, leaving only the
        // navigation button.
        toolbar.getMenu().clear();
        return view;
    }


}
