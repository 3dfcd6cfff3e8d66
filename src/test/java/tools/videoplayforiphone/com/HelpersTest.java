/*
 * Robolectric tests of small helpers: byte-size and duration text in both FilesGridAdapter1 and
 * Function1, device-name capitalisation and URL checks in VideoListFragment1, parcelling of
 * AlbumListModel1, path-based equality of Video_Data1, and the grid adapter's ad row. Each test
 * builds its inputs inline and compares exact strings or values, so any change in formatting shows
 * up as a text mismatch.
 */
package tools.videoplayforiphone.com;

import android.os.Build;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import tools.videoplayforiphone.com.Extra1.Function1;
import tools.videoplayforiphone.com.Model1.AlbumListModel1;
import tools.videoplayforiphone.com.Model1.Video_Data1;
import tools.videoplayforiphone.com.Ui.Adapters1.FilesGridAdapter1;
import tools.videoplayforiphone.com.Ui.Fragments1.VideoListFragment1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The formatting, device-name, URL and model rules the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * JUnit creates a new instance of the class for each test method, so each test gets a fresh
     * adapter and Function1.
     */
    FilesGridAdapter1 adapter = new FilesGridAdapter1(null, RuntimeEnvironment.getApplication(), new ArrayList<>(), 0);
    Function1 function1 = new Function1(RuntimeEnvironment.getApplication());

    @Test
    public void sizeMovesToAUnitOnlyAboveOneOfIt() {
        long k = 1024;
        // Each pair checks a unit boundary. Exactly 1024 of a unit stays in that unit, so 1024
        // bytes shows as "1024.0 B", while 1536 bytes moves up and shows as "1.5 KB". The last
        // value, 2048 TB, shows that TB is the largest unit used.
        long[] bytes = {k, 3 * k / 2, k * k, 3 * k * k / 2, k * k * k, 3 * k * k * k / 2, k * k * k * k, 3 * k * k * k * k / 2, 2048 * k * k * k * k};
        String[] shown = {"1024.0 B", "1.5 KB", "1024.0 KB", "1.5 MB", "1024.0 MB", "1.5 GB", "1024.0 GB", "1.5 TB", "2048.0 TB"};
        for (int i = 0; i < bytes.length; i++) {
            assertEquals(shown[i], adapter.humanReadableByteCount(bytes[i]));
            assertEquals(shown[i], function1.humanReadableByteCount(bytes[i]));
        }
    }

    @Test
    public void durationShowsHoursOnlyFromAnHour() {
        // 65000 ms is 65 s and shows as "01:05" with padded minutes. 3599000 is one second short
        // of an hour and still has no hour field. 3600000 adds an unpadded hour, "1:00:00", and
        // 3725000 is 1 h 2 min 5 s.
        int[] milliseconds = {65000, 3599000, 3600000, 3725000};
        String[] shown = {"01:05", "59:59", "1:00:00", "1:02:05"};
        for (int i = 0; i < milliseconds.length; i++) {
            assertEquals(shown[i], FilesGridAdapter1.getDuration(milliseconds[i]));
            assertEquals(shown[i], function1.getDuration(milliseconds[i]));
        }
        // A negative duration gives an empty string, not a negative time.
        assertEquals("", FilesGridAdapter1.getDuration(-1500));
        // Only a single non-negative digit is padded: 7 becomes "07", 12 stays as it is, and -5
        // stays "-5".
        assertEquals(Arrays.asList("07", "12", "-5"), Arrays.asList(adapter.DigitPad(7), adapter.DigitPad(12), adapter.DigitPad(-5)));
    }

    @Test
    public void deviceNameJoinsManufacturerAndModel() {
        // MANUFACTURER and MODEL are static fields on Build, so they are set by reflection. When
        // the model begins with the manufacturer, the model alone is shown with its words
        // capitalised ("abc x1" becomes "Abc X1"). Otherwise the capitalised manufacturer is
        // joined to the model as given ("Abc z9").
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "abc");
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "abc x1");
        assertEquals("Abc X1", VideoListFragment1.getDeviceName());
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "z9");
        assertEquals("Abc z9", VideoListFragment1.getDeviceName());
    }

    @Test
    public void validUrlNeedsASchemeAndText() {
        // A scheme and host are needed. A bare word, an empty string and null are each rejected
        // without throwing.
        assertTrue(VideoListFragment1.isValidURL("http://example.com/a.mp4"));
        assertFalse(VideoListFragment1.isValidURL("example"));
        assertFalse(VideoListFragment1.isValidURL(""));
        assertFalse(VideoListFragment1.isValidURL(null));
    }

    @Test
    public void albumListModelSurvivesAParcel() {
        AlbumListModel1 album = new AlbumListModel1();
        album.setFoldername("Movies");
        album.setFolderpath("/storage/Movies");
        album.setInnerfilePath(new ArrayList<>(Arrays.asList("/storage/Movies/a.mp4", "/storage/Movies/b.mp4")));
        Parcel parcel = Parcel.obtain();
        album.writeToParcel(parcel, 0);
        // The read position must go back to 0 after writing; otherwise createFromParcel would
        // start reading at the end of the data.
        parcel.setDataPosition(0);
        AlbumListModel1 read = AlbumListModel1.CREATOR.createFromParcel(parcel);
        assertEquals("Movies", read.getFoldername());
        assertEquals("/storage/Movies", read.getFolderpath());
        // The inner path list must come back equal element by element, in the same order.
        assertEquals(album.getInnerfilePath(), read.getInnerfilePath());
    }

    @Test
    public void videosAreEqualByPath() {
        Video_Data1 a = new Video_Data1(), sameA = new Video_Data1(), b = new Video_Data1();
        // The chained assignment gives a and sameA one path. Their titles differ, yet they compare
        // equal, so equality rests on the path alone. A String holding the same path is not equal,
        // because the type is checked too.
        a.path = sameA.path = "/storage/a.mp4";
        sameA.title = "other";
        b.path = "/storage/b.mp4";
        assertTrue(a.equals(sameA));
        assertFalse(a.equals(b));
        assertFalse(a.equals("/storage/a.mp4"));
    }

    @Test
    public void adItemGetsTheAdRowWithTheAdView() {
        Video_Data1 ad = new Video_Data1();
        // The only item has viewType 2. The check below expects it to be bound as the ad row.
        ad.viewType = 2;
        FilesGridAdapter1 ads = new FilesGridAdapter1(null, RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(ad)), 0);
        // A bare FrameLayout serves as the parent. The view type is taken from getItemViewType, so
        // the holder is the kind a RecyclerView would create for this item.
        RecyclerView.ViewHolder holder = ads.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), ads.getItemViewType(0));
        ads.onBindViewHolder(holder, 0);
        FrameLayout frame = (FrameLayout) holder.itemView.findViewById(R.id.nativeframe);
        // Binding must place the ad view as the first child of the nativeframe container.
        assertTrue(frame.getChildAt(0) instanceof NativeExpressAdView);
    }
}
