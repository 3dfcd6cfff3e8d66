/*
 * Reads video entries from the Android MediaStore and turns them into Video_Data1 objects for
 * folder lists, per-folder lists and flat lists, plus formatting helpers for durations and byte
 * counts. The folder roots to scan come from a JSON list of paths held by preferences1;
 * getGsonData and getpaths decode it into instance lists, and preferences1.get_dialog_path must
 * return "0" for a path before it is used. Each listing method queries the provider, builds one
 * Video_Data1 per row, and may look up a thumbnail path per row, which triggers extra queries. The
 * result is then sorted by one of the static comparators, picked by the preferences1 value stored
 * under "selected_index". Every method needs the Context given to the constructor.
 */
package tools.videoplayforiphone.com.Extra1;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import tools.videoplayforiphone.com.Model1.Video_Data1;

public class Function1 {

    /**
     * Reused by getSpcificAllVideo and getAllVideo, which assign a new Video_Data1 to it for each
     * cursor row. The other methods use their own local variable of the same name.
     */
    Video_Data1 video_data1;

    /**
     * Created anew on each getAllVideo call. Its isConnectingToInternet result goes into
     * isInternetPresent.
     */
    ConnectionDetector1 cd;

    /**
     * Root paths to scan, filled by getGsonData. Read by getVideoFolder and getAllVideoBysize.
     */
    ArrayList<String> pathStringArrayList = new ArrayList<>();

    Gson gson = new Gson();

    /**
     * Gson needs a TypeToken to rebuild List<String>, because the element type is erased at
     * runtime. Without it, the JSON would not decode to a typed string list.
     */
    Type type = new TypeToken<List<String>>() {
    }.getType();

    Context context;

    /**
     * Path prefixes loaded by getpaths. It stays empty until a non-empty stored value is decoded,
     * and in that state getAllVideo and getSpcificAllVideo return nothing.
     */
    ArrayList<String> no_of_path = new ArrayList<>();
    /**
     * Set only by getAllVideo, from the connection check.
     */
    Boolean isInternetPresent = false;

    /**
     * Ascending, case-insensitive order by bucket_name, used by getVideoFolder when
     * "selected_index" is 0.
     */
    static public Comparator<Video_Data1> StringAscComparator = new Comparator<Video_Data1>() {
        public int compare(Video_Data1 app1, Video_Data1 app2) {
            return app1.bucket_name.compareToIgnoreCase(app2.bucket_name);
        }
    };
    /**
     * Ascending, case-insensitive order by title, which holds the file's display name in the
     * per-video lists.
     */
    static public Comparator<Video_Data1> stringTitle = new Comparator<Video_Data1>() {
        public int compare(Video_Data1 app1, Video_Data1 app2) {
            return app1.title.compareToIgnoreCase(app2.title);
        }
    };
    /**
     * Computed once at class load from the external storage root.
     */
    static public final String VideoAlbum_BUCKET_NAME = Environment.getExternalStorageDirectory().toString() + "/Video_Cutter";
    /**
     * Must be declared after VideoAlbum_BUCKET_NAME. Static fields initialize in textual order, so
     * swapping them would pass null into getBucketId.
     */
    static public final String VideoAlbum_BUCKET_ID = getBucketId(VideoAlbum_BUCKET_NAME);

    /**
     * The stored context is used for every content resolver query and every preferences1 call.
     */
    public Function1(Context context) {
        this.context = context;
    }

    //load paths from shared preferene
    public void getGsonData() {
        //getting all the value of paths
        pathStringArrayList = new ArrayList<>();
        // Seeds the list with "/storage". This default survives only when nothing is stored, and
        // is then written back, so the first call persists ["/storage"].
        pathStringArrayList.add(0, "/storage");
        // A stored non-empty JSON string replaces the default list completely, so "/storage" is
        // kept only if the stored list contains it.
        if (!preferences1.getPaths(context).equals("")) {
            pathStringArrayList = gson.fromJson(preferences1.getPaths(context), type);
        }
        // Writes the list back on every call, so the stored value always holds at least the
        // default after the first run.
        preferences1.setPaths(context, gson.toJson(pathStringArrayList));
    }

