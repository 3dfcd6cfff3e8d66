package tools.videoplayforiphone.com;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mediastore.MediaStoreStandIn;

/**
 * Fills the media stand-in as the device's scanner would, and reads the rows the list shows.
 */
public class MediaRows {
    static final long NOV_14 = 1699963200000L;
    static final long DAY = 86400000L;

    /** Writes a file of the given length and last-modified time, making its folders. */
    public static File write(File file, int bytes, long modified) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        file.setLastModified(modified);
        return file;
    }

    /** Every cursor the stand-in has handed out since register(), so that a test can see each one closed. */
    static final List<Cursor> cursors = Collections.synchronizedList(new ArrayList<Cursor>());

    public static class Tracked extends MediaStoreStandIn {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    public static void register() {
        cursors.clear();
        Robolectric.setupContentProvider(Tracked.class, "media");
    }

    /** How many of the handed-out cursors are still open. */
    public static int openCursors() {
        int open = 0;
        for (Cursor cursor : new ArrayList<>(cursors)) {
            open += cursor.isClosed() ? 0 : 1;
        }
        return open;
    }

    /** The file's video type from its extension, or null when it is no video. */
    public static String videoType(File file) {
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        return type != null && type.startsWith("video/") ? type : null;
    }

    public static Uri addVideo(File file, int duration, int width, int height) {
        String name = file.getName();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getPath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.TITLE, name.substring(0, name.lastIndexOf('.')));
        values.put(MediaStore.Video.Media.SIZE, file.length());
        values.put(MediaStore.Video.Media.DATE_TAKEN, file.lastModified());
        values.put(MediaStore.Video.Media.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.Video.Media.MIME_TYPE, videoType(file));
        // Android's bucket id: the hash of the lower-cased parent path.
        values.put(MediaStore.Video.Media.BUCKET_ID, String.valueOf(file.getParent().toLowerCase().hashCode()));
        values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        values.put(MediaStore.Video.Media.DURATION, duration);
        values.put(MediaStore.Video.Media.WIDTH, width);
        values.put(MediaStore.Video.Media.HEIGHT, height);
        values.put(MediaStore.Video.Media.RESOLUTION, width + "x" + height);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** The visible texts of one row, joined by " | ". */
    public static String row(RecyclerView list, int index) {
        StringBuilder row = new StringBuilder();
        for (int id : new int[]{R.id.video_name, R.id._time, R.id.date, R.id.size, R.id.resolution, R.id.location}) {
            TextView text = (TextView) list.getChildAt(index).findViewById(id);
            if (text.getVisibility() == View.VISIBLE && text.length() > 0) {
                row.append(row.length() > 0 ? " | " : "").append(text.getText());
            }
        }
        return row.toString();
    }
}
