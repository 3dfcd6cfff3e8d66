/*
 * Robolectric tests of Function1's video queries and of the GetFileList1 service. They run over
 * four video rows registered through MediaRows before each test: two in Movies, one in DCIM, and
 * one in Function1's VideoAlbum folder, each with its own size, modified time and duration. Scan
 * paths are stored as the JSON list preferences1 keeps, and single paths are switched off with
 * set_dialog_path. Together these show how the settings filter each query. After every test, no
 * cursor may remain open.
 */
package tools.videoplayforiphone.com;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.MediaStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import tools.videoplayforiphone.com.Extra1.Function1;
import tools.videoplayforiphone.com.Extra1.preferences1;
import tools.videoplayforiphone.com.Model1.AlbumDetail1;
import tools.videoplayforiphone.com.Model1.MediaFileListModel1;
import tools.videoplayforiphone.com.Model1.Video_Data1;
import tools.videoplayforiphone.com.Services1.GetFileList1;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 16 and 17: Function1's video library calls and the GetFileList1 scan, over the media stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Each test gets a fresh temporary root, so file paths change between runs. Checks therefore
     * compare against the files' own paths rather than fixed strings.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    Context context = RuntimeEnvironment.getApplication();
    Function1 function1 = new Function1(context);
    File a, b, c, cut;

    @Before
    public void fillMedia() throws Exception {
        MediaRows.register();
        // The rows differ on every sort key. Sizes are 3000, 1000, 2000 and 500 bytes. Modified
        // times run from cut, the oldest, through a and b to c, the newest, a day apart. Durations
        // are a 100000, c 200000, b 300000 and cut 400000 ms.
        a = video(new File(folder.getRoot(), "Movies/a.mp4"), 3000, MediaRows.NOV_14, 100000);
        b = video(new File(folder.getRoot(), "Movies/b.mp4"), 1000, MediaRows.NOV_14 + MediaRows.DAY, 300000);
        c = video(new File(folder.getRoot(), "DCIM/c.mp4"), 2000, MediaRows.NOV_14 + 2 * MediaRows.DAY, 200000);
        // cut lives in Function1's VideoAlbum folder outside the temporary root. It drops out
        // whenever only paths under the root are enabled.
        cut = video(new File(Function1.VideoAlbum_BUCKET_NAME, "cut.mp4"), 500, MediaRows.NOV_14 - MediaRows.DAY, 400000);
    }

    @After
    public void everyCursorIsClosed() {
        // MediaRows counts cursors still open, so every query path must close what it opened.
        assertEquals(0, MediaRows.openCursors());
    }

    /**
     * Writes a file of the given size and modified time, then registers it as a video row with
     * that duration and a 640 by 480 frame.
     */
    File video(File file, int bytes, long modified, int duration) throws Exception {
        MediaRows.addVideo(MediaRows.write(file, bytes, modified), duration, 640, 480);
        return file;
    }

    void paths(File... enabled) {
        // Builds the JSON string array by hand and replaces the whole stored list, so any path not
        // passed here is no longer listed.
        StringBuilder json = new StringBuilder();
        for (File path : enabled) {
            json.append(json.length() > 0 ? "," : "").append('"').append(path.getPath()).append('"');
        }
        preferences1.setPaths(context, "[" + json + "]");
    }

    /**
     * Joins titles with single spaces so a whole order can be checked as one string.
     */
    static String names(List<Video_Data1> videos) {
        StringBuilder names = new StringBuilder();
        for (Video_Data1 video : videos) {
            names.append(names.length() > 0 ? " " : "").append(video.title);
        }
        return names.toString();
    }

    @Test
    public void videoFolderGivesEachFolderWithItsCountAndSize() {
        List<Video_Data1> folders = function1.getVideoFolder();
        // With no stored list, getVideoFolder first stores ["/storage"] itself. Folders come back
        // in name order: DCIM, Movies, Video_Cutter. Each comes with its video count and its
        // summed size as text; Movies, for example, has 2 videos and 3000 + 1000 = 4000 bytes.
        assertEquals("[\"/storage\"]", preferences1.getPaths(context));
        assertEquals(3, folders.size());
        assertEquals(Arrays.asList("DCIM", "Movies", "Video_Cutter"), Arrays.asList(folders.get(0).bucket_name, folders.get(1).bucket_name, folders.get(2).bucket_name));
        assertEquals(Arrays.asList(1, 2, 1), Arrays.asList(folders.get(0).No_of_Video, folders.get(1).No_of_Video, folders.get(2).No_of_Video));
        assertEquals(Arrays.asList("2000", "4000", "500"), Arrays.asList(folders.get(0).size, folders.get(1).size, folders.get(2).size));

        // Once only Movies is stored, the other two folders drop out.
        paths(a.getParentFile());
        folders = function1.getVideoFolder();
        assertEquals(1, folders.size());
        assertEquals("Movies", folders.get(0).bucket_name);
    }

    @Test
    public void allVideoBysizeKeepsTheStoredPathInTheSavedOrder() {
        // Each saved index gives its own order. Index 0 matches name order; index 1 goes by size
        // from 500 to 3000 bytes; index 2 goes by duration from 100000 to 400000 ms; index 3 goes
        // by modified time, newest first.
        String[] orders = {"a.mp4 b.mp4 c.mp4 cut.mp4", "cut.mp4 b.mp4 c.mp4 a.mp4", "a.mp4 c.mp4 b.mp4 cut.mp4", "c.mp4 b.mp4 a.mp4 cut.mp4"};
        for (int index = 0; index < orders.length; index++) {
            preferences1.saveSelectedIndex(context, "selected_index", index);
            assertEquals(orders[index], names(function1.getAllVideoBysize()));
        }
        // With index 6 and only the root enabled, cut is left out and the remaining three come
        // back as c, a, b.
        preferences1.saveSelectedIndex(context, "selected_index", 6);
        paths(folder.getRoot());
        assertEquals("c.mp4 a.mp4 b.mp4", names(function1.getAllVideoBysize()));
        // Writing "1" for the root removes every video under it, even though the root is the only
        // stored path.
        preferences1.set_dialog_path(context, folder.getRoot().getPath(), "1");
        assertEquals(0, function1.getAllVideoBysize().size());
    }

    @Test
    public void allVideoKeepsOnlyVideosUnderEnabledPaths() {
        // Both folders are stored, but DCIM is switched off, so only a and b remain. The bucket
        // name is the folder's last segment, "Movies".
        paths(a.getParentFile(), c.getParentFile());
        preferences1.set_dialog_path(context, c.getParent(), "1");
        List<Video_Data1> videos = function1.getAllVideo();
        assertEquals("a.mp4 b.mp4", names(videos));
        assertEquals("Movies", videos.get(0).bucket_name);
    }

    @Test
    public void videoDataAndSpecificVideosReadOneBucket() {
        // getBucketId turns a folder path into the id the media rows carry, so only the Movies
        // rows come back. A's size is its byte count as text, "3000". The bucket's count is 2 and
        // its total size is 3000 + 1000 = 4000.
        List<Video_Data1> movies = function1.getVideoData(Function1.getBucketId(a.getParent()));
        assertEquals("a.mp4 b.mp4", names(movies));
        assertEquals(Arrays.asList(a.getPath(), "3000", "Movies"), Arrays.asList(movies.get(0).path, movies.get(0).size, movies.get(0).bucket_name));
        assertEquals(2, function1.get_noof_video(movies.get(0).bucket_id));
        assertEquals(4000, function1.get_bucket_size(movies.get(0).bucket_id));

        // With the root and cut's grandparent folder enabled, getSpcificAllVideo returns cut
        // alone.
        paths(folder.getRoot(), cut.getParentFile().getParentFile());
        assertEquals("cut.mp4", names(function1.getSpcificAllVideo()));
    }

    @Test
    public void deleteSongRemovesThatAudioRowOnly() {
        // The same ContentValues is reused with only DATA changed, so two audio rows with
        // different paths are inserted.
        ContentValues song = new ContentValues();
        song.put(MediaStore.Audio.Media.DATA, "/storage/Music/one.mp3");
        Uri one = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        song.put(MediaStore.Audio.Media.DATA, "/storage/Music/two.mp3");
        context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        // The row id is the last segment of the URI returned by insert. After the delete, only
        // two.mp3 remains.
        Function1.deleteSongFromMediaStore(context, Long.parseLong(one.getLastPathSegment()));
        Cursor left = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        left.moveToFirst();
        assertEquals(1, left.getCount());
        assertEquals("/storage/Music/two.mp3", left.getString(left.getColumnIndex(MediaStore.Audio.Media.DATA)));
        // Closed before the test ends, because the @After check expects no open cursors.
        left.close();
    }

    @Test
    public void scaleDownFitsTheLongerSide() {
        // The longer side becomes 480 and the aspect ratio is kept: 1920 by 1080 becomes 480 by
        // 270. A 200 by 100 bitmap also grows, to 480 by 240.
        Bitmap wide = Function1.scaleDown(Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888), 480, true);
        Bitmap small = Function1.scaleDown(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), 480, true);
        assertEquals(Arrays.asList(480, 270, 480, 240), Arrays.asList(wide.getWidth(), wide.getHeight(), small.getWidth(), small.getHeight()));
    }

    @Test
    public void getFileListSendsEachListingToTheMessenger() throws Exception {
        // Two images go into Pictures a day apart, so the photo listing has an order to check. The
        // newer one, 1.jpg, comes first in the photo message.
        File pictures = new File(folder.getRoot(), "Pictures");
        for (int i = 0; i < 2; i++) {
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.DATA, new File(pictures, i + ".jpg").getPath());
            image.put(MediaStore.Images.Media.BUCKET_ID, Function1.getBucketId(pictures.getPath()));
            image.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Pictures");
            image.put(MediaStore.Images.Media.DATE_TAKEN, MediaRows.NOV_14 + i * MediaRows.DAY);
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        }
        List<Object> received = new ArrayList<>();
        List<Thread> senders = Collections.synchronizedList(new ArrayList<Thread>());
        // The handler records each message twice, first as "what obj" text and then as the object
        // itself. Both adds always run because add returns true, so each message adds two entries.
        Messenger messenger = new Messenger(new Handler(getMainLooper(), message -> received.add(message.what + " " + message.obj) && received.add(message.obj)) {
            @Override
            public boolean sendMessageAtTime(Message message, long uptimeMillis) {
                senders.add(Thread.currentThread());
                return super.sendMessageAtTime(message, uptimeMillis);
            }
        });
        GetFileList1 service = null;
        for (String action : new String[]{"tools", "photo", "album"}) {
            // Each action should add one message, that is two entries. The loop waits up to 1000
            // rounds of 10 ms and idles the main looper each round, so queued messages reach the
            // handler.
            int sent = received.size() + 2;
            service = Robolectric.buildService(GetFileList1.class, new Intent().putExtra("action", action).putExtra("messenger", messenger))
                    .create().startCommand(0, 1).get();
            for (int wait = 0; received.size() < sent && wait < 1000; wait++) {
                Thread.sleep(10);
                shadowOf(getMainLooper()).idle();
            }
        }
        // Three actions produced three sends, none of them from the test thread.
        assertEquals(3, senders.size());
        assertFalse(senders.contains(Thread.currentThread()));
        // A direct GetAllVideos call adds a fourth message, bringing received to 8 entries.
        service.GetAllVideos();
        shadowOf(getMainLooper()).idle();
        assertEquals(8, received.size());

        // Entries come in pairs per action: "tools" fills 0 and 1, "photo" 2 and 3, "album" 4 and
        // 5, and GetAllVideos 6 and 7. Entry 1 holds the video albums in the order Movies, DCIM,
        // Video_Cutter, each with its folder path and files.
        List<AlbumDetail1> albums = (List<AlbumDetail1>) received.get(1);
        assertEquals(Arrays.asList("Movies", "DCIM", "Video_Cutter"), Arrays.asList(albums.get(0).foldername1, albums.get(1).foldername1, albums.get(2).foldername1));
        assertEquals(a.getParent(), albums.get(0).FolderPath1);
        assertEquals("a.mp4 b.mp4", names(albums.get(0).pathlist));
        // Entry 2 is the photo message text: what code 21 followed by the image paths, newest
        // first. Entry 5 holds the album objects, which list only Pictures.
        assertEquals("21 [" + pictures + "/1.jpg, " + pictures + "/0.jpg]", received.get(2));
        List<AlbumDetail1> photoAlbums = (List<AlbumDetail1>) received.get(5);
        assertEquals("Pictures", photoAlbums.get(0).foldername1);
        assertEquals(1, photoAlbums.size());

        // The map is keyed by date with the newest first, so its first entry holds c. The four
        // videos fall on four different days, giving four keys. c's 2000 bytes show as "1 KB".
        TreeMap<Date, ArrayList<MediaFileListModel1>> days = (TreeMap<Date, ArrayList<MediaFileListModel1>>) received.get(7);
        assertEquals(4, days.size());
        Map.Entry<Date, ArrayList<MediaFileListModel1>> newest = days.firstEntry();
        assertEquals(Arrays.asList("c.mp4", "DCIM", "mp4", "1 KB"), Arrays.asList(newest.getValue().get(0).fileName,
                newest.getValue().get(0).parentDirectory, newest.getValue().get(0).fileType, newest.getValue().get(0).fileSize));

        // getCameraCover lists 0.jpg before 1.jpg, the reverse of the photo message.
        // getCameraVideoCover gives a then b for Movies. GetParentPath returns the folder of a
        // file path.
        assertEquals(Arrays.asList(pictures + "/0.jpg", pictures + "/1.jpg"), service.getCameraCover(Function1.getBucketId(pictures.getPath())));
        assertEquals(Arrays.asList(a.getPath(), b.getPath()), service.getCameraVideoCover(Function1.getBucketId(a.getParent())));
        assertEquals(a.getParent(), service.GetParentPath(a.getPath()));
    }
}
