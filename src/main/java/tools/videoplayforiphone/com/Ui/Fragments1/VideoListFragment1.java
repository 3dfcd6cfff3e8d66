/*
 * Shows one folder's videos as a vertical list, using a list and a "group_pos" key read from the
 * fragment arguments. The rows come from the static shared adapter imagesListAdapter. Selecting
 * rows in that adapter switches the bottom toolbar on, and its buttons select all, delete media
 * store entries or share the chosen files. After a delete, a rescan is requested from
 * NewGetFilesService1, and its answer returns through GetFilesResultReceiver. The options menu
 * saves the sort order and the visible fields to preferences1, which sortArrayList and Song_Data
 * read back. The menu also opens the settings, share, rating, about and network-stream screens.
 */
package tools.videoplayforiphone.com.Ui.Fragments1;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import tools.videoplayforiphone.com.AppController1;
import tools.videoplayforiphone.com.Extra1.ConnectionDetector1;
import tools.videoplayforiphone.com.Extra1.Function1;
import tools.videoplayforiphone.com.Extra1.preferences1;
import tools.videoplayforiphone.com.Model1.Video_Data1;
import tools.videoplayforiphone.com.R;
import tools.videoplayforiphone.com.Services1.NewGetFilesService1;
import tools.videoplayforiphone.com.Ui.Activityes1.Activity1AboutUs1;
import tools.videoplayforiphone.com.Ui.Activityes1.MainActivity1;
import tools.videoplayforiphone.com.Ui.Activityes1.SettingActivity11;
import tools.videoplayforiphone.com.Ui.Activityes1.VideoPlayActivity1;
import tools.videoplayforiphone.com.Ui.Adapters1.FilesGridAdapter1;
import tools.videoplayforiphone.com.Utils1.Utils1;
import tools.videoplayforiphone.com.widgets1.CustomTextView;

public class VideoListFragment1 extends Fragment {
    private RecyclerView Image_recyclerview;
    public MainActivity1 MAIN_ACTIVITY;
    private GetFilesResultReceiver resultReceiver;
    private ArrayList<Video_Data1> tempPhotoList;
    public CustomTextView tvLocation;
    private Menu menu;
    /**
     * Static and not assigned anywhere in this class, so every instance shares whatever adapter
     * was stored last. Selection, deletion, sorting and the refresh callbacks all go through it,
     * so it must be set before the list or the bottom toolbar is used.
     */
    public static FilesGridAdapter1 imagesListAdapter;
    /**
     * Static, so each call to newInstance replaces it for every instance of the fragment.
     */
    private static FragmentChange1 fragmentChange1Listener;
    private Utils1 utils1;
    private boolean mUseBackKey;
    private ProgressBar images_loader;
    private VideoListFragment1 context;
    private MenuItem menu_removeads;
    Context mContext;
    Button btn1;
    /**
     * Only size has an explicit initializer; the other five start false because boolean fields
     * default to false. The Fields menu action resets all six before Song_Data sets them again
     * from the saved indices.
     */
    boolean thumbnail, length, file_extention, resolution, location, size = false;
    /**
     * Static, like the listener: it lives outside the arguments bundle, and the latest newInstance
     * call wins.
     */
    private static String FromNavigate = "";
    private LinearLayout noMediaLayout;
    ConnectionDetector1 cd;
    Boolean isInternetPresent = false;
    /**
     * Only the path goes into the arguments bundle. The navigation source and the listener go into
     * the static fields, before the fragment object exists.
     */
    public static VideoListFragment1 newInstance(String path, FragmentChange1 fragmentChange1, String from) {
        FromNavigate = from;
        fragmentChange1Listener = fragmentChange1;
        VideoListFragment1 fragment = new VideoListFragment1();
        Bundle args = new Bundle();
        args.putString("path", path);
        fragment.setArguments(args);

        return fragment;
    }

    @Override 
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        // Without this call the host does not route onCreateOptionsMenu and onOptionsItemSelected
        // to this fragment.
        setHasOptionsMenu(true);
        // Any exception during setup is caught and ignored, so the inflated view is still
        // returned.
        try {
            mContext = getActivity();
            mUseBackKey = true;

            Log.e("TAGG", "onCreate view:-------------- ");
            context = this;
            mContext = getActivity();
            utils1 = new Utils1(getActivity());
            // initView runs before MAIN_ACTIVITY is assigned, so code reached from initView cannot
            // rely on that field.
            initView(view);
            if (mContext instanceof MainActivity1) {
                MAIN_ACTIVITY = (MainActivity1) mContext;
            }
        } catch (Exception e) {

        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding every row on resume lets the list show data or preferences that changed while
        // the fragment was paused. Nothing happens while no adapter has been stored.
        if (imagesListAdapter != null) {
            imagesListAdapter.notifyDataSetChanged();
        }
    }