    //get the all value of folder
    public ArrayList<Video_Data1> getVideoFolder() {
        // One entry per distinct bucket id, collected across all enabled root paths.
        ArrayList<Video_Data1> videoDatas = new ArrayList<>();
        // Bucket ids already added. The list lives across loop iterations, so a folder matched by
        // two root paths appears only once.
        ArrayList<String> ids = new ArrayList<>();
        String projection[] = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE};
        // Used with a "%name%" argument, so the filter matches any DATA path that contains the
        // last segment of the root path anywhere.
        final String WHERE_CLAUSE = MediaStore.Video.Media.DATA + " like?";
        Cursor videocursor = null;
        // Must run first, because the loop below walks pathStringArrayList.
        getGsonData();

        // Paths whose get_dialog_path value is not "0" skip the query. videocursor is then still
        // null from the previous iteration's reset, so nothing is read for them.
        for (int i = 0; i < pathStringArrayList.size(); i++) {

            if (preferences1.get_dialog_path(context, pathStringArrayList.get(i)).equals("0")) {
                final String segments[] = pathStringArrayList.get(i).split("/");
                // split drops trailing empty strings, so "/storage/Movies/" still yields "Movies"
                // here.
                final String LAST_ONE = segments[segments.length - 1];
                Log.e("lastonestring", String.valueOf(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));

                // A root whose last segment is "storage" (e.g. the default "/storage") queries
                // every external video with no filter.
                if (LAST_ONE.equalsIgnoreCase("storage")) {
                    videocursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                } else {
                    videocursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, WHERE_CLAUSE, new String[]{"%" + LAST_ONE + "%"}, null);
                }
            }
            if (videocursor != null) {

                if (videocursor.moveToFirst()) {
                    do {
                        String path = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DATA));
                        String title = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                        int duration = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        String id = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                        String bucket_name = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));

                        Video_Data1 video_data1 = new Video_Data1();
                        video_data1.path = path;
                        video_data1.title = title;
                        video_data1.duration = duration;
                        video_data1.bucket_id = id;
                        // A bucket whose display name is "0" is shown as "Internal Memory"; any
                        // other name is kept as is.
                        if (bucket_name.equals("0"))
                            video_data1.bucket_name = "Internal Memory";
                        else video_data1.bucket_name = bucket_name;
                        // Both helpers run two more queries for each row, even for rows that are
                        // later dropped as duplicate buckets.
                        video_data1.No_of_Video = get_noof_video(id);
                        // The byte total is kept as a decimal string, which stringSize parses back
                        // with Long.parseLong.
                        video_data1.size = String.valueOf(get_bucket_size(id));
                        File file = new File(path);
                        // File.lastModified returns 0 when the file is missing, which makes such a
                        // bucket sort last under stringdate.
                        video_data1.date1 = file.lastModified();


                        // Only the first row seen for each bucket is kept. So a folder's date1,
                        // path and title come from whichever of its videos the provider returned
                        // first.
                        if (!ids.contains(id)) {
                            Log.e("videoname", path + "  >>>> " + title);
                            videoDatas.add(video_data1);
                            ids.add(id);
                        }

                    } while (videocursor.moveToNext());
                }
                //sorting based on the selected option
                if (preferences1.getSelectedIndex(context, "selected_index") == 0) {
                    Collections.sort(videoDatas, StringAscComparator);
                } else if (preferences1.getSelectedIndex(context, "selected_index") == 2) {

                    Collections.sort(videoDatas, stringSize);

                } else if (preferences1.getSelectedIndex(context, "selected_index") == 3) {

                    Collections.sort(videoDatas, stringdate);
                }
                videocursor.close();
                // Resetting to null matters: a later disabled path then skips the read block
                // instead of reusing a closed cursor.
                videocursor = null;
            }
        }
        return videoDatas;
    }

    //getting videos no by folder
    public int get_noof_video(String ids) {
        String projection[] = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION};
        final String whereClause = MediaStore.Video.Media.BUCKET_ID + " = ?";
        final String orderBy = MediaStore.Video.Media.DATE_TAKEN;
        final String whereVal[] = {ids};
        // The bucket id is bound as a selection argument, not concatenated into the clause.
        Cursor videocursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, whereClause, whereVal, orderBy + " DESC");
        int i = 0;
        if (videocursor.moveToFirst()) {
            do {
                i = i + 1;
            } while (videocursor.moveToNext());
        }
        videocursor.close();
        return i;
    }

    //getting video by folder size
    public long get_bucket_size(String Ids) {
        String projection[] = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION, MediaStore.Video.VideoColumns.SIZE};

        final String whereClause = MediaStore.Video.Media.BUCKET_ID + " = ?";
        final String orderBy = MediaStore.Video.Media.DATE_TAKEN;
        final String whereVal[] = {Ids};

        Cursor videocursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, whereClause, whereVal, orderBy + " DESC");
        long i = 0;
        if (videocursor.moveToFirst()) {
            do {
                i = i + videocursor.getLong(videocursor.getColumnIndex(MediaStore.Video.VideoColumns.SIZE));
            } while (videocursor.moveToNext());
        }
        videocursor.close();
        return i;
    }

    //loading data from shared preference
    public void getpaths() {
        // Unlike getGsonData, this adds no default and writes nothing back. With no stored value,
        // no_of_path keeps whatever it held before.
        if (!preferences1.getPaths(context).equals("")) {
            no_of_path = gson.fromJson(preferences1.getPaths(context), type);
        }
    }

    public ArrayList<Video_Data1> getSpcificAllVideo() {
        ArrayList<Video_Data1> videoDatas = new ArrayList<>();
        String projection[] = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media._ID, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DISPLAY_NAME};
        final String whereClause = MediaStore.Video.Media.BUCKET_ID + " = ?";
        // Restricts the query to the bucket whose id getBucketId derived from
        // VideoAlbum_BUCKET_NAME.
        final String whereVal[] = {VideoAlbum_BUCKET_ID};
        Cursor videocursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, whereClause, whereVal, null);
        // Must run before the row loop, which filters each video against no_of_path.
        getpaths();

        if (videocursor != null && videocursor.moveToFirst()) {

            do {
                // Any exception for a row, such as a parse failure of _ID, drops only that row,
                // and the loop goes on to the next one.
                try {
                    String path = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    int duration = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    String id = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    String bucket_name = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    String mimetype = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                    String displayname = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    String id_thum = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media._ID));
                    String size = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    // This runs for every row before the path filter below. So each row costs a
                    // thumbnail generation and a query even if it is not added.
                    String thumnail = getThumbnailPathForLocalFile(Long.parseLong(id_thum));

                    int height = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                    int width = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.WIDTH));


                    video_data1 = new Video_Data1();
                    Log.d("TAG", "getAllVideo: " + path);
                    video_data1.path = path;
                    video_data1.title = displayname;
                    video_data1.duration = duration;
                    video_data1.bucket_id = id;
                    video_data1.video_thumnail = thumnail;
                    video_data1.size = size;
                    video_data1.mime_type = mimetype;
                    video_data1.height = height;
                    video_data1.width = width;

                    // A bucket whose display name is "0", compared case-insensitively, is shown as
                    // "Internal Memory".
                    if (bucket_name.equalsIgnoreCase("0")) {
                        video_data1.bucket_name = "Internal Memory";
                    } else {
                        video_data1.bucket_name = bucket_name;
                    }
                    File file = new File(path);
                    // The label has only the month abbreviation and the day, taken from the file's
                    // modification time. It cannot be used for ordering.
                    String s = DateFormat.format("MMM dd", new Date(file.lastModified())).toString();
                    Log.e("File last modified : ", s);
                    video_data1.date = s;
                    video_data1.viewType = 1;


                    // A video is added once, under the first enabled prefix it starts with; break
                    // stops a second add. The match is a plain string prefix, so "/storage/emu"
                    // also matches "/storage/emulated/...".
                    for (int i = 0; i < no_of_path.size(); i++) {

                        if (preferences1.get_dialog_path(context, no_of_path.get(i)).equalsIgnoreCase("0")) {

                            if (path.startsWith(no_of_path.get(i))) {
                                videoDatas.add(video_data1);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {

                }
            } while (videocursor.moveToNext());
            Log.d("TAG", "getAllVideo: " + videoDatas.size());
        }
        if (videocursor != null) {
            videocursor.close();
        }

        // Re-sorts the result by display name, case-insensitively.
        Collections.sort(videoDatas, stringTitle);
        return videoDatas;
    }

    /**
     * Lower-cases the path and turns its String.hashCode into a decimal string. For example "AB"
     * becomes "ab", whose hash is 97*31+98 = 3105, giving "3105". This value is compared against
     * the provider's BUCKET_ID column in getSpcificAllVideo.
     */
    static public String getBucketId(String path) {
        return String.valueOf(path.toLowerCase().hashCode());
    }

    /**
     * Follows the same steps as getSpcificAllVideo, but over every external video rather than one
     * bucket, so each video under an enabled prefix ends up in one flat list.
     */
    public ArrayList<Video_Data1> getAllVideo() {
        cd = new ConnectionDetector1(context);
        isInternetPresent = cd.isConnectingToInternet();
        ArrayList<Video_Data1> videoDatas = new ArrayList<>();
        String projection[] = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media._ID, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DISPLAY_NAME};
        // The provider's display-name order is replaced by the case-insensitive stringTitle sort
        // at the end. Because Collections.sort is stable, names that differ only in case keep this
        // query order.
        Cursor videocursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DISPLAY_NAME + " ASC");
        getpaths();

        if (videocursor != null && videocursor.moveToFirst()) {

            do {
                try {
                    String path = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    int duration = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    String id = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    String bucket_name = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    String mimetype = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                    String displayname = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    String id_thum = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media._ID));
                    String size = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    String thumnail = getThumbnailPathForLocalFile(Long.parseLong(id_thum));

                    int height = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                    int width = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.WIDTH));


                    video_data1 = new Video_Data1();
                    Log.d("TAG", "getAllVideo: " + path);
                    video_data1.path = path;
                    video_data1.title = displayname;
                    video_data1.duration = duration;
                    video_data1.bucket_id = id;
                    video_data1.video_thumnail = thumnail;
                    video_data1.size = size;
                    video_data1.mime_type = mimetype;
                    video_data1.height = height;
                    video_data1.width = width;

                    if (bucket_name.equalsIgnoreCase("0")) {
                        video_data1.bucket_name = "Internal Memory";
                    } else {
                        video_data1.bucket_name = bucket_name;
                    }
                    File file = new File(path);
                    String s = DateFormat.format("MMM dd", new Date(file.lastModified())).toString();
                    Log.e("File last modified : ", s);
                    video_data1.date = s;
                    video_data1.viewType = 1;


                    // Each row is added at most once, under the first enabled path in no_of_path
                    // that its path starts with.
                    for (int i = 0; i < no_of_path.size(); i++) {

                        if (preferences1.get_dialog_path(context, no_of_path.get(i)).equalsIgnoreCase("0")) {

                            if (path.startsWith(no_of_path.get(i))) {
                                videoDatas.add(video_data1);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {

                }
            } while (videocursor.moveToNext());
            Log.d("TAG", "getAllVideo: " + videoDatas.size());
        }
        if (videocursor != null) {
            videocursor.close();
        }

        Collections.sort(videoDatas, stringTitle);
        return videoDatas;
    }

    /**
     * Scales by the smaller of the two ratios, so the longer side becomes maxImageSize and the
     * aspect ratio is kept. For example, 400x200 with max 100 gives ratio 0.25 and returns 100x50.
     * A 50x50 image with max 100 gives ratio 2 and is enlarged to 100x100.
     */
    static public Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                                   boolean filter) {
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, width,
                height, filter);
    }

    /**
     * Lists every video in one bucket. bucket_id is set from the argument, not from the cursor,
     * and the "0" bucket name is not mapped here.
     */
    public ArrayList<Video_Data1> getVideoData(String id) {
        ArrayList<Video_Data1> videoDatas = new ArrayList<>();
        String whereVal[] = {id};
        String projection[] = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media._ID, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DISPLAY_NAME};
        final String whereClause = MediaStore.Video.Media.BUCKET_ID + " = ?";
        // The DATE_TAKEN ascending order only breaks ties later. The stable stringTitle sort at
        // the end makes title the main key, so equal titles stay in date-taken order.
        Cursor videocursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, whereClause, whereVal, MediaStore.Video.Media.DATE_TAKEN + " ASC");
        if (videocursor.moveToFirst()) {
            do {
                String path = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DATA));
                int duration = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                String bucket_name = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                String mimetype = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                String displayname = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                String id_thum = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media._ID));
                String size = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                String thumnail = getThumbnailPathForLocalFile(Long.parseLong(id_thum));

                // DATE_TAKEN is read as milliseconds for Date below. Unlike the other listings,
                // this label comes from the capture time, not the file's modification time.
                long date = videocursor.getLong(videocursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                Log.e("size", size + "");

                Video_Data1 video_data1 = new Video_Data1();
                video_data1.path = path;
                video_data1.title = displayname;
                video_data1.duration = duration;
                video_data1.bucket_id = id;
                video_data1.video_thumnail = thumnail;
                // The media _ID is kept only in this method's results.
                video_data1.video_id = id_thum;
                video_data1.size = size;
                video_data1.mime_type = mimetype;
                video_data1.bucket_name = bucket_name;
                String s = DateFormat.format("MMM dd", new Date(date)).toString();
                video_data1.date = s;
                videoDatas.add(video_data1);
            } while (videocursor.moveToNext());
        }
        videocursor.close();
        Collections.sort(videoDatas, stringTitle);
        return videoDatas;
    }


    /**
     * Returns the DATA path of the first thumbnail row for the video id, or null when the provider
     * has none.
     */
    public String getThumbnailPathForLocalFile(long fileId) {

        String thumbnailPath = null;

        String[] projection = {MediaStore.Video.Media.DATA};

        //        Without creating the thumbnail with the following statement, cursor will return nothing
        MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), fileId, MediaStore.Images.Thumbnails.MICRO_KIND, null);

        Cursor thumbnailCursor = null;
        try {

            // fileId is a long, so only digits are concatenated into the selection.
            thumbnailCursor = context.getContentResolver().query(
                    MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                    projection,
                    MediaStore.Video.Thumbnails.VIDEO_ID + " = " + fileId,
                    null,
                    null);

            if (thumbnailCursor.moveToFirst()) {
                thumbnailPath = thumbnailCursor.getString(thumbnailCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));


            }

        } finally {
            // The cursor is closed even when reading the row throws.
            thumbnailCursor.close();

        }

        return thumbnailPath;
    }

    /**
     * Lists individual videos under every enabled root path. Each path adds its rows to one list,
     * with no de-duplication, so a file matched by two enabled paths appears twice.
     */
    public ArrayList<Video_Data1> getAllVideoBysize() {

        String projection[] = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media._ID, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DISPLAY_NAME};
        final String WHERE_CLAUSE = MediaStore.Video.Media.DATA + " like?";
        Cursor videocursor = null;
        ArrayList<Video_Data1> videoDatas = new ArrayList<>();
        getGsonData();

        for (int i = 0; i < pathStringArrayList.size(); i++) {

            // Only paths whose get_dialog_path value is "0" are queried. For the others
            // videocursor stays null and the read block is skipped.
            if (preferences1.get_dialog_path(context, pathStringArrayList.get(i)).equals("0")) {

                final String segments[] = pathStringArrayList.get(i).split("/");
                final String LAST_ONE = segments[segments.length - 1];
                Log.e("lastonestring", LAST_ONE);
                if (LAST_ONE.equalsIgnoreCase("storage")) {
                    // The provider is asked for DATE_TAKEN order at index 3 and DATA order at
                    // index 6; any other index uses the provider default. Index 3 is re-sorted
                    // anyway by stringdate below. Index 6 has no client sort, so its rows keep
                    // this order within each path.
                    if (preferences1.getSelectedIndex(context, "selected_index") == 3) {
                        videocursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " ASC");
                    } else if (preferences1.getSelectedIndex(context, "selected_index") == 6) {
                        videocursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATA + " ASC");
                    } else
                        videocursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);

                } else {
                    String whereVal[] = new String[1];
                    // For LAST_ONE "Movies" the pattern is "%Movies%", which matches DATA values
                    // containing "Movies".
                    whereVal[0] = "%" + LAST_ONE + "%";
                    if (preferences1.getSelectedIndex(context, "selected_index") == 3) {
                        videocursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, WHERE_CLAUSE, whereVal, MediaStore.Video.Media.DATE_TAKEN + " ASC");
                    } else if (preferences1.getSelectedIndex(context, "selected_index") == 6) {
                        videocursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, WHERE_CLAUSE, whereVal, MediaStore.Video.Media.DATA + " ASC");
                    } else
                        videocursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, WHERE_CLAUSE, whereVal, null);

                }
            }
            // Unlike getAllVideo, there is no per-row try/catch here, so an exception in any row
            // ends the whole call.
            if (videocursor != null && videocursor.moveToFirst()) {
                do {

                    String path = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    int duration = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    String id = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    String bucket_name = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    String mimetype = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                    String displayname = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    String id_thum = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media._ID));
                    String size = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    int height = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                    int width = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.WIDTH));


                    // Triggers thumbnail generation and a query for every row, which makes this
                    // loop the costly part of the method.
                    String thumnail = getThumbnailPathForLocalFile(Long.parseLong(id_thum));

                    Video_Data1 video_data1 = new Video_Data1();

                    video_data1.path = path;
                    video_data1.title = displayname;
                    video_data1.duration = duration;
                    video_data1.bucket_id = id;
                    video_data1.video_thumnail = thumnail;
                    video_data1.size = size;
                    video_data1.width = width;
                    video_data1.height = height;
                    video_data1.mime_type = mimetype;
                    video_data1.bucket_name = bucket_name;
                    File file = new File(path);
                    String s = DateFormat.format("MMM dd", new Date(file.lastModified())).toString();
                    Log.e("File last modified : ", s);
                    video_data1.date = s;
                    // date1 holds the raw modification time, and stringdate sorts on it. The "MMM
                    // dd" text above is for display only.
                    video_data1.date1 = file.lastModified();
                    videoDatas.add(video_data1);

                } while (videocursor.moveToNext());
            }
            if (videocursor != null) {
                videocursor.close();
                // Reset so a later disabled path does not read a closed cursor.
                videocursor = null;
            }
            // Re-sorts the whole gathered list after each root path, so the last pass decides the
            // final order. Index 6, or any value outside 0..5, leaves the list in gathering order.
            if (preferences1.getSelectedIndex(context, "selected_index") == 0) {
                Collections.sort(videoDatas, stringTitle);
            } else if (preferences1.getSelectedIndex(context, "selected_index") == 1) {
                Collections.sort(videoDatas, stringDuration);
            } else if (preferences1.getSelectedIndex(context, "selected_index") == 2) {
                Collections.sort(videoDatas, stringSize);
            } else if (preferences1.getSelectedIndex(context, "selected_index") == 3) {
                Collections.sort(videoDatas, stringdate);
            } else if (preferences1.getSelectedIndex(context, "selected_index") == 4) {
                Collections.sort(videoDatas, stringresolution);
            } else if (preferences1.getSelectedIndex(context, "selected_index") == 5) {
                Collections.sort(videoDatas, stringType);
            }
        }

        return videoDatas;
    }

    /**
     * Orders by the size string, largest first. Every entry's size must be a decimal number, or
     * Long.parseLong throws during the sort. In getVideoFolder that number is a bucket's byte
     * total; in the per-video lists it is one file's size.
     */
    static public Comparator<Video_Data1> stringSize = new Comparator<Video_Data1>() {

        public int compare(Video_Data1 app1, Video_Data1 app2) {
            // sizes can exceed the int range (e.g. whole folders)
            long size1 = Long.parseLong(app1.size);
            long size2 = Long.parseLong(app2.size);
            return Long.compare(size2, size1);
        }
    };

    static public Comparator<Video_Data1> stringDuration = new Comparator<Video_Data1>() {

        public int compare(Video_Data1 app1, Video_Data1 app2) {


            // Longest first, in the same units as the stored duration (e.g. 90000 vs 30000 puts
            // the 90000 entry first).
            return app2.duration - app1.duration;
        }
    };


    static public Comparator<Video_Data1> stringresolution = new Comparator<Video_Data1>() {

        public int compare(Video_Data1 app1, Video_Data1 app2) {


            Log.e("sortingresolution", String.valueOf((app2.width * app2.height) - (app1.width * app1.height)));
            // Largest pixel count first. For example 1920x1080 gives 2073600 and 1280x720 gives
            // 921600, so the difference is positive and the 1920x1080 entry comes first.
            return (app2.width * app2.height) - (app1.width * app1.height);
        }
    };
    static public Comparator<Video_Data1> stringType = new Comparator<Video_Data1>() {
        public int compare(Video_Data1 app1, Video_Data1 app2) {
            // Reversed, case-insensitive MIME type order, so "video/webm" sorts before
            // "video/mp4".
            return app2.mime_type.compareToIgnoreCase(app1.mime_type);
        }
    };

    static public Comparator<Video_Data1> stringdate = new Comparator<Video_Data1>() {
        public int compare(Video_Data1 app1, Video_Data1 app2) {
            // Newest date1 first. Equal times return 0, so the stable sort keeps their earlier
            // order.
            return (app1.date1 > app2.date1 ? -1 : (app1.date1 < app2.date1 ? 1 : 0));

        }
    };

    /**
     * Ascending by path, the order getAllVideoBysize asks the provider for at index 6.
     */
    static public Comparator<Video_Data1> stringLocation = new Comparator<Video_Data1>() {
        public int compare(Video_Data1 app1, Video_Data1 app2) {
            // Plain compareTo is case-sensitive, so uppercase letters sort before all lowercase
            // ones (for example "Z" before "a").
            return app1.path.compareTo(app2.path);
        }
    };

    /**
     * The argument is divided by 1000, so it is taken in milliseconds. For example 3725000 gives
     * 3725 s, which is 1 h, 2 min and 5 s, and returns "1:02:05". 65000 returns "01:05".
     */
    public String getDuration(int seconds) {

        String mDurationString;
        int totalSeconds = seconds / 1000;

        int mDurationSeconds = totalSeconds % 60;
        int mDurationMinutes = (totalSeconds / 60) % 60;
        int mDurationHours = (totalSeconds / 60) / 60;

        StringBuilder mFormatBuilder = new StringBuilder();
        // Formats in the device's default locale, so digits may be written in that locale's
        // numerals.
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);

        // The hour field appears only from one hour up; shorter durations use the two-field
        // "mm:ss" form.
        if (mDurationHours > 0) {
            mDurationString = mFormatter.format("%d:%02d:%02d",
                    mDurationHours, mDurationMinutes, mDurationSeconds).toString();
        } else {
            mDurationString = mFormatter.format("%02d:%02d",
                    mDurationMinutes, mDurationSeconds).toString();
        }

        return mDurationString;
    }

    /**
     * Picks the largest binary unit whose value is strictly above 1 and prints one decimal. For
     * example 1536 bytes gives k = 1.5, so "1.5 KB". Exactly 1024 gives k = 1.0, which is not
     * above 1, so the result is "1024.0 B".
     */
    public String humanReadableByteCount(long bytes) {

        double b = bytes;
        double k = bytes / 1024.0;
        double m = (bytes / 1024.0) / 1024.0;
        double g = ((bytes / 1024.0) / 1024.0) / 1024.0;
        double t = (((bytes / 1024.0) / 1024.0) / 1024.0) / 1024.0;

        String result;
        // DecimalFormat uses the default locale, so the decimal mark may be a comma.
        DecimalFormat dec = new DecimalFormat("0.0");
        if (t > 1) {
            result = dec.format(t).concat(" TB");
        } else if (g > 1) {
            result = dec.format(g).concat(" GB");
        } else if (m > 1) {
            result = dec.format(m).concat(" MB");
        } else if (k > 1) {
            result = dec.format(k).concat(" KB");
        } else {
            result = dec.format(b).concat(" B");
        }

        return result;
    }

    /**
     * Deletes the row with this id from the audio media collection. Any exception is printed and
     * swallowed, so callers get no sign of failure.
     */
    public static void deleteSongFromMediaStore(final Context context, final long id) {
        try {
            Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
            context.getContentResolver().delete(uri, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
