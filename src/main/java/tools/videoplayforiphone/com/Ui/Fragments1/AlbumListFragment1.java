package tools.videoplayforiphone.com.Ui.Fragments1;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

/**
 * The album list; Song_Data refreshes its adapter when one is set.
 */
public class AlbumListFragment1 extends Fragment {
    public static RecyclerView.Adapter albumListAdapter;
}
