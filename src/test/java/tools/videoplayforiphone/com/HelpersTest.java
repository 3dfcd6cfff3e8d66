package tools.videoplayforiphone.com;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import tools.videoplayforiphone.com.Extra1.Function1;
import tools.videoplayforiphone.com.Ui.Adapters1.FilesGridAdapter1;

import static org.junit.Assert.assertEquals;

/**
 * The formatting, device-name, URL and model rules the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    FilesGridAdapter1 adapter = new FilesGridAdapter1(null, RuntimeEnvironment.getApplication(), new ArrayList<>(), 0);
    Function1 function1 = new Function1(RuntimeEnvironment.getApplication());

    @Test
    public void sizeMovesToAUnitOnlyAboveOneOfIt() {
        long k = 1024;
        long[] bytes = {k, 3 * k / 2, k * k, 3 * k * k / 2, k * k * k, 3 * k * k * k / 2, k * k * k * k, 3 * k * k * k * k / 2, 2048 * k * k * k * k};
        String[] shown = {"1024.0 B", "1.5 KB", "1024.0 KB", "1.5 MB", "1024.0 MB", "1.5 GB", "1024.0 GB", "1.5 TB", "2048.0 TB"};
        for (int i = 0; i < bytes.length; i++) {
            assertEquals(shown[i], adapter.humanReadableByteCount(bytes[i]));
            assertEquals(shown[i], function1.humanReadableByteCount(bytes[i]));
        }
    }
}