    RelativeLayout toolbar_bottom;
    LinearLayout lin_last_play;
    /**
     * Starts empty and is then replaced by the "FilesList" argument. Delete removes entries from
     * it in place and sorting reorders it in place, and adapter positions are used directly as
     * indexes into it.
     */
    ArrayList<Video_Data1> getArgument = new ArrayList<>();

    private void initView(View view) {
        tvLocation = (CustomTextView) view.findViewById(R.id.location);
        lin_last_play = view.findViewById(R.id.lin_last_play);


        images_loader = view.findViewById(R.id.images_loader);
        noMediaLayout = view.findViewById(R.id.noMediaLayout);


        Image_recyclerview = view.findViewById(R.id.Image_recyclerview2);
        // The list stays hidden unless initView finds at least one video to show.
        Image_recyclerview.setVisibility(View.GONE);

        toolbar_bottom = view.findViewById(R.id.toolbar_bottom);
        // The bottom toolbar is shown only once the adapter reports a selection.
        toolbar_bottom.setVisibility(View.GONE);

        menu_allselect = (ImageButton) view.findViewById(R.id.menu_allselect);
        menu_delete = (ImageButton) view.findViewById(R.id.menu_delete);
        menu_share = (ImageButton) view.findViewById(R.id.menu_share);

        // This must follow the three findViewById calls above, because it attaches listeners to
        // those buttons.
        onBottomMenuClickEvent();

        try {
            cd = new ConnectionDetector1(getActivity());
            isInternetPresent = cd.isConnectingToInternet();

            mContext = getActivity();

            if (getArguments() != null) {
                // The cast is unchecked. If arguments exist but lack "group_pos", Bundle.getString
                // returns null, so group_pos is replaced by null instead of keeping its "0"
                // default.
                getArgument = (ArrayList<Video_Data1>) getArguments().getSerializable("FilesList");
                group_pos = getArguments().getString("group_pos");

            }


        } catch (Exception e) {
        }

        Log.e("TAG", "lin_video_cutter: " + getArgument.size() + " ?? " + group_pos);

        // For a null or empty list, only a toast appears; the recycler stays hidden and the
        // location label keeps its layout default.
        if (getArgument == null || getArgument.size() <= 0) {
            Toast.makeText(getActivity(), "No any data", Toast.LENGTH_SHORT).show();
        } else {
            Image_recyclerview.setAdapter(imagesListAdapter);
            Image_recyclerview.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            Log.e("TAGG", " set Adapter :-------------- ");
            Image_recyclerview.setLayoutManager(linearLayoutManager);
            // The label shows the parent folder of the first video: for example,
            // "/sdcard/Movies/a.mp4" gives "/sdcard/Movies".
            tvLocation.setText(new File(getArgument.get(0).path).getParent());
            // Song_Data saves 4 under "location" when field 4 is ticked in the Fields dialog and
            // 50 when it is not, so this label follows that dialog.
            if (preferences1.getLocation(mContext, "location") == 4) {
                tvLocation.setVisibility(View.VISIBLE);
            } else {
                tvLocation.setVisibility(View.GONE);
            }
        }


        // The player receives only an index and the group key, never the list itself. The index is
        // that of the first item whose title is the last played one of its folder, and 0 when none is.
        lin_last_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onBindViewHolder: " + getArgument.size());

                // Every video is checked against the last played title of its folder; with no match,
                // the last pass starts the player at 0
                for (int i = 0; i < getArgument.size(); i++) {
                    Log.e("TAG", "onBindViewHolder: " + preferences1.getSettings(mContext, getArgument.get(i).bucket_name) + "   >   " + getArgument.get(i).title + " >> " + i);
                    if (preferences1.getSettings(mContext, getArgument.get(i).bucket_name).equals(getArgument.get(i).title)) {
                        Intent intent;
                        Log.e("TAG", "onClick:------ " + group_pos);
                        intent = new Intent(mContext, VideoPlayActivity1.class);
                        intent.putExtra("position", i);
                        intent.putExtra("group", group_pos);
                        intent.putExtra("type", "lastplay");
                        startActivityForResult(intent, 200);
                        break;
                    } else if (i == getArgument.size() - 1) {
                        Intent intent;
                        Log.e("TAG", "onClick:------ 0000000000");
                        intent = new Intent(mContext, VideoPlayActivity1.class);
                        intent.putExtra("position", 0);
                        intent.putExtra("group", group_pos);
                        intent.putExtra("type", "lastplay");
                        startActivityForResult(intent, 200);
                        break;
                    }
                }
            }
        });


    }

    ImageButton menu_allselect, menu_delete, menu_share;

    public void onBottomMenuClickEvent() {
        menu_allselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the selected count already equals the list size, a second press clears the
                // selection instead.
                if (imagesListAdapter.getSelectedCount() == getArgument.size()) {
                    imagesListAdapter.removeSelection();
                } else {
                    // Selects all songs
                    for (int i = 0; i < getArgument.size(); i++) {
                        // Only rows of view type 1 are selected; rows of any other type are
                        // skipped.
                        if (getArgument.get(i).getViewType() == 1) {
                            imagesListAdapter.selectView(i, true);
                        }
                        // The toolbar check runs after each row, so the toolbar appears as soon as
                        // the first row becomes selected.
                        boolean hasCheckedItems = imagesListAdapter.getSelectedCount() > 0;
                        if (hasCheckedItems && toolbar_bottom.getVisibility() == View.GONE) {
                            // show the layout
                            toolbar_bottom.setVisibility(View.VISIBLE);
                        } else if (!hasCheckedItems && toolbar_bottom.getVisibility() == View.VISIBLE) {
                            // remove the layout
                            toolbar_bottom.setVisibility(View.GONE);
                        }

                    }
                }
            }
        });
        menu_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                String text = " Delete ";
                alertDialogBuilder.setTitle(text);
                alertDialogBuilder.setMessage("Are you sure?");
                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        SparseBooleanArray selected = imagesListAdapter.getSelectedIds();
                        final int[] position = new int[selected.size()];
                        ArrayList<Video_Data1> temp_array_play = new ArrayList<>();
                        StringBuilder message = new StringBuilder();
                        // Positions and videos are collected before anything changes, so the
                        // deletes and the removeAll below use positions taken from the unchanged
                        // list.
                        for (int i = 0; i < selected.size(); i++) {
                            if (selected.valueAt(i)) {
                                position[i] = selected.keyAt(i);
                                message.append(selected.keyAt(i)).append(":");
                                temp_array_play.add(getArgument.get(position[i]));
                                Log.e("selecteditem", String.valueOf(getArgument.get(position[i]).path));
                            }
                        }

                        // Selecting as many entries as the list holds clears group_pos before the
                        // player can be sent it again.
                        if (selected.size() == getArgument.size()) {
                            group_pos = "";
                        }

                        for (int i = 0; i < position.length; i++) {
                            try {
                                // Only an existing regular file has its media store entry removed.
                                // A path that no longer exists throws nothing, stays in
                                // temp_array_play, and is still dropped from the list.
                                File mOutPutFile = new File(getArgument.get(position[i]).path);
                                if (mOutPutFile.exists() && mOutPutFile.isFile()) {
                                    deleteSongFromMediaStore(getArgument.get(position[i]).path);
                                }
                            } catch (Exception e) {
                                // A video whose row could not be removed stays in the list.
                                temp_array_play.remove(getArgument.get(position[i]));
                                Toast.makeText(mContext, "Could not delete " + getArgument.get(position[i]).path, Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Removes every element equal to one of the collected videos, so the
                        // adapter positions are no longer valid afterwards.
                        getArgument.removeAll(temp_array_play);
                        toolbar_bottom.setVisibility(View.GONE);
                        // The deleted entries have left getArgument, so an empty list closes the
                        // screen.
                        if (getArgument.size() > 0) {
                            imagesListAdapter.removeSelection();
                        } else {
                            getFragmentManager().popBackStack();
                        }

                        // The rescan is requested whether the fragment stays open or was just
                        // popped.
                        RefreshData();

                    }
                });
                // This runs while the dialog is being built, so the list is re-sorted whether or
                // not the user confirms.
                sortArrayList(getArgument);
                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });
        menu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SparseBooleanArray selected = imagesListAdapter.getSelectedIds();
                final int[] position = new int[selected.size()];
                ArrayList<Video_Data1> temp_array_play = new ArrayList<>();
                StringBuilder message = new StringBuilder();

                for (int i = 0; i < selected.size(); i++) {
                    if (selected.valueAt(i)) {
                        position[i] = selected.keyAt(i);
                        message.append(selected.keyAt(i)).append(":");
                        temp_array_play.add(getArgument.get(i));
                    }
                }

                // A single chooser intent carries every selected file as an EXTRA_STREAM list with
                // the generic video type.
                final Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
                share.setType("video/*");

                final ArrayList<Uri> imageUriArray = new ArrayList<Uri>();
