/*
 * Builds one check box per stored scan path when the screen is created. Each toggle is written
 * straight back to preferences, so the screen has no save step. The path list is the JSON read
 * through preferences1 after Function1.getGsonData has run. Each box's state comes from, and goes
 * to, the preference keyed by its own path.
 */
package tools.videoplayforiphone.com.Ui.Activityes1;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import tools.videoplayforiphone.com.Extra1.Function1;
import tools.videoplayforiphone.com.Extra1.preferences1;
import tools.videoplayforiphone.com.R;

/**
 * Lists the stored scan paths, each with a check box that switches its scan on ("0") or off ("1").
 */
public class SettingActivity11 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        LinearLayout pathList = (LinearLayout) findViewById(R.id.path_list);
        // Called only for its effect on the stored path list before that list is read. Its return
        // value is ignored.
        new Function1(this).getGsonData();
        List<String> paths = new Gson().fromJson(preferences1.getPaths(this), new TypeToken<List<String>>() {
        }.getType());
        for (final String path : paths) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(path);
            // A box is checked exactly when the stored value is "0". Since unswitched paths read
            // as "0", they appear checked.
            checkBox.setChecked(preferences1.get_dialog_path(this, path).equals("0"));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The listener captures this iteration's final path, so each box writes only
                    // its own key.
                    preferences1.set_dialog_path(SettingActivity11.this, path, isChecked ? "0" : "1");
                }
            });
            pathList.addView(checkBox);
        }
    }
}
