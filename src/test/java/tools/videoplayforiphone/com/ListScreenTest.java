/*
 * Drives the video list activity under Robolectric: each test writes zero-filled files into a
 * temporary folder, inserts matching rows into the in-memory media provider through MediaRows,
 * calls launch(), and then works through row views, menu items and dialogs. It checks row texts,
 * stored preferences, started intents and toasts. The fields controller, activity and list are set
 * by launch(), so every row helper needs launch() first, and a second launch() replaces all three.
 * Each interaction is followed by settle(), which drains the main looper so posted work lands
 * before the assertions. Static app state, such as VideoListFragment1.imagesListAdapter and
 * MainActivity1.isAdDisplay1, is read and set directly.
 */
package tools.videoplayforiphone.com;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import tools.videoplayforiphone.com.Extra1.preferences1;
import tools.videoplayforiphone.com.Services1.NewGetFilesService1;
import tools.videoplayforiphone.com.Ui.Activityes1.Activity1AboutUs1;
import tools.videoplayforiphone.com.Ui.Activityes1.MainActivity1;
import tools.videoplayforiphone.com.Ui.Activityes1.SettingActivity11;
import tools.videoplayforiphone.com.Ui.Activityes1.VideoListActivity11;
import tools.videoplayforiphone.com.Ui.Activityes1.VideoPlayActivity1;
import tools.videoplayforiphone.com.Ui.Fragments1.VideoListFragment1;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1 to 9 of the list screen, each started from the launcher over rows in the media stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ListScreenTest {
    /**
     * Gives each test an empty root for its video files and removes it afterwards; the files'
     * paths go into the _data column, so the paths that the player and share intents carry name
     * files that exist.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by launch() and replaced on each call; null until the first one.
     */
    ActivityController<VideoListActivity11> controller;
    VideoListActivity11 activity;
    /**
     * Row helpers index the laid-out children of this RecyclerView, which match adapter positions
     * here because the tall h2000dp screen lays out every row.
     */
    RecyclerView list;

    @Before
    public void registerMedia() {
        // Must run before any launch: it clears the cursor record and binds the provider to the
        // "media" authority, so the activity's MediaStore queries read the rows that addVideo
        // inserts.
        MediaRows.register();
        // Runs AsyncTask background work at once on the calling thread, so a settle() is enough to
        // see a task through.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Only writes the file; no media row exists until addVideo is called. A name with a folder,
     * such as "2/alpha.3gp", puts the file in that subfolder, since write makes the parent
     * folders.
     */
    File video(String name, int bytes, long modified) throws Exception {
        return MediaRows.write(new File(folder.getRoot(), name), bytes, modified);
    }

    File[] threeVideos() throws Exception {
        // All three share size, date, duration and resolution, and the array order a, b, c matches
        // the row order the tests index into, so files[1] is row 1.
        File[] files = {video("a.mp4", 10, MediaRows.NOV_14), video("b.mp4", 10, MediaRows.NOV_14), video("c.mp4", 10, MediaRows.NOV_14)};
        for (File file : files) {
            MediaRows.addVideo(file, 1000, 640, 480);
        }
        return files;
    }

    void launch() {
        // setup() takes the activity through create, start and resume; the settle() after it lets
        // the posted loading finish before the RecyclerView is looked up.
        controller = Robolectric.buildActivity(VideoListActivity11.class).setup();
        activity = controller.get();
        settle();
        list = (RecyclerView) activity.findViewById(R.id.Image_recyclerview2);
    }

    void settle() {
        shadowOf(getMainLooper()).idle();
    }

    TextView name(int row) {
        return (TextView) list.getChildAt(row).findViewById(R.id.video_name);
    }

    /**
     * Joins each row's title with single spaces, e.g. "alpha beta gamma"; an empty list gives "".
     */
    String names() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(i > 0 ? " " : "").append(name(i).getText());
        }
        return names.toString();
    }

    /**
     * Clicks any activity view by id; the selection tests use it for the bottom toolbar's
     * menu_allselect, menu_delete and menu_share.
     */
    void click(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * A long press starts selection mode or adds the row to it, as the selection tests rely on.
     */
    void longPress(int row) {
        list.getChildAt(row).performLongClick();
        settle();
    }

    boolean selected(int row) {
        View background = list.getChildAt(row).findViewById(R.id.selection_bg);
        // Compares the resource id that the row's selection_bg background was created from with
        // bg_video_selected; any other background counts as not selected.
        return shadowOf(background.getBackground()).getCreatedFromResId() == R.drawable.bg_video_selected;
    }

    int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Returns the dialog shown last; the cast holds only for menu items that open a
     * MaterialDialog, as sort_by and fields do.
     */
    MaterialDialog menuDialog(int id) {
        shadowOf(activity).clickMenuItem(id);
        settle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks the dialog's list items in the given order and settles after each one, since the
     * saved choice follows each toggle in turn.
     */
    void tick(MaterialDialog dialog, int... items) {
        for (int item : items) {
            dialog.getRecyclerView().getChildAt(item).performClick();
            settle();
        }
    }

    /** The six field preferences that Song_Data writes. */
    List<Integer> fieldPreferences() {
        // The order is thumbnail, length, extension, resolution, location, size, which are field
        // indices 0 to 5. The assertions expect a shown field to read back as its index and a
        // hidden one as ten times (index + 1); for example, a hidden length (1) reads back as 20.
        return Arrays.asList(preferences1.getThumbnail(activity, "thumbnail"), preferences1.getLength(activity, "length"),
                preferences1.getFileExtention(activity, "file_extention"), preferences1.getResolution(activity, "resolution"),
                preferences1.getLocation(activity, "location"), preferences1.getSize(activity, "size"));
    }

    Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    void online(NetworkInfo network) {
        // Sets what getActiveNetworkInfo returns on the shadow ConnectivityManager; null means no
        // network.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    void streamUrl(String url) {
        // The menu item opens the URL dialog even when offline; the network check comes when OK is
        // clicked, as the offline step of networkStreamPlaysAValidUrlOnly shows.
        shadowOf(activity).clickMenuItem(R.id.NetworkStream);
        ((EditText) latestDialog().findViewById(R.id.et_url)).setText(url);
        latestDialog().findViewById(R.id.dialogButtonOK).performClick();
        settle();
    }

    int videoRows() {
        // Counts the rows the provider holds, whatever the list shows, so a delete is checked at
        // its source.
        return activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null).getCount();
    }

    @Test
    public void launchListsOneRowPerVideoWithDefaultFields() throws Exception {
        // 65000 ms is 1 min 5 s, shown as "01:05"; 2048 bytes are shown as "2.0 KB".
        MediaRows.addVideo(video("beach.mp4", 2048, MediaRows.NOV_14), 65000, 640, 480);
        // 3 * 1024 * 1024 / 2 = 1572864 bytes, shown as "1.5 MB"; 3725000 ms is 1 h 2 min 5 s,
        // shown as "1:02:05".
        MediaRows.addVideo(video("alps.mkv", 3 * 1024 * 1024 / 2, MediaRows.NOV_14), 3725000, 1280, 720);
        launch();
        assertEquals(2, list.getChildCount());
        // alps comes first in the default order although it was inserted second; titles appear
        // without extensions, and resolution stays hidden.
        assertEquals("alps | 1:02:05 | Nov 14 | 1.5 MB", MediaRows.row(list, 0));
        assertEquals("beach | 01:05 | Nov 14 | 2.0 KB", MediaRows.row(list, 1));
    }

    @Test
    public void launchWithNoVideoToastsNoData() {
        launch();
        assertEquals(0, list.getChildCount());
        assertEquals("No any data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapPlaysTheRowWhichIsHighlightedOnReturn() throws Exception {
        File[] files = threeVideos();
        launch();
        list.getChildAt(1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity1.class.getName(), play.getComponent().getClassName());
        // The player gets the tapped position plus the whole list as the Data extra, rather than a
        // single path.
        assertEquals(1, play.getIntExtra("position", -1));
        assertEquals(3, ((ArrayList<?>) play.getSerializableExtra("Data")).size());
        VideoPlayActivity1 player = Robolectric.buildActivity(VideoPlayActivity1.class, play).setup().get();
        // The VideoView path shows that position 1 indexes Data in row order.
        assertEquals(files[1].getPath(), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
        // Pausing and resuming the list plays the part of coming back from the player; the rebind
        // colours the last played title with colorAccent and leaves the others black.
        controller.pause().resume();
        settle();
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), name(1).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.black), name(0).getCurrentTextColor());
    }

    @Test
    public void longPressSelectsUntilTheLastSelectionIsCleared() throws Exception {
        threeVideos();
        launch();
        longPress(0);
        assertTrue(selected(0));
        assertEquals(View.VISIBLE, visibility(R.id.toolbar_bottom));
        // While rows are selected, the bottom toolbar replaces the last-play bar.
        assertEquals(View.GONE, visibility(R.id.lin_last_play));
        // In selection mode a tap toggles the row instead of playing it, and clearing the only
        // selected row ends the mode.
        list.getChildAt(0).performClick();
        settle();
        assertEquals(View.GONE, visibility(R.id.toolbar_bottom));
        assertEquals(View.VISIBLE, visibility(R.id.lin_last_play));
    }

    @Test
    public void selectAllSelectsEveryRowThenNone() throws Exception {
        threeVideos();
        launch();
        longPress(0);
        // menu_allselect toggles: the first click selects all three rows, and the second clears
        // them and ends selection mode.
        click(R.id.menu_allselect);
        assertEquals(3, VideoListFragment1.imagesListAdapter.getSelectedCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(selected(i));
        }
        click(R.id.menu_allselect);
        assertEquals(0, VideoListFragment1.imagesListAdapter.getSelectedCount());
        assertEquals(View.GONE, visibility(R.id.toolbar_bottom));
    }

    @Test
    public void deleteRemovesTheSelectedVideosAndRefreshes() throws Exception {
        threeVideos();
        launch();
        // Rows a and b are selected, so after the confirmation only c is left, both in the
        // provider and in the list.
        longPress(0);
        longPress(1);
        click(R.id.menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, videoRows());
        assertEquals("c", names());
        assertEquals(0, VideoListFragment1.imagesListAdapter.getSelectedCount());
        assertEquals(View.GONE, visibility(R.id.toolbar_bottom));

        // The refresh answers on code 11; an empty answer clears the selection.
        Intent refresh = shadowOf(activity).getNextStartedService();
        assertEquals(NewGetFilesService1.class.getName(), refresh.getComponent().getClassName());
        // Selecting a row again gives the refresh a selection to clear.
        longPress(0);
        // A null selection on the video Uri empties the video table, so the service's query comes
        // back empty.
        activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null);
        // Runs the refresh service from the very intent the activity started, with flags 0 and
        // start id 1.
        Robolectric.buildService(NewGetFilesService1.class, refresh).create().startCommand(0, 1);
        settle();
        assertEquals(0, VideoListFragment1.imagesListAdapter.getSelectedCount());
    }

    @Test
    public void shareSendsOneFileUriPerSelectedVideo() throws Exception {
        File[] files = threeVideos();
        launch();
        longPress(0);
        // Rows 0 and 2 are selected, and the EXTRA_STREAM list holds their file Uris in that
        // order.
        longPress(2);
        click(R.id.menu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("video/*", share.getType());
        assertEquals(Arrays.asList(Uri.fromFile(files[0]), Uri.fromFile(files[2])), share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void lastPlayOpensTheLastPlayedVideoOrTheFirst() throws Exception {
        File[] files = threeVideos();
        launch();
        // Nothing has been played yet, so last play opens position 0.
        click(R.id.lin_last_play);
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("position", -1));
        list.getChildAt(2).performClick();
        // The player is set up from the tap's intent, as a real play of row 2 would be, before
        // last play is clicked again.
        Robolectric.buildActivity(VideoPlayActivity1.class, shadowOf(activity).getNextStartedActivity()).setup();
        click(R.id.lin_last_play);
        Intent last = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, last.getIntExtra("position", -1));
        assertEquals("lastplay", last.getStringExtra("type"));
        VideoPlayActivity1 player = Robolectric.buildActivity(VideoPlayActivity1.class, last).setup().get();
        assertEquals(files[2].getPath(), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
    }

    @Test
    public void sortByEachOrderSavesItAndReordersTheList() throws Exception {
        // The three videos differ in folder, name, extension, size, date and duration, so most
        // sort keys give their own order; keys 0 and 6 give the same one.
        MediaRows.addVideo(video("2/alpha.3gp", 2000, MediaRows.NOV_14 + 2 * MediaRows.DAY), 100000, 1280, 720);
        MediaRows.addVideo(video("3/beta.mp4", 1000, MediaRows.NOV_14), 300000, 1920, 1080);
        MediaRows.addVideo(video("1/gamma.mkv", 3000, MediaRows.NOV_14 + MediaRows.DAY), 200000, 640, 480);
        launch();
        String[] orders = {"alpha beta gamma", "beta gamma alpha", "gamma alpha beta", "alpha gamma beta",
                "beta alpha gamma", "gamma beta alpha", "gamma alpha beta"};
        // Key 0 comes last, so the default order is restored and checked after the others.
        for (int which : new int[]{1, 2, 3, 4, 5, 6, 0}) {
            tick(menuDialog(R.id.sort_by), which);
            // Clicking an item saves its index at once, with no confirm button.
            assertEquals(which, preferences1.getSelectedIndex(activity, "selected_index"));
            assertEquals(orders[which], names());
        }
    }

    @Test
    public void fieldsSavesTheChoiceAndRedrawsTheRows() throws Exception {
        File file = video("alpha.mp4", 2048, MediaRows.NOV_14);
        MediaRows.addVideo(file, 65000, 1280, 720);
        launch();
        MaterialDialog dialog = menuDialog(R.id.fields);
        tick(dialog, 1, 5, 2, 4);
        // The saved string lists the shown field indices, each followed by a colon: 0, 2 and 4 are
        // thumbnail, extension and location.
        assertEquals("0:2:4:", preferences1.getMultiSelectedIndex(activity, "multiselected_index"));
        // The positive button applies the choice: it writes the six field preferences and shows
        // the "Data Change" toast.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertEquals("Data Change", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(0, 20, 2, 40, 4, 60), fieldPreferences());
        // With the extension shown and length and size hidden, the row keeps only the full file
        // name and the date.
        assertEquals("alpha.mp4 | Nov 14", MediaRows.row(list, 0));
        assertEquals(View.VISIBLE, visibility(R.id.location));
        assertEquals(file.getParent(), ((TextView) activity.findViewById(R.id.location)).getText().toString());

        tick(menuDialog(R.id.fields), 0, 2, 4);
        assertEquals("0:1:5", preferences1.getMultiSelectedIndex(activity, "multiselected_index"));
    }

    @Test
    public void songDataKeepsPresentFieldsAndMarksAbsentOnes() throws Exception {
        MediaRows.addVideo(video("alpha.mp4", 2048, MediaRows.NOV_14), 65000, 1280, 720);
        launch();
        // The string is written straight to the preferences instead of through the dialog, so only
        // Song_Data's own mapping is checked.
        preferences1.saveMultiSelectedIndex(activity, "multiselected_index", "1:3:5:");
        VideoListFragment1 fragment = (VideoListFragment1) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Song_Data is an inner class, so it is created on the fragment instance.
        fragment.new Song_Data().execute();
        settle();
        // The shown fields 1, 3 and 5 keep their indices; the hidden fields 0, 2 and 4 become 10,
        // 30 and 50.
        assertEquals(Arrays.asList(10, 1, 30, 3, 50, 5), fieldPreferences());
        // Length, size and resolution show while extension and location do not, so the name drops
        // ".mp4" and the location view is gone.
        assertEquals("alpha | 01:05 | Nov 14 | 2.0 KB | 1280x720", MediaRows.row(list, 0));
        assertEquals(View.GONE, visibility(R.id.location));
    }

    @Test
    public void titleStartingWithADotKeepsItsExtensionUnlessShown() throws Exception {
        // MediaRows sets the title to ".x", the name up to its last dot.
        MediaRows.addVideo(video(".x.mp4", 10, MediaRows.NOV_14), 1000, 640, 480);
        launch();
        assertEquals(".x.mp4", name(0).getText().toString());
        // Stores 2, the value the fields tests read back for a shown extension, and rebinds the
        // rows without a reload.
        preferences1.saveFileExtention(activity, "file_extention", 2);
        VideoListFragment1.imagesListAdapter.notifyDataSetChanged();
        settle();
        assertEquals("x.mp4", name(0).getText().toString());
    }

    @Test
    public void settingsSwitchesAStoredPathOffAndOn() throws Exception {
        threeVideos();
        launch();
        shadowOf(activity).clickMenuItem(R.id.settings);
        SettingActivity11 settings = Robolectric.buildActivity(SettingActivity11.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        CheckBox storage = (CheckBox) ((ViewGroup) settings.findViewById(R.id.path_list)).getChildAt(0);
        // The first path checkbox is "/storage", and it starts checked.
        assertEquals("/storage", storage.getText().toString());
        assertTrue(storage.isChecked());
        // Unchecking takes effect on the next launch, which lists nothing; the checkbox of the
        // same settings activity is then clicked again to bring all three videos back.
        storage.performClick();
        launch();
        assertEquals(0, list.getChildCount());
        storage.performClick();
        launch();
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void shareUsAndRateUsPointAtTheStore() {
        launch();
        String store = "https://play.google.com/store/apps/details?id=tools.videoplayforiphone.com";
        shadowOf(activity).clickMenuItem(R.id.shareus);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the end of the share text is checked, and it must be the store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
        shadowOf(activity).clickMenuItem(R.id.rate_us);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(store), rate.getData());
    }

    @Test
    public void aboutUsShowsNameAndVersion() {
        launch();
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertEquals("Version (V 1.0)", menu.findItem(R.id.version).getTitle().toString());
        shadowOf(activity).clickMenuItem(R.id.about_us);
        Activity1AboutUs1 about = Robolectric.buildActivity(Activity1AboutUs1.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Video Player", ((TextView) about.findViewById(R.id.app_name)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void networkStreamPlaysAValidUrlOnly() {
        launch();
        streamUrl("https://example.com/clip.mp4");
        Intent play = shadowOf(activity).getNextStartedActivity();
        // A valid URL starts the player with type "URL", which plays it as a URI rather than as a
        // file path.
        assertEquals("URL", play.getStringExtra("type"));
        VideoPlayActivity1 player = Robolectric.buildActivity(VideoPlayActivity1.class, play).setup().get();
        assertEquals("https://example.com/clip.mp4", shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
        for (String invalid : new String[]{"clip", ""}) {
            // Resetting makes sure the toast read below belongs to this attempt, not to an earlier
            // one.
            ShadowToast.reset();
            streamUrl(invalid);
            assertEquals("Video url is invalid.", ShadowToast.getTextOfLatestToast());
        }
        // Neither invalid URL started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With no network the URL dialog still opens, but OK shows another dialog without et_url,
        // and that dialog stays shown.
        online(null);
        streamUrl("https://example.com/clip.mp4");
        assertNull(latestDialog().findViewById(R.id.et_url));
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void removeAdsSavesTheDayOnlineAndWaitsForTheNetworkOffline() {
        // Set before launch so the ad-removal flow sees ads as shown; the final assertion checks
        // that this static flag was cleared.
        MainActivity1.isAdDisplay1 = true;
        launch();
        VideoListFragment1 fragment = (VideoListFragment1) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Kept so the network can be restored after the offline step.
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        online(null);
        fragment.OpenAdRemoveDialog();
        latestDialog().findViewById(R.id.dialogButtonOK).performClick();
        Dialog notConnected = latestDialog();
        // OK while offline opens a different dialog, one with no R.id.text view.
        assertNull(notConnected.findViewById(R.id.text));
        notConnected.findViewById(R.id.dialogButtonOK).performClick();
        // OK while still offline leaves the dialog up.
        assertTrue(notConnected.isShowing());
        online(network);
        notConnected.findViewById(R.id.dialogButtonOK).performClick();
        // Once online, OK closes it, and the remove-ad dialog shows again.
        assertFalse(notConnected.isShowing());
        Dialog removeAd = latestDialog();
        assertTrue(removeAd.isShowing());
        removeAd.findViewById(R.id.dialogButtonOK).performClick();
        // Confirming stores today's date as dd-MM-yyyy under REMOVEADDATE1 and clears
        // isAdDisplay1.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), preferences1.getSettings(activity, "REMOVEADDATE1"));
        assertEquals("Remove Ad's Successfully...", ShadowToast.getTextOfLatestToast());
        assertFalse(MainActivity1.isAdDisplay1);
    }
}