//Looping through the selected positions to add their Uris in the imageUriArray:
                for (int i = 0; i < position.length; i++) {
                    String imagePath = getArgument.get(position[i]).path;
                    Log.e("path", imagePath);
                    File fileWithinMyDir = new File(imagePath);
                    Uri uri = Uri.fromFile(fileWithinMyDir);
                    imageUriArray.add(uri);
                    Log.e("usi path", String.valueOf(uri));
                    // Each pass puts the same growing list again. With nothing selected the loop
                    // never runs, and the intent carries no stream.
                    share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUriArray);
                }
                getActivity().startActivity(Intent.createChooser(share, "share Video!"));
                imagesListAdapter.removeSelection();
                // After removeSelection, BottomMenuHandlar sets the toolbar and the last-play
                // button from the adapter's new selected count.
                BottomMenuHandlar(getActivity());
            }
        });
    }

    /**
     * Only the media store entry is deleted, through the ContentResolver; no File.delete call is
     * made here.
     */
    public void deleteSongFromMediaStore(String param) {
        deleteFiles(new File(param));
    }

    public void deleteFiles(File file) {
        String filePath;
        // The application context is used, so the query does not depend on the fragment still
        // being attached.
        Context context = AppController1.getInstance().getApplicationContext();
        ContentResolver contentResolver = context.getContentResolver();
        try {
            // The canonical path resolves ".." and symbolic links: for example,
            // "/sdcard/Movies/../a.mp4" becomes "/sdcard/a.mp4". If resolution throws, the
            // absolute path is used.
            filePath = file.getCanonicalPath();
        } catch (Exception e) {
            filePath = file.getAbsolutePath();
        }

        Uri uri = MediaStore.Files.getContentUri("external");
        // The path is bound as a selection argument to "=?", so quotes or other special characters
        // in file names do not break the query.
        int rowsDeleted = contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?",
                new String[]{filePath});
        // If no entry matched the canonical form, the absolute form is tried, but only when it
        // differs. For example, if "/sdcard" links to "/storage/emulated/0", a row stored under
        // the "/sdcard" path is still found.
        if (rowsDeleted == 0) {
            String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(filePath)) {
                rowsDeleted = contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?",
                        new String[]{absolutePath});
            }
        }
    }

    private void RefreshData() {
        // A Handler created without a looper binds to the calling thread, here the UI thread.
        // onReceiveResult therefore runs where views may be touched. Each refresh gets a new
        // receiver.
        resultReceiver = new GetFilesResultReceiver(new Handler());
        try {
            Intent intent = new Intent(getActivity(), NewGetFilesService1.class);
            intent.putExtra("receiver", resultReceiver);
            intent.putExtra("action", "Album");
            getActivity().startService(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added by the activity or other fragments, so only this
        // fragment's menu shows.
        menu.clear();
        inflater.inflate(R.menu.menu_filie_list_settings, menu);
        super.onCreateOptionsMenu(menu, inflater);
        try {
            // getPackageInfo declares the checked NameNotFoundException, so it must be caught even
            // for the app's own package name.
            menu.findItem(R.id.version).setTitle("Version (V " + mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName + ")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        menu.setGroupVisible(R.id.my_move, true);


        MenuItem menu_sortfolder = menu.findItem(R.id.help);

        // Returning false lets the click continue to onOptionsItemSelected.
        menu_sortfolder.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                return false;
            }
        });
        // This looks up the same help item again, so its listener replaces the one set just above.
        MenuItem menu_setting = menu.findItem(R.id.help);
        menu_setting.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                return false;
            }
        });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        this.menu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The chosen index is saved before sorting, because sortArrayList reads it back from
        // preferences.
        if (id == R.id.sort_by) {
            new MaterialDialog.Builder(mContext)
                    .title("Sort by")
                    .items(R.array.sort_by)
                    .itemsCallbackSingleChoice(preferences1.getSelectedIndex(mContext, "selected_index"), new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            preferences1.saveSelectedIndex(mContext, "selected_index", which);
                            sortArrayList(getArgument);
                            // Setting the adapter again makes the RecyclerView drop its current
                            // rows and bind them anew in the sorted order.
                            Image_recyclerview.setAdapter(imagesListAdapter);
                            sortFolderList();
                            imagesListAdapter.notifyDataSetChanged();
                            return true;
                        }
                    }).show();
        } else if (id == R.id.fields) {


            // All six flags start false here, because Song_Data only ever sets them to true.
            thumbnail = false;
            length = false;
            file_extention = false;
            resolution = false;
            location = false;
            size = false;
            String tempString = preferences1.getMultiSelectedIndex(getActivity(), "multiselected_index");
            // split drops trailing empty strings, so "0:1:5:" gives the tokens "0", "1" and "5",
            // and intList becomes [0, 1, 5].
            String[] tokens = tempString.split(":");
            Integer[] intList = new Integer[tokens.length];
            for (int i = 0; i < tokens.length; i++) {
                if (tokens[i] != null) {
                    intList[i] = Integer.parseInt(tokens[i]);
                }
            }
            new MaterialDialog.Builder(mContext)
                    .title("Fields").items(R.array.fields)
                    .itemsCallbackMultiChoice(intList,
                            new MaterialDialog.ListCallbackMultiChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog materialDialog, Integer[] integers, CharSequence[] charSequences) {
                                    StringBuilder str = new StringBuilder();
                                    String stringSelectedIndex = "";

                                    // The string is saved on every pass, so the last save holds
                                    // all ticks: for example, [0, 3] saves "0:" and then "0:3:".
                                    // Unticking everything saves "0:1:5" instead, restoring three
                                    // fields.
                                    if (integers.length > 0) {
                                        for (int i = 0; i < integers.length; i++) {
                                            str.append(integers[i]).append(":");
                                            stringSelectedIndex = str.toString();
                                            preferences1.saveMultiSelectedIndex(getActivity(), "multiselected_index", stringSelectedIndex);
                                        }
                                    } else {
                                        stringSelectedIndex = "0:1:5";
                                        preferences1.saveMultiSelectedIndex(getActivity(), "multiselected_index", stringSelectedIndex);
                                    }
                                    return true;
                                }
                            }

                    ).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    new Song_Data().execute();
                    dialog.dismiss();
                }

            }).cancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                }
            })
                    .alwaysCallMultiChoiceCallback()
                    .positiveText("Ok").negativeText("Cancle")
                    .show();
        } else if (id == R.id.settings) {
            Intent intent = new Intent(getActivity(), SettingActivity11.class);
            // Request code 100 marks the settings screen's result; the player uses 200.
            startActivityForResult(intent, 100);
        } else if (id == R.id.shareus) {
            String shareBody = "Video Player Open it in Google Play Store to Download the Application \n https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        } else if (id == R.id.rate_us) {
            String url = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } else if (id == R.id.about_us) {
            Intent intent = new Intent(getActivity(), Activity1AboutUs1.class);
            startActivity(intent);
        } else if (id == R.id.NetworkStream) {
            OpenNetworkStreamDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sent to the player as "group" from the last-play button. It stays "0" unless the arguments
     * replace it, and a delete that selects every entry clears it.
     */
    String group_pos = "0";

    /**
     * Switches between the two bars: any selection shows the toolbar and hides the last-play
     * button, and no selection does the reverse.
     */
    public void BottomMenuHandlar(Context context) {
        if (imagesListAdapter.getSelectedCount() > 0) {
            // show the layout
            toolbar_bottom.setVisibility(View.VISIBLE);
            lin_last_play.setVisibility(View.GONE);
        } else {
            // remove the layout
            toolbar_bottom.setVisibility(View.GONE);
            lin_last_play.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sorts the given list in place, using the comparator matching the saved index 0 to 6. Any
     * other index leaves the order unchanged. The preference is read once per branch tested.
     */
    public void sortArrayList(ArrayList<Video_Data1> alVideoData) {
        //for sorting by title
        if (preferences1.getSelectedIndex(mContext, "selected_index") == 0) {
            Collections.sort(alVideoData, Function1.stringTitle);
        }
        //for sorting by duration
        else if (preferences1.getSelectedIndex(mContext, "selected_index") == 1) {
            Collections.sort(alVideoData, Function1.stringDuration);
        }
        //for sorting by size
        else if (preferences1.getSelectedIndex(mContext, "selected_index") == 2) {
            Collections.sort(alVideoData, Function1.stringSize);
        }
        //for sorting by date
        else if (preferences1.getSelectedIndex(mContext, "selected_index") == 3) {
            Collections.sort(alVideoData, Function1.stringdate);
        }
        //for sorting by resolution
        else if (preferences1.getSelectedIndex(mContext, "selected_index") == 4) {
            Collections.sort(alVideoData, Function1.stringresolution);
        } else if (preferences1.getSelectedIndex(mContext, "selected_index") == 5) {
            Collections.sort(alVideoData, Function1.stringType);
        } else if (preferences1.getSelectedIndex(mContext, "selected_index") == 6) {
            Collections.sort(alVideoData, Function1.stringLocation);
        }


    }

    public void sortFolderList() {

    }

    /**
     * When the model does not start with the manufacturer, the capitalized manufacturer, a space and
     * the model are returned. Example: manufacturer "abc" and model "abc x1" give "Abc X1"; model
     * "z9" gives "Abc z9".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // startsWith is case-sensitive: manufacturer "abc" with model "ABC x1" takes the else
        // branch and gives "Abc ABC x1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    // Upper-cases the first letter of every word
    private static String capitalize(String s) {
        // An empty or null string is returned unchanged.
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            // Only letters are capitalized, and the flag stays set across non-letters: "9abc"
            // becomes "9Abc", and "x-ray gun" becomes "X-ray Gun".
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                phrase.append(c);
            }
        }
        return phrase.toString();
    }

    /**
     * Receives the rescan requested by RefreshData. Only result code 11 is handled: a non-empty
     * "FilesList" changes nothing, and an empty or missing one clears the adapter's selection.
     */
    public class GetFilesResultReceiver extends ResultReceiver {
        public GetFilesResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {

            switch (resultCode) {
                case 11:
                    ArrayList<Video_Data1> tempList = (ArrayList<Video_Data1>) resultData.getSerializable("FilesList");
                    if (tempList != null && tempList.size() > 0) {
                    } else {
                        imagesListAdapter.removeSelection();
                    }
                    break;
                default:
                    break;
            }
            super.onReceiveResult(resultCode, resultData);
        }
    }

    /**
     * Once online, the OK button saves today's date as day-month-year under "REMOVEADDATE1" and
     * sets MainActivity1.isAdDisplay1 to false. Offline, it opens NetNotConnected and keeps this
     * dialog open.
     */
    public void OpenAdRemoveDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_remove_ad);

        TextView view = (TextView) dialog.findViewById(R.id.text);
        TextView dialogButton = (TextView) dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                cd = new ConnectionDetector1(getActivity());
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DAY_OF_YEAR, 1);
                    Date tommorrow = c.getTime();
                    SimpleDateFormat dtfmTime = new SimpleDateFormat("dd-MM-yyyy");
                    dtfmTime.format(tommorrow);
                    Date date = Calendar.getInstance().getTime();
                    String strDate = dtfmTime.format(date);
                    preferences1.saveToUserDefaults(getActivity(), "REMOVEADDATE1", strDate);
                    Toast.makeText(getActivity(), "Remove Ad's Successfully...", Toast.LENGTH_SHORT).show();
                    MainActivity1.isAdDisplay1 = false;
                    dialog.dismiss();
                } else {
                    NetNotConnected();
                }
            }
        });
        dialog.show();
    }

    /**
     * On OK, the connection is checked again. The dialog closes, and the ad dialog reopens, only
     * when the device is online and ads are still flagged as displayed; otherwise the dialog stays
     * open.
     */
    public void NetNotConnected() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_not_connected);
        TextView dialogButton = (TextView) dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cd = new ConnectionDetector1(getActivity());
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent && MainActivity1.isAdDisplay1) {
                    dialog.dismiss();
                    OpenAdRemoveDialog();
                }
            }
        });
        dialog.show();
    }

    /**
     * Offline, OK only opens NetNotConnected and keeps this dialog. Online, the dialog is
     * dismissed whether the URL was valid or not; a valid one starts the player with type "URL".
     */
    public void OpenNetworkStreamDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_network_stream);

        TextView view = (TextView) dialog.findViewById(R.id.text);
        final EditText eturl = (EditText) dialog.findViewById(R.id.et_url);
        TextView dialogButtonOK = (TextView) dialog.findViewById(R.id.dialogButtonOK);
        TextView dialogButtonCancel = (TextView) dialog.findViewById(R.id.dialogButtonCancel);
        dialogButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cd = new ConnectionDetector1(getActivity());
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    String VIDEO_PATH = eturl.getText().toString();
                    if (isValidURL(VIDEO_PATH)) {
                        Intent intent = new Intent(mContext, VideoPlayActivity1.class);
                        intent.putExtra("position", 0);
                        intent.putExtra("VURL", VIDEO_PATH);
                        intent.putExtra("type", "URL");
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "Video url is invalid.", Toast.LENGTH_SHORT).show();
                    }

                    dialog.dismiss();

                } else {
                    NetNotConnected();
                }
            }
        });
        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static boolean isValidURL(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        return URLUtil.isValidUrl(url);
    }

    /**
     * Turns the saved field string into six separate preferences on a background thread, then
     * refreshes the UI in onPostExecute. The six outer-class flags must already be false when it
     * starts, because it only sets them to true.
     */
    public class Song_Data extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            String tempString = preferences1.getMultiSelectedIndex(mContext, "multiselected_index");
            String[] tokens = tempString.split(":");
            Integer[] intList = new Integer[tokens.length];
            for (int i = 0; i < tokens.length; i++) {
                if (tokens[i] != null) {
                    intList[i] = Integer.parseInt(tokens[i]);
                    // A ticked field saves its own index (0 to 5). For example, "0:4:" saves
                    // thumbnail 0 and location 4.
                    if (intList[i] == 0) {
                        preferences1.saveThumbnail(mContext, "thumbnail", intList[i]);
                        thumbnail = true;
                    } else if (intList[i] == 1) {
                        length = true;
                        preferences1.saveLength(mContext, "length", intList[i]);
                    } else if (intList[i] == 2) {
                        file_extention = true;
                        preferences1.saveFileExtention(mContext, "file_extention", intList[i]);
                    } else if (intList[i] == 3) {
                        resolution = true;
                        preferences1.saveResolution(mContext, "resolution", intList[i]);
                    } else if (intList[i] == 4) {
                        location = true;
                        preferences1.saveLocation(mContext, "location", intList[i]);
                    } else if (intList[i] == 5) {
                        size = true;
                        preferences1.saveSize(mContext, "size", intList[i]);
                    }
                }

            }
            // An unticked field saves ten times its index plus one: thumbnail 10, length 20,
            // extension 30, resolution 40, location 50, size 60. For "0:4:" that gives 20, 30, 40
            // and 60 for the other four fields.
            if (!thumbnail) {
                preferences1.saveThumbnail(mContext, "thumbnail", 10);
            }
            if (!length) {
                preferences1.saveLength(mContext, "length", 20);
            }
            if (!file_extention) {
                preferences1.saveFileExtention(mContext, "file_extention", 30);
            }
            if (!resolution) {
                preferences1.saveResolution(mContext, "resolution", 40);
            }
            if (!location) {
                preferences1.saveLocation(mContext, "location", 50);
            }
            if (!size) {
                preferences1.saveSize(mContext, "size", 60);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Toast.makeText(getActivity(), "Data Change", Toast.LENGTH_SHORT).show();
            // Uses the same rule as initView: the label shows only when field 4 is ticked.
            if (preferences1.getLocation(mContext, "location") == 4) {
                tvLocation.setVisibility(View.VISIBLE);
            } else {
                tvLocation.setVisibility(View.GONE);
            }
            imagesListAdapter.notifyDataSetChanged();
            // The album list's static adapter is refreshed too, when one exists, so that screen
            // also follows the new field choice.
            if (AlbumListFragment1.albumListAdapter != null) {
                AlbumListFragment1.albumListAdapter.notifyDataSetChanged();
            }
        }

    }
}
