// Stand-in for the device's media database (the MediaStore provider, authority "media"), which
// Robolectric lacks: an in-memory SQLite database with the video, images, audio and video
// thumbnail tables, answering content://media/external/<kind>/media[/id] and
// content://media/external/video/thumbnails; deletes on content://media/external/file reach the
// video and image rows. Register it with Robolectric.setupContentProvider(MediaStoreStandIn.class, "media").
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

public class MediaStoreStandIn extends ContentProvider {
    private static final String MEDIA_COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT,"
            + " _size INTEGER, mime_type TEXT, bucket_id TEXT, bucket_display_name TEXT, datetaken INTEGER, date_modified INTEGER";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (" + MEDIA_COLUMNS + ", duration INTEGER, width INTEGER, height INTEGER, resolution TEXT)");
        db.execSQL("CREATE TABLE images (" + MEDIA_COLUMNS + ")");
        db.execSQL("CREATE TABLE audio (" + MEDIA_COLUMNS + ", duration INTEGER)");
        db.execSQL("CREATE TABLE video_thumbnails (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, video_id INTEGER, kind INTEGER)");
        return true;
    }

    /** external/video/media gives "video", external/video/thumbnails "video_thumbnails", external/file "file". */
    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String table = segments.get(1);
        if (segments.size() > 2 && !segments.get(2).equals("media")) {
            table += "_" + segments.get(2);
        }
        return table;
    }

    /** Adds "_id = ?" for a Uri that ends in a row id. */
    private static String where(Uri uri, String selection) {
        return TextUtils.isDigitsOnly(uri.getLastPathSegment()) ? DatabaseUtils.concatenateWhere(selection, "_id = ?") : selection;
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        return TextUtils.isDigitsOnly(uri.getLastPathSegment())
                ? DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()}) : selectionArgs;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, where(uri, selection), whereArgs(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every Uri, unlike the platform MediaStore provider, which reports a MIME
        // type for its media Uris.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A file Uri deletes only video and image rows and ignores a trailing row id; the platform
        // provider's file table also holds audio, and an id there limits the delete to that row.
        if (table(uri).equals("file")) {
            return db.delete("video", selection, selectionArgs) + db.delete("images", selection, selectionArgs);
        }
        return db.delete(table(uri), where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, where(uri, selection), whereArgs(uri, selectionArgs));
    }
}
