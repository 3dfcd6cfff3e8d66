/*
 * A started service that answers one kind of request. For action "Album" it builds the video
 * folder list through Function1 and sends it back through the ResultReceiver carried in the
 * intent. onStartCommand runs on the main thread, so the folder scan runs there too. Any other
 * action sends nothing.
 */
package tools.videoplayforiphone.com.Services1;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;

import tools.videoplayforiphone.com.Extra1.Function1;

/**
 * On action "Album" sends the video folders to the "receiver" with result code 11.
 */
public class NewGetFilesService1 extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered, so clients can only reach this service through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // equalsIgnoreCase is called on the literal, so a missing action extra simply fails to
        // match. "album" in any letter case matches.
        if ("Album".equalsIgnoreCase(intent.getStringExtra("action"))) {
            ResultReceiver receiver = intent.getParcelableExtra("receiver");
            Bundle bundle = new Bundle();
            bundle.putSerializable("FilesList", new Function1(this).getVideoFolder());
            receiver.send(11, bundle);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
