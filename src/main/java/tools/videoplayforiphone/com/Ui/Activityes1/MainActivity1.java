package tools.videoplayforiphone.com.Ui.Activityes1;

import android.support.v7.app.AppCompatActivity;

/**
 * Holds whether ads are still shown; VideoListFragment1 turns them off once they are removed.
 */
public class MainActivity1 extends AppCompatActivity {
    public static boolean isAdDisplay1 = true;
}
