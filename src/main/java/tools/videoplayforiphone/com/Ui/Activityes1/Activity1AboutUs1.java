/*
 * Fills the about screen's version text with the installed version name read from the package
 * manager.
 */
package tools.videoplayforiphone.com.Ui.Activityes1;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import tools.videoplayforiphone.com.R;

/**
 * Shows the app's name and version.
 */
public class Activity1AboutUs1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // If the package lookup fails, the exception is only logged. The version view then keeps
        // whatever text the layout gave it.
        try {
            ((TextView) findViewById(R.id.version)).setText("Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
