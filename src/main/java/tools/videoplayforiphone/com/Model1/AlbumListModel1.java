/*
 * Parcelable holder for a folder's name, its path and a list of file paths inside it, so the three
 * can be passed between Android components.
 */
package tools.videoplayforiphone.com.Model1;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AlbumListModel1 implements Parcelable {
    public AlbumListModel1() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: name, then path, then the
     * string list. Reordering either side scrambles the values.
     */
    protected AlbumListModel1(Parcel in) {
        foldername = in.readString();
        folderpath = in.readString();
        innerfilePath = in.createStringArrayList();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel, and newArray sizes
     * typed arrays of them.
     */
    public static final Creator<AlbumListModel1> CREATOR = new Creator<AlbumListModel1>() {
        @Override
        public AlbumListModel1 createFromParcel(Parcel in) {
            return new AlbumListModel1(in);
        }

        @Override
        public AlbumListModel1[] newArray(int size) {
            return new AlbumListModel1[size];
        }
    };

    public String getFoldername() {
        return foldername;
    }

    public void setFoldername(String foldername) {
        this.foldername = foldername;
    }

    public String foldername, folderpath;

    public String getFolderpath() {
        return folderpath;
    }

    public void setFolderpath(String folderpath) {
        this.folderpath = folderpath;
    }

    public ArrayList<String> getInnerfilePath() {
        return innerfilePath;
    }

    public void setInnerfilePath(ArrayList<String> innerfilePath) {
        this.innerfilePath = innerfilePath;
    }

    public ArrayList<String> innerfilePath;


    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(foldername);
        dest.writeString(folderpath);
        // A null list is written as a marker, and createStringArrayList reads it back as null.
        dest.writeStringList(innerfilePath);
    }
}
