/*
 * Binds a list of Video_Data1 records into a RecyclerView, inflating either a video row or an ad
 * row according to each record's view type. Each video row is filled from its record and shaped by
 * several preferences1 settings, all read again on every bind: thumbnail versus placeholder image,
 * duration, file extension, resolution and size. A tap plays the video by starting
 * VideoPlayActivity1 with the whole list. A long press, or any tap once selection mode is on,
 * toggles the row's position in a SparseBooleanArray. Every selection change rebinds all rows and
 * calls back into the owning VideoListActivity11 so it can refresh its bottom menu.
 */
package tools.videoplayforiphone.com.Ui.Adapters1;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import tools.videoplayforiphone.com.R;
import tools.videoplayforiphone.com.Extra1.preferences1;
import tools.videoplayforiphone.com.Model1.Video_Data1;
import tools.videoplayforiphone.com.Ui.Activityes1.MainActivity1;
import tools.videoplayforiphone.com.Ui.Activityes1.VideoListActivity11;
import tools.videoplayforiphone.com.Ui.Activityes1.VideoPlayActivity1;
import tools.videoplayforiphone.com.Utils1.Utils1;
import tools.videoplayforiphone.com.widgets1.CustomTextView;
import tools.videoplayforiphone.com.widgets1.roundedimageview.RoundedImageView;

