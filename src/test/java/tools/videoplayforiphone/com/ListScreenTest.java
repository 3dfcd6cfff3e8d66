package tools.videoplayforiphone.com;

import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import tools.videoplayforiphone.com.Ui.Activityes1.VideoListActivity11;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1 to 9 of the list screen, each started from the launcher over rows in the media stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ListScreenTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    VideoListActivity11 activity;
    RecyclerView list;

    @Before
    public void registerMedia() {
        MediaRows.register();
    }

    File video(String name, int bytes, long modified) throws Exception {
        File file = new File(folder.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        file.setLastModified(modified);
        return file;
    }

    void launch() {
        activity = Robolectric.setupActivity(VideoListActivity11.class);
        shadowOf(getMainLooper()).idle();
        list = (RecyclerView) activity.findViewById(R.id.Image_recyclerview2);
    }

    @Test
    public void launchListsOneRowPerVideoWithDefaultFields() throws Exception {
        MediaRows.addVideo(video("beach.mp4", 2048, 1699963200000L), 65000, 640, 480);
        MediaRows.addVideo(video("alps.mkv", 3 * 1024 * 1024 / 2, 1699963200000L), 3725000, 1280, 720);
        launch();
        assertEquals(2, list.getChildCount());
        assertEquals("alps | 1:02:05 | Nov 14 | 1.5 MB", MediaRows.row(list, 0));
        assertEquals("beach | 01:05 | Nov 14 | 2.0 KB", MediaRows.row(list, 1));
    }

    @Test
    public void launchWithNoVideoToastsNoData() {
        launch();
        assertEquals(0, list.getChildCount());
        assertEquals("No any data", ShadowToast.getTextOfLatestToast());
    }
}
