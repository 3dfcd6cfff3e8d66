package tools.videoplayforiphone.com;

import android.app.Application;

/**
 * The application; keeps the running instance for code that needs a context of its own.
 */
public class AppController1 extends Application {
    private static AppController1 mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController1 getInstance() {
        return mInstance;
    }
}
