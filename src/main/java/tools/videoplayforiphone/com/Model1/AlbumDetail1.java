/*
 * Serializable record of one media album, holding its bucket id and display name, the parent
 * folder of a file in it, a row id, a Bitmap slot and the list of Video_Data1 entries it holds.
 */
package tools.videoplayforiphone.com.Model1;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

public class AlbumDetail1 implements Serializable {
    int type;
    /**
     * GetFileList1 fills these from the first provider row it sees for a bucket. foldername1 is
     * the bucket display name, FolderPath1 is the parent folder of that row's file and id is that
     * row's _ID.
     */
    public String foldername1, bucket_id, FolderPath1, size, id;
    /**
     * Starts at 0 until setIsLastOpen changes it.
     */
    public int isLastOpen = 0;
    public Bitmap bitmap1;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getIsLastOpen() {
        return isLastOpen;
    }

    public void setIsLastOpen(int isLastOpen) {
        this.isLastOpen = isLastOpen;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public ArrayList<Video_Data1> getPathlist() {
        return pathlist;
    }

    public void setPathlist(ArrayList<Video_Data1> pathlist) {
        this.pathlist = pathlist;
    }

    /**
     * GetFileList1.getVideoData fills this with the bucket's videos, ordered by title with case
     * ignored.
     */
    public ArrayList<Video_Data1> pathlist;

    public Bitmap getBitmap1() {
        return bitmap1;
    }

    public void setBitmap1(Bitmap bitmap1) {
        this.bitmap1 = bitmap1;
    }


    public String getFoldername1() {
        return foldername1;
    }

    public void setFoldername1(String foldername1) {
        this.foldername1 = foldername1;
    }

    public String getBucket_id() {
        return bucket_id;
    }

    public void setBucket_id(String bucket_id) {
        this.bucket_id = bucket_id;
    }

    public String getFolderPath1() {
        return FolderPath1;
    }

    public void setFolderPath1(String folderPath1) {
        FolderPath1 = folderPath1;
    }
}
