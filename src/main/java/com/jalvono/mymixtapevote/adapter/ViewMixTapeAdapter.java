/*
 * Shows a list of mix tapes in a RecyclerView, one inflated row per item, with cover art, name,
 * artist and an optional average rating. onCreateViewHolder inflates a row, and the holder's
 * constructor binds its views through ButterKnife. onBindViewHolder then fills the row from the
 * item at that position and attaches a click handler. On click, when the hosting
 * MixTapeMusicPlayerTab allows clicks, the handler cancels the fragment's unfinished search task
 * and opens ViewSongList for that mix tape. The context must be a MixTapeMusicPlayerTab, or the
 * casts in the click handler fail.
 */
package com.jalvono.mymixtapevote.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.activity.MixTapeMusicPlayerTab;
import com.jalvono.mymixtapevote.activity.ViewSongList;
import com.jalvono.mymixtapevote.fragment.ViewMixTape;
import com.jalvono.mymixtapevote.model.viewmixtape.mixTape;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ViewMixTapeAdapter extends RecyclerView.Adapter<ViewMixTapeAdapter.ViewMixTapeHolder> {
    // Used to load images
    ImageLoader imageLoader;
    /**
     * Shared image options. The music icon is shown while loading, for an empty URI and on
     * failure, and loaded images are cached both in memory and on disk.
     */
    DisplayImageOptions displayImageOptions;
    public Context context;
    /**
     * The empty list is only a default; the constructor replaces it with the caller's list
     * reference. The adapter therefore reads the same list the caller holds, and getItemCount
     * reflects its current size.
     */
    private List<mixTape> mixTape = new ArrayList<>();
    /**
     * The fragment that owns this adapter; its mGetSearchMixTapeTask is read and possibly
     * cancelled when a row is tapped.
     */
    public ViewMixTape viewMixTape;

    public ViewMixTapeAdapter(Context context, List<mixTape> mixTape, ViewMixTape viewMixTape) {
        this.context = context;
        this.mixTape = mixTape;
        this.viewMixTape = viewMixTape;
        imageLoader = ImageLoader.getInstance();
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.musicicon)
                .showImageForEmptyUri(R.drawable.musicicon)
                .showImageOnFail(R.drawable.musicicon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public ViewMixTapeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached (false), since
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.row_view_mixtape, parent, false);
        return new ViewMixTapeHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewMixTapeHolder holder, final int position) {
        // ImageLoader loads the picture URL into the row's image view asynchronously, using the
        // options built in the constructor.
        imageLoader.displayImage(mixTape.get(position).getPicture(), holder.imgViewMixTape, displayImageOptions);
        holder.txtViewMixTapeArtistName.setText(mixTape.get(position).getArtistName());
        holder.txtViewMixTapeName.setText(mixTape.get(position).getName());

        // set rating to mixtape
        if (Math.round(mixTape.get(position).getAverageRating()) == 0) {
            holder.llViewMixTapeAlbumRate.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because rows are recycled, so a row hidden for
            // one item must be shown again for the next.
            holder.llViewMixTapeAlbumRate.setVisibility(View.VISIBLE);
            holder.txtViewMixTapeAlbumRate.setText("" + mixTape.get(position).getAverageRating());
        }

        holder.rippleViewMixTape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps are ignored unless the hosting activity reports clicks as enabled.
                if (((MixTapeMusicPlayerTab) context).isClickEnable()) {

                    // A search task that is still pending or running is cancelled before leaving,
                    // with interruption allowed. A null task or a finished one is left alone.
                    if (viewMixTape.mGetSearchMixTapeTask != null &&
                            viewMixTape.mGetSearchMixTapeTask.getStatus() != AsyncTask.Status.FINISHED) {
                        viewMixTape.mGetSearchMixTapeTask.cancel(true);
                        Timber.e("task cancel...");
                    }

                    // The song list screen receives the mix tape's id, name, artist and picture
                    // under the Constant keys. The slide-in-right and slide-out-left transition is
                    // applied right after startActivity.
                    context.startActivity(new Intent(context, ViewSongList.class)
                            .putExtra(Constant.INT_MIX_TAPE_ID, mixTape.get(position).getMixtapeid())
                            .putExtra(Constant.INT_MIX_TAPE_NAME, mixTape.get(position).getName())
                            .putExtra(Constant.INT_ARTIST_NAME, mixTape.get(position).getArtistName())
                            .putExtra(Constant.INT_MIX_TAPE_IMAGE, mixTape.get(position).getPicture()));

                    ((MixTapeMusicPlayerTab) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mixTape.size();
    }

    /**
     * The fields are package-private so that the ViewBinder class in the same package can assign
     * them.
     */
    public class ViewMixTapeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_view_mix_tape)
        ImageView imgViewMixTape;
        @Bind(R.id.txt_view_mix_tape_name)
        MixTapeTextView txtViewMixTapeName;
        @Bind(R.id.txt_view_mix_tape_artist_name)
        MixTapeTextView txtViewMixTapeArtistName;
        @Bind(R.id.ripple_view_mix_tape)
        MaterialRippleLayout rippleViewMixTape;
        @Bind(R.id.ll_view_mix_tape)
        LinearLayout llViewMixTape;
        @Bind(R.id.txt_view_mix_tape_album_rate)
        MixTapeTextView txtViewMixTapeAlbumRate;
        @Bind(R.id.ll_view_mix_tape_album_rate)
        LinearLayout llViewMixTapeAlbumRate;

        public ViewMixTapeHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView; every id must exist in row_view_mixtape.
            ButterKnife.bind(this, itemView);
        }
    }
}
