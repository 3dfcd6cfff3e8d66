/*
 * Launcher screen. On creation it loads every video through Function1 and wraps the list in a
 * FilesGridAdapter1, which it stores in VideoListFragment1's static adapter field. It then puts a
 * new VideoListFragment1 into the container, with the same list in its arguments. Because that
 * field is static, the adapter is replaced each time this screen is created, not per fragment.
 */
package tools.videoplayforiphone.com.Ui.Activityes1;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

import tools.videoplayforiphone.com.Extra1.Function1;
import tools.videoplayforiphone.com.Model1.Video_Data1;
import tools.videoplayforiphone.com.R;
import tools.videoplayforiphone.com.Ui.Adapters1.FilesGridAdapter1;
import tools.videoplayforiphone.com.Ui.Fragments1.FragmentChange1;
import tools.videoplayforiphone.com.Ui.Fragments1.VideoListFragment1;

/**
 * The launcher: loads every video under the enabled paths and shows them in VideoListFragment1.
 */
public class VideoListActivity11 extends AppCompatActivity implements FragmentChange1 {
    VideoListFragment1 videoListFragment1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // The video list is read on the main thread while the screen is being created.
        ArrayList<Video_Data1> filesList = new Function1(this).getAllVideoBysize();
        VideoListFragment1.imagesListAdapter = new FilesGridAdapter1(this, this, filesList, 0);
        // The next two lines call getArguments on the result, so newInstance must already have set
        // a bundle. The two puts add to that bundle rather than replace it.
        videoListFragment1 = VideoListFragment1.newInstance("", this, "VideoList");
        // The fragment sorts and shortens this same list object, so the adapter sees its changes.
        videoListFragment1.getArguments().putSerializable("FilesList", filesList);
        videoListFragment1.getArguments().putString("group_pos", "0");
        getSupportFragmentManager().beginTransaction().replace(R.id.container, videoListFragment1).commit();
    }

    /**
     * Forwards to the fragment. Call it only after onCreate, because the field is assigned there.
     */
    public void BottomMenuHandlar(Context context) {
        videoListFragment1.BottomMenuHandlar(context);
    }
}
