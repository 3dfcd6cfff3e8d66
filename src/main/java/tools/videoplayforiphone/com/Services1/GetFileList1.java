/*
 * Lists media from the device's MediaStore on a background thread and hands each listing to the
 * Messenger supplied by whoever started the service. onStartCommand reads the action and Messenger
 * extras, stores the Messenger in a shared field, and runs one listing while holding the service's
 * lock, so concurrent starts queue instead of overlapping. The album listings walk provider rows
 * and keep one AlbumDetail1 per bucket id. Each album is filled with Video_Data1 entries from
 * getVideoData, which looks up a thumbnail path for every video. Each result travels as
 * Message.obj with a numeric what code, since onBind returns null and nothing comes back through
 * binding.
 */
package tools.videoplayforiphone.com.Services1;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.TreeMap;

import tools.videoplayforiphone.com.Model1.AlbumDetail1;
import tools.videoplayforiphone.com.Model1.MediaFileListModel1;
import tools.videoplayforiphone.com.Model1.Video_Data1;

public class GetFileList1 extends Service {
    // The starter's Messenger, which receives each listing built here.
    Messenger messenger;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * "photo" runs GetAllPhotos, "tools" runs the video album listing and "album" runs the image
     * album listing; case is ignored. A missing intent or extra leaves action null, and the
     * exception from the comparison is caught, so nothing runs. The listings query the provider and
     * build thumbnails, so they run on a worker thread, one start at a time.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Locks on the service, not on the Runnable, so threads from separate starts run
                // one after another and each sends to the Messenger it stored itself.
                synchronized (GetFileList1.this) {
                    String action = null;
                    try {
                        action = intent.getStringExtra("action");
                        // Overwrites the shared field that the listing methods read, so it must be
                        // set before any of them runs.
                        messenger = intent.getParcelableExtra("messenger");
                    } catch (Exception e) {
                    }

                    try {
                        if (action.equalsIgnoreCase("photo")) {
                            GetAllPhotos();
                        } else if (action.equalsIgnoreCase("tools")) {
                            GetVideoAlbumLis();
                        } else if (action.equalsIgnoreCase("album")) {
                            GetPhotoAlbumLis();
                        }

                    } catch (Exception e) {
                    }
                }
            }
        }).start();

        // The thread is already started, so the listing runs after this returns; the superclass
        // supplies the Service default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Collects the DATA path of every image into a list, newest DATE_TAKEN first. The list is
     * sent to the starter's Messenger in a Message with what 21.
     */
    public void GetAllPhotos() {

        try {
            Uri uri;
            Cursor cursor;
            int column_index_data;
            ArrayList<String> Image_List = new ArrayList<>();
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATA};
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            cursor = getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            // An empty result sends no message at all, so the starter gets no reply rather than an
            // empty list.
            if (cursor.moveToFirst()) {

                column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                do {
                    Image_List.add(cursor.getString(column_index_data));
                } while (cursor.moveToNext());
                Message message = new Message();
                message.what = 21;
                message.obj = Image_List;
                messenger.send(message);
            }
            cursor.close();

        } catch (Exception e) {

        }
    }


    /**
     * Groups every video file by the calendar day of its last-modified time. The groups are sent
     * newest day first as a Message with what 2.
     */
    public void GetAllVideos() {

        try {
            Uri uri;

            Cursor cursor;
            String videoPath;
            int column_index_data;
            // Reverse-ordered keys put the latest day first when the map is iterated.
            TreeMap<Date, ArrayList<MediaFileListModel1>> videosByDay = new TreeMap<>(Collections.reverseOrder());

            // Formatting and then parsing through this day-only pattern drops the time of day.
            // Files changed at 09:10 and 14:35 on the same day both map to that day's midnight
            // Date and share one list.
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATA};
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            cursor = getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            if (cursor.moveToFirst()) {

                column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                do {
                    videoPath = cursor.getString(column_index_data);
                    // The day comes from the file's modification time on disk, not from the
                    // DATE_TAKEN column used to order the query.
                    File file = new File(videoPath);
                    Date lastModDate = new Date(file.lastModified());
                    String dateString = formatter.format(lastModDate);
                    try {
                        // Made for every row but kept only when the day is new. Otherwise the file
                        // joins the list already in the map.
                        ArrayList<MediaFileListModel1> dayList = new ArrayList<>();

                        if (videosByDay.containsKey(formatter.parse(dateString))) {
                            // append to the existing day's list
                            videosByDay.get(formatter.parse(dateString)).add(FileDetails(file));


                        } else {
                            dayList.add(FileDetails(file));
                            videosByDay.put(formatter.parse(dateString), dayList);
                        }
                    } catch (ParseException e) {
                        // A parse failure skips only this file, and the loop goes on with the next
                        // row.
                        e.printStackTrace();
                    }


                } while (cursor.moveToNext());
                Message message = new Message();
                message.what = 2;
                message.obj = videosByDay;
                messenger.send(message);
            }
            cursor.close();

        } catch (Exception e) {

        }


    }

    /**
     * Lists one AlbumDetail1 per image bucket and sends the list as a Message with what 21, the
     * same code that GetAllPhotos and GetVideoAlbumLis use.
     */
    public void GetPhotoAlbumLis() {

        try {
            AlbumDetail1 album;
            ArrayList<AlbumDetail1> folderListArray = new ArrayList<>();
            Uri uri;
            Cursor cursor;
            int column_index_data, column_index_folder_name, column_id;
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
            // The query has no sort order, so which row stands for a bucket depends on the
            // provider's row order.
            cursor = getContentResolver().query(uri, projection, null, null, null);
            ArrayList<String> ids = new ArrayList<>();
            Log.e("array size", ids.size() + "===" + cursor.getCount());
            if (cursor != null) {
                // one album per distinct bucket
                while (cursor.moveToNext()) {
                    album = new AlbumDetail1();
                    column_index_data = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                    album.setBucket_id(cursor.getString(column_index_data));
                    // ids is a list, so each check scans every bucket kept so far. The first row
                    // of a bucket sets its name, folder and id, and later rows of that bucket are
                    // skipped.
                    if (!ids.contains(album.getBucket_id())) {
                        column_index_folder_name = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                        album.setFoldername1(cursor.getString(column_index_folder_name));
                        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                        album.setFolderPath1(GetParentPath(cursor.getString(column_index_data)));
                        column_id = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                        album.setid(cursor.getString(column_id));
                        // Fills the album with the videos whose BUCKET_ID equals this bucket's id,
                        // through getVideoData.
                        album.setPathlist(getVideoData(getApplicationContext(), album.getBucket_id() + ""));
                        folderListArray.add(album);
                        ids.add(album.getBucket_id());
                    }

                }
                cursor.close();
                Message message = new Message();
                message.what = 21;
                message.obj = folderListArray;
                messenger.send(message);
            }

            Log.e("array size folder", folderListArray.size() + "");
        } catch (Exception e) {
        }
    }

    /**
     * Parent directory of the absolute form of path; for example, /storage/DCIM/a.jpg gives
     * /storage/DCIM.
     */
    public String GetParentPath(String path) {
        return new File(path).getAbsoluteFile().getParent();
    }


    /**
     * Same walk as GetPhotoAlbumLis but over the video table, so each album's pathlist holds the
     * videos of that same bucket. This result is also sent with what 21.
     */
    public void GetVideoAlbumLis() {

        try {
            AlbumDetail1 album;
            ArrayList<AlbumDetail1> folderListArray = new ArrayList<>();
            Uri uri;
            Cursor cursor;
            int column_index_data, column_index_folder_name, column_id;
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(uri, projection, null, null, null);
            ArrayList<String> ids = new ArrayList<>();
            Log.e("array size", ids.size() + "===" + cursor.getCount());
            if (cursor != null) {
                // one album per distinct bucket
                while (cursor.moveToNext()) {
                    album = new AlbumDetail1();
                    column_index_data = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                    album.setBucket_id(cursor.getString(column_index_data));
                    if (!ids.contains(album.getBucket_id())) {
                        column_index_folder_name = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                        album.setFoldername1(cursor.getString(column_index_folder_name));
                        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                        album.setFolderPath1(GetParentPath(cursor.getString(column_index_data)));
                        column_id = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                        album.setid(cursor.getString(column_id));
                        album.setPathlist(getVideoData(getApplicationContext(), album.getBucket_id() + ""));
                        folderListArray.add(album);
                        ids.add(album.getBucket_id());
                    }

                }
                cursor.close();
                Message message = new Message();
                message.what = 21;
                message.obj = folderListArray;
                messenger.send(message);
            }

        } catch (Exception e) {
            Log.e("GetVideoAlbumLis", "video album listing failed", e);
        }

    }

    /**
     * Returns the DATA path of every video in the bucket with this id, in provider order, or an
     * empty list when the bucket has none.
     */
    public ArrayList<String> getCameraVideoCover(String id) {
        ArrayList<String> result = new ArrayList<String>();
        final String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
        final String selection = MediaStore.Video.Media.BUCKET_ID + " = ?";
        final String[] selectionArgs = {id};
        final Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor.moveToFirst()) {
            final int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            do {
                final String data = cursor.getString(dataColumn);
                result.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * bucketPath is matched against BUCKET_ID, so it must hold a bucket id, not a folder path.
     * Rows arrive oldest DATE_TAKEN first and are then sorted by title. Because Collections.sort
     * is stable, videos with equal titles keep that date order.
     */
    public static ArrayList<Video_Data1> getVideoData(Context context, String bucketPath) {
        ArrayList<Video_Data1> videoDatas = new ArrayList<>();
        final String selection = MediaStore.Video.Media.BUCKET_ID + " = ?";
        final String[] selectionArgs = {bucketPath};
        String thumbnail;
        String path, bucketname, mime, displayname;
        int duration;
        String contentid, video_size;

        String[] parameters = new String[]{MediaStore.Video.VideoColumns.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media._ID, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_TAKEN
                , MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DISPLAY_NAME};
        Cursor videocursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, parameters, selection,
                selectionArgs, MediaStore.Video.Media.DATE_TAKEN + " ASC");

        if (videocursor.moveToFirst()) {
            do {
                path = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
                duration = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                bucketname = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));

                mime = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                displayname = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                contentid = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media._ID));

                video_size = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                // _ID is an integer column, so its text form parses as a long for the thumbnail
                // lookup.
                thumbnail = getThumbnailPathForLocalFile(context, Long.parseLong(contentid));

                long date_time = videocursor.getLong(videocursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));

                Log.e("TAG", "getVideoData:>>> " + bucketPath);
                Log.e("size", video_size + "");

                Video_Data1 video_data = new Video_Data1();

                video_data.path = path;
                video_data.title = displayname;

                video_data.duration = duration;
                // Stores the id the caller passed in, which is the same as the row's BUCKET_ID
                // because of the selection.
                video_data.bucket_id = bucketPath;

                video_data.video_thumnail = thumbnail;
                video_data.video_id = contentid;
                video_data.size = video_size;
                video_data.mime_type = mime;

                video_data.bucket_name = bucketname;

                // Turns DATE_TAKEN milliseconds into a short label using the MMM dd pattern.
                video_data.date = DateFormat.format("MMM dd", new Date(date_time)).toString();

                videoDatas.add(video_data);

            } while (videocursor.moveToNext());
        }
        videocursor.close();

        Collections.sort(videoDatas, stringTitle);

        return videoDatas;
    }

    /**
     * Returns the DATA path of the thumbnail row whose VIDEO_ID equals fileId, or null when the
     * provider has no such row.
     */
    public static String getThumbnailPathForLocalFile(Context context, long fileId) {
        String thumbPath = null;
        String thumbColumns[] = {MediaStore.Video.Thumbnails.DATA};

        // asks the provider to generate the thumbnail before looking up its path
        MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(),
                fileId, MediaStore.Video.Thumbnails.MICRO_KIND, null);
        Cursor thumbCursor = null;
        try {


            // fileId is a long, so concatenating it into the selection puts only digits into the
            // query.
            thumbCursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns,
                    MediaStore.Video.Thumbnails.VIDEO_ID + " = " + fileId, null, null);

            if (thumbCursor.moveToFirst()) {
                thumbPath = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
            }
        } finally {
            thumbCursor.close();


        }

        return thumbPath;
    }

    /**
     * Image version of getCameraVideoCover: returns every image path in the bucket, logging each
     * path with its bucket name as it is collected.
     */
    public ArrayList<String> getCameraCover(String id) {
        ArrayList<String> result = new ArrayList<String>();
        final String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        final String selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
        final String[] selectionArgs = {id};
        final Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, null);
        if (cursor.moveToFirst()) {
            final int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            final int name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            do {
                final String data = cursor.getString(dataColumn);
                Log.e("data", data + "==" + cursor.getString(name));
                result.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * Orders videos by title with case ignored, so "clip" and "Clip" compare equal and keep their
     * relative order under a stable sort.
     */
    public static Comparator<Video_Data1> stringTitle = new Comparator<Video_Data1>() {

        @Override
        public int compare(Video_Data1 app1, Video_Data1 app2) {
            return app1.title.compareToIgnoreCase(app2.title);
        }
    };

    /**
     * Builds a MediaFileListModel1 for one file: its name, absolute path, parent folder name and
     * path, a size label, last-modified time, and the text after the last dot as its type.
     */
    private MediaFileListModel1 FileDetails(File file) {

        MediaFileListModel1 mediaFileListModel = new MediaFileListModel1();
        mediaFileListModel.setFileName(file.getName());
        mediaFileListModel.setFilePath(file.getAbsolutePath());
        File temp = new File(file.getParent());
        mediaFileListModel.setParentDirectory(temp.getName());
        mediaFileListModel.setParentDirectoryPath(temp.getPath());
        try {
            // Integer division at each step. For example, 3,500,000 bytes is 3417 KB, shown as 3
            // MB, while 500,000 bytes stays 488 KB.
            long sizeInKb = file.length() / 1024;
            if (sizeInKb >= 1024) {
                mediaFileListModel.setFileSize(sizeInKb / 1024 + " MB");
            } else {
                mediaFileListModel.setFileSize(sizeInKb + " KB");
            }
            Date lastModDate = new Date(file.lastModified());
            mediaFileListModel.setFileCreatedTime(lastModDate.toString());
            mediaFileListModel.setFileCreatedTimeDate(lastModDate);
        } catch (Exception e) {
            // If reading the length or the modification time throws, the size reads unknown.
            mediaFileListModel.setFileSize("unknown");
        }
        String ext = file.toString();
        // With no dot, lastIndexOf gives -1 and the whole path becomes the type; /x/clip.mp4 gives
        // mp4.
        int subLen = ext.lastIndexOf(".");
        String sub_ext = ext.substring(subLen + 1);
        mediaFileListModel.setFileType(sub_ext);
        return mediaFileListModel;
    }

}
