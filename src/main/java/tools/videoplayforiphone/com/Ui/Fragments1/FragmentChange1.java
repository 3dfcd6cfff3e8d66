package tools.videoplayforiphone.com.Ui.Fragments1;

/**
 * Handed to VideoListFragment1.newInstance by the activity that shows the list.
 */
public interface FragmentChange1 {
}
