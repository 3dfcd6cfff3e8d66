package tools.videoplayforiphone.com.Ui.Activityes1;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.VideoView;

import java.util.ArrayList;

import tools.videoplayforiphone.com.Extra1.Function1;
import tools.videoplayforiphone.com.Extra1.preferences1;
import tools.videoplayforiphone.com.Model1.Video_Data1;
import tools.videoplayforiphone.com.R;

/**
 * Plays the "VURL" stream for type "URL", otherwise the video at "position" of the "Data" list,
 * or of the launcher's list when no list comes along ("lastplay").
 */
public class VideoPlayActivity1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        if ("URL".equals(getIntent().getStringExtra("type"))) {
            videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("VURL")));
        } else {
            ArrayList<Video_Data1> data = (ArrayList<Video_Data1>) getIntent().getSerializableExtra("Data");
            if (data == null) {
                data = new Function1(this).getAllVideoBysize();
            }
            Video_Data1 video = data.get(getIntent().getIntExtra("position", 0));
            // The list highlights, and last play opens, the title stored under its folder name.
            preferences1.saveToUserDefaults(this, video.bucket_name, video.title);
            videoView.setVideoPath(video.path);
        }
        videoView.start();
    }
}
