package tools.videoplayforiphone.com;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start: `mvn -B test -Dtest=AppStart -Dvideos=FOLDER` runs the app under Robolectric over the
 * video files of FOLDER and prints each row the list shows. Its name keeps it out of plain test runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AppStart {
    @Test
    public void start() throws Exception {
        MediaRows.register();
        for (File file : new File(System.getProperty("videos")).listFiles()) {
            if (file.isFile() && MediaRows.videoType(file) != null) {
                MediaRows.addVideo(file, 0, 0, 0);
            }
        }
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.Image_recyclerview2);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(MediaRows.row(list, i));
        }
    }
}
