/*
 * Serializable record for one video as read from the media provider: file path, display title,
 * duration, bucket, thumbnail path, content id, size, mime type and a short date label, plus a
 * view type. Two entries are equal when their paths match. List lookups and hashed collections
 * therefore treat the same file as one entry, whatever its other fields hold.
 */
package tools.videoplayforiphone.com.Model1;

import java.io.Serializable;

public class Video_Data1 implements Serializable {
    public String path;

    /**
     * Defaults to 1 for every new entry.
     */
    public int viewType = 1;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public boolean equals(Object object) {
        // Stays false for null or for an object of another class. Otherwise only the two paths
        // decide, so entries whose titles or sizes differ still compare equal.
        boolean sameSame = false;

        if (object != null && object instanceof Video_Data1) {
            sameSame = this.path.equals(((Video_Data1) object).path);
        }

        return sameSame;
    }

    /**
     * Follows equals: entries with the same path hash alike.
     */
    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
        return "Video_Data1{" +
                "path='" + path + '\'' +
                ", title='" + title + '\'' +
                ", duration=" + duration +
                ", bucket_name='" + bucket_name + '\'' +
                ", bucket_id='" + bucket_id + '\'' +
                ", No_of_Video=" + No_of_Video +
                ", video_thumnail='" + video_thumnail + '\'' +
                ", video_id='" + video_id + '\'' +
                ", size='" + size + '\'' +
                ", date='" + date + '\'' +
                ", date1=" + date1 +
                ", height=" + height +
                ", width=" + width +
                ", mime_type='" + mime_type + '\'' +
                ", folderpath='" + folderpath + '\'' +
                ", frameatTime='" + frameatTime + '\'' +
                '}';
    }


    /**
     * getVideoData fills title from the DISPLAY_NAME column, not from TITLE.
     */
    public String title, bucket_name, bucket_id;
    public int duration;
    /**
     * size holds the provider's SIZE value as text, and date is a label built from the "MMM dd"
     * pattern, a month abbreviation then the day.
     */
    public String video_thumnail, video_id, size, date;
    public long date1;
    public int height, width;
    public String mime_type, folderpath;

    public String frameatTime;

    public int No_of_Video;
}