public class FilesGridAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View type codes compared against Video_Data1.getViewType(); the header and ad codes share
     * the value 2, so onCreateViewHolder routes any 2 to the ad layout.
     */
    public final int VIEW_TYPE_ITEM = 1;
    public final int VIEW_TYPE_HEADER = 2;
    public final int VIEW_TYPE_ADVERTIZE = 2;
    /**
     * True while the adapter is in selection mode; selectView turns it on and clears it again once
     * no position remains selected.
     */
    public boolean multi_select_flag = false;
    /**
     * Folder group index, handed to the player as the string extra "group".
     */
    int group_pos = 0;
    private final Context mContext;
    private final ArrayList<Video_Data1> filesData;
    VideoListActivity11 activity;
    private final Utils1 utils1;
    /**
     * Selected adapter positions; only true entries are ever stored, because deselecting deletes
     * the key, so size() equals the number of selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds;
    private MainActivity1 mainActivity1;

    /**
     * filesData is kept by reference rather than copied, so later edits to the caller's list
     * appear after addAll or another notify; mainActivity1 stays null unless the context is a
     * MainActivity1.
     */
    public FilesGridAdapter1(VideoListActivity11 activity, Context context, ArrayList<Video_Data1> filesData,
                             int group_pos) {
        this.mContext = context;
        this.filesData = filesData;
        this.group_pos = group_pos;
        this.activity = activity;
        Log.e("TAG", "FilesGridAdapter1: " + filesData.size());
        if (context instanceof MainActivity1) {
            mainActivity1 = (MainActivity1) context;
        }
        utils1 = new Utils1(context);
        mSelectedItemsIds = new SparseBooleanArray();
        // Stable ids are switched on here, and getItemId supplies the position as the id.
        setHasStableIds(true);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Log.d("TAG", "onCreateViewHolder: " + viewType);
        // Ad holders build and load their ad in their constructor, so onBindViewHolder has nothing
        // to bind for them.
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                v = inflater.inflate(R.layout.row_video_item, parent, false);
                viewHolder = new DataViewHolder(v);
                break;
            case VIEW_TYPE_ADVERTIZE:
                v = inflater.inflate(R.layout.adslayout, parent, false);
                viewHolder = new ViewHolderAdMob(v, mContext);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // Only video rows get bound; their settings are read on every bind, so a preference change
        // shows after the next notify.
        switch (holder1.getItemViewType()) {
            case VIEW_TYPE_ITEM:
                Video_Data1 data1 = filesData.get(position);

                final DataViewHolder Dataholder = (DataViewHolder) holder1;
                // Thumbnail setting 0 loads a frame from the file with Glide; any other value
                // shows only the placeholder image.
                int pos = preferences1.getThumbnail(mContext, "thumbnail");
                if (pos == 0) {
                    Dataholder.thumbnail.setVisibility(View.VISIBLE);
                    Dataholder.default_image.setVisibility(View.GONE);
                    try {
                        // While Glide loads, the placeholder is shown and the thumbnail hidden;
                        // both listener callbacks swap them back, and returning false lets Glide
                        // still draw the loaded image with its cross-fade or the black error
                        // drawable.
                        Dataholder.default_image.setVisibility(View.VISIBLE);
                        Dataholder.thumbnail.setVisibility(View.GONE);
                        Uri uri = Uri.fromFile(new File(data1.path));
                        Glide.with(mContext)
                                .load(uri)
                                .centerCrop()
                                .error(R.color.black)
                                .listener(new RequestListener<Uri, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        Dataholder.default_image.setVisibility(View.GONE);
                                        Dataholder.thumbnail.setVisibility(View.VISIBLE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache,
                                                                   boolean isFirstResource) {
                                        Dataholder.default_image.setVisibility(View.GONE);
                                        Dataholder.thumbnail.setVisibility(View.VISIBLE);
                                        return false;
                                    }
                                })
                                .crossFade()
                                .into(Dataholder.thumbnail);
                    } catch (Exception ignored) {

                    }
                } else {
                    Dataholder.thumbnail.setVisibility(View.GONE);
                    Dataholder.default_image.setVisibility(View.VISIBLE);
                }

                // Duration text is shown only when the stored length setting is 1.
                int length = preferences1.getLength(mContext, "length");
                if (length == 1) {
                    Dataholder.duration.setVisibility(View.VISIBLE);
                    Dataholder.duration.setText(getDuration(filesData.get(position).duration));
                } else {
                    Dataholder.duration.setVisibility(View.GONE);
                }
                // Extension setting 2 keeps the extension and strips only a leading dot;
                // replaceFirst takes a regex where "." matches any character, so it removes the
                // first character, which the startsWith check guarantees is the dot.
                int pos_file = preferences1.getFileExtention(mContext, "file_extention");
                if (pos_file == 2) {
                    String name = filesData.get(position).title;
                    if (name.startsWith(".")) {
                        name = name.replaceFirst(".", "");
                    }
                    Dataholder.video_name.setText(name);
                } else {
                    // Otherwise the text from the last dot on is dropped when the first dot sits
                    // past index 0: "trip.day1.mp4" becomes "trip.day1", while ".hidden" or
                    // "notes" stay unchanged.
                    String name = filesData.get(position).title;
                    if (name.indexOf(".") > 0) {
                        name = name.substring(0, name.lastIndexOf("."));
                    }
                    Dataholder.video_name.setText(name);
                }

                // Resolution setting 3 shows width and height joined by "x", for example
                // "1920x1080".
                int pos_reso = preferences1.getResolution(mContext, "resolution");
                if (pos_reso == 3) {
                    Dataholder.resolution.setVisibility(View.VISIBLE);
                    Dataholder.resolution.setText(filesData.get(position).width + "x" + filesData.get(position).height);
                } else {
                    Dataholder.resolution.setVisibility(View.GONE);
                }

                Dataholder.date.setText(filesData.get(position).date);
                // Size setting 5 parses the stored size string as a byte count; Long.parseLong
                // throws NumberFormatException if the text is not a whole number.
                int pos_size = preferences1.getSize(mContext, "size");
                if (pos_size == 5) {
                    Dataholder.size.setVisibility(View.VISIBLE);
                    Dataholder.size.setText(humanReadableByteCount(Long.parseLong(filesData.get(position).size)));
                } else {
                    Dataholder.size.setVisibility(View.GONE);
                }


                Dataholder.date.setText(filesData.get(position).date);
                int pos_location = preferences1.getSize(mContext, "size");
                if (pos_location == 5) {
                    Dataholder.size.setVisibility(View.VISIBLE);
                    Dataholder.size.setText(humanReadableByteCount(Long.parseLong(filesData.get(position).size)));
                } else {
                    Dataholder.size.setVisibility(View.GONE);
                }

                // Row text turns accent-coloured when the value stored under the record's
                // bucket_name equals its title; every other row gets explicit gray and black
                // colours, so a recycled holder that was highlighted is reset.
                String bucket_id = preferences1.getSettings(mContext, filesData.get(position).bucket_name);
                if (bucket_id.equals(filesData.get(position).title)) {
                    Dataholder.duration.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    Dataholder.video_name.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    Dataholder.size.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    Dataholder.date.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    Dataholder.location.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    Dataholder.resolution.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                } else {
                    Dataholder.duration.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    Dataholder.video_name.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    Dataholder.size.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    Dataholder.date.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    Dataholder.location.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    Dataholder.resolution.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                }


                Dataholder.mainlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("TAG", "onClick: " + position + " >> " + filesData.get(position).getViewType());
                        // In selection mode a tap toggles the row instead of opening it.
                        if (multi_select_flag) {
                            toggleSelection(position);
                        } else {
                            multi_select_flag = false;
                            ArrayList<Video_Data1> tempList = new ArrayList<>();
                            for (Video_Data1 mediaFileListModel : filesData) {
                                if (mediaFileListModel.path != null) {
                                    tempList.add(mediaFileListModel);
                                }
                            }
                            // The full filesData list is sent, so the position extra indexes
                            // straight into it; the result returns to the activity under request
                            // code 200.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("Data", filesData);
                            Intent intent = new Intent(mContext, VideoPlayActivity1.class);
                            intent.putExtra("position", position);
                            intent.putExtra("group", String.valueOf(group_pos));
                            intent.putExtra("type", "folder");
                            intent.putExtras(bundle);
                            activity.startActivityForResult(intent, 200);
                        }
                    }
                });
                // SparseBooleanArray.get returns false for absent keys, so unselected rows take
                // the white background branch and a recycled row loses a stale highlight.
                Boolean item = mSelectedItemsIds.get(position);
                if (item != null) {
                    if (item) {
                        Dataholder.selection_bg.setBackgroundResource(R.drawable.bg_video_selected);
                    } else {
                        Dataholder.selection_bg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    }
                }


                // A long press toggles the row, and the first selection switches the adapter into
                // selection mode through selectView.
                Dataholder.mainlayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        toggleSelection(position);
                        return true;
                    }
                });
                break;

        }
    }

    /**
     * Leaves selection mode: the array is replaced rather than cleared, every row rebinds to
     * white, and the activity is told so it can update its bottom menu.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
        multi_select_flag = false;
        activity.BottomMenuHandlar(mContext);
    }


    /**
     * Adds or deletes one position and rebinds all rows; the flag is set, then cleared if nothing
     * stays selected, so deselecting the last row ends selection mode. Example: select 3, then
     * deselect 3, and the count is 0 with the flag false.
     */
    public void selectView(int position, boolean value) {
        if (value) {
            mSelectedItemsIds.put(position, value);
        } else {
            mSelectedItemsIds.delete(position);
        }

        notifyDataSetChanged();
        if (!multi_select_flag) {
            multi_select_flag = true;
        }

        if (getSelectedCount() <= 0) {
            multi_select_flag = false;
        }
        activity.BottomMenuHandlar(mContext);
    }

    public void toggleSelection(int position) {
        // Absent keys read as false, so the first toggle of a position selects it and the second
        // deletes it.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * Returns the live array itself; removeSelection swaps in a new one, so a reference kept by a
     * caller goes stale after that.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. Example: 3725000 ms gives 3725 s, so
     * hours 1, minutes 2, seconds 5 and "1:02:05"; 65000 ms has no hours and gives "01:05".
     */
    public static String getDuration(int milliseconds) {
        int totalSeconds = milliseconds / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        mFormatBuilder.setLength(0);
        // Java's remainder keeps the sign, so an input such as -1000 ms gives seconds -1 and
        // returns an empty string.
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : seconds == -1 ? mFormatter.format("").toString() : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Opens the file with MediaPlayer only to read its length; if create returns null or anything
     * throws, the default "0:00" is kept. Example: 125000 ms gives 2 minutes and 125 - 120 = 5
     * seconds, so "2:05 " with a trailing space.
     */
    private String getVideoLength(String filePath) {
        String s = "0:00";
        try {
            MediaPlayer mp = MediaPlayer.create(mContext, Uri.parse(filePath));
            int duration = mp.getDuration();
            mp.release();
            s = String.format("%s:%s ", TimeUnit.MILLISECONDS.toMinutes(duration), DigitPad(TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))));
        } catch (Exception e) {
        }
        return s;

    }

    /**
     * Left-pads to two characters: 5 becomes "05", while 42 and 125 pass unchanged.
     */
    public String DigitPad(long myNumber) {
        String mNumber = String.valueOf(myNumber);
        if (mNumber.length() < 2)
            mNumber = "0" + mNumber;
        return mNumber;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return filesData == null ? 0 : filesData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The record's own view type picks the layout in onCreateViewHolder.
        return filesData.get(position).getViewType();
    }

    private String getViewType(int pos) {
        return "item";
    }

    public boolean isMultiSelected() {
        return multi_select_flag;
    }

    /**
     * Rebinds every row from the shared list; callers change filesData in place and then call
     * this.
     */
    public void addAll() {
        notifyDataSetChanged();
    }

    /**
     * Looks up the row_video_item views once per inflated row so that binding does not repeat
     * findViewById.
     */
    public static class DataViewHolder extends RecyclerView.ViewHolder {
        CustomTextView duration;
        ImageView default_image;
        RoundedImageView thumbnail;
        CustomTextView video_name;
        CustomTextView size;
        CustomTextView date;
        CustomTextView location;
        CustomTextView resolution;
        private final RelativeLayout selection_bg;
        private final FrameLayout mainlayout;

        public DataViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            duration = (CustomTextView) itemLayoutView.findViewById(R.id._time);
            selection_bg = (RelativeLayout) itemLayoutView.findViewById(R.id.selection_bg);
            mainlayout = (FrameLayout) itemLayoutView.findViewById(R.id.mainlayout);
            thumbnail = (RoundedImageView) itemLayoutView.findViewById(R.id.video_img);
            default_image = (ImageView) itemLayoutView.findViewById(R.id.default_img);
            video_name = (CustomTextView) itemLayoutView.findViewById(R.id.video_name);
            size = (CustomTextView) itemLayoutView.findViewById(R.id.size);
            date = (CustomTextView) itemLayoutView.findViewById(R.id.date);
            location = (CustomTextView) itemLayoutView.findViewById(R.id.location);
            resolution = (CustomTextView) itemLayoutView.findViewById(R.id.resolution);
        }
    }

    /**
     * Holds a native ad that is created and requested as soon as the row is inflated.
     */
    public static class ViewHolderAdMob extends RecyclerView.ViewHolder {

        public AdView mAdView;
        public FrameLayout frameLayout;
        NativeExpressAdView nativeExpressAdView;
        Random random = new Random();

        public ViewHolderAdMob(View v, Context context) {
            super(v);
            frameLayout = (FrameLayout) v.findViewById(R.id.nativeframe);
            // The ad view is full width and 100 dp tall and sits inside the nativeframe container;
            // any exception during setup is swallowed so a failing ad never aborts row creation.
            try {
                nativeExpressAdView = new NativeExpressAdView(context);
                nativeExpressAdView.setAdUnitId("");
                nativeExpressAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 100));
                frameLayout.addView(nativeExpressAdView);
                AdRequest request = new AdRequest.Builder().build();
                nativeExpressAdView.loadAd(request);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Picks the largest 1024-based unit whose value is strictly above 1 and formats it with one
     * decimal. Example: 1536 bytes gives k = 1.5, so "1.5 KB"; exactly 1024 gives k = 1.0, which
     * is not above 1, so "1024.0 B".
     */
    public String humanReadableByteCount(long bytes) {
        double b = bytes;
        double k = bytes / 1024.0;
        double m = ((bytes / 1024.0) / 1024.0);
        double g = (((bytes / 1024.0) / 1024.0) / 1024.0);
        double t = ((((bytes / 1024.0) / 1024.0) / 1024.0) / 1024.0);

        // DecimalFormat follows the default locale, so the decimal separator may be a comma.
        DecimalFormat dec = new DecimalFormat("0.0");

        return t > 1 ? dec.format(t).concat(" TB")
                : g > 1 ? dec.format(g).concat(" GB")
                : m > 1 ? dec.format(m).concat(" MB")
                : k > 1 ? dec.format(k).concat(" KB")
                : dec.format(b).concat(" B");
    }
}
