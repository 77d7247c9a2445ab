/*
 * Shows mixtapes as cards, each with a cover image, title, artist name and average rating, and
 * opens ViewSongList when a card is tapped. The constructor builds the image options and a shared
 * card size from the screen width. onCreateViewHolder fixes each cover's height. onBindViewHolder
 * sets margins by position, fills the row from the caller's list and wires the tap.
 */
package com.jalvono.mymixtapevote.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.activity.MixTapeMusicPlayerTab;
import com.jalvono.mymixtapevote.activity.ViewSongList;
import com.jalvono.mymixtapevote.model.viewartistsmixtape.ViewArtistsMixTapeAllList;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ViewArtistsMixTapeAdapter extends RecyclerView.Adapter<ViewArtistsMixTapeAdapter.ViewArtistsMixTapeHolder> {

    /**
     * This must be a MixTapeMusicPlayerTab, because the row click casts it to that activity to
     * check isClickEnable and to set the transition.
     */
    public Context context;
    private List<ViewArtistsMixTapeAllList> mViewArtistsMixTapeAllLists;
    private FrameLayout.LayoutParams params;
    /**
     * Base spacing in dp. Most margins use half of it (8 dp), and the card width subtracts it
     * three times.
     */
    private int margin = 16;
    ImageLoader imageLoader;
    DisplayImageOptions displayImageOptions;

    public ViewArtistsMixTapeAdapter(Context context, List<ViewArtistsMixTapeAllList> mViewArtistsMixTapeAllLists) {
        this.context = context;
        this.mViewArtistsMixTapeAllLists = mViewArtistsMixTapeAllLists;
        // One placeholder icon covers loading, an empty URI and a failed load. Covers are cached
        // both in memory and on disk.
        imageLoader = ImageLoader.getInstance();
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.musicicon)
                .showImageForEmptyUri(R.drawable.musicicon)
                .showImageOnFail(R.drawable.musicicon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        // Card width is half the screen less three margins. With SCREEN_WIDTH 1080 and dpToPx(16)
        // giving 48, that is 540 - 144 = 396 px; the height wraps the content.
        int marginInPx = CommonUtils.dpToPx(margin);
        params = new FrameLayout.LayoutParams(Constant.SCREEN_WIDTH / 2 - marginInPx * 3, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewArtistsMixTapeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_artists_mixtape, parent, false);
        ViewArtistsMixTapeHolder holder = new ViewArtistsMixTapeHolder(view);

        // This is integer math: for a 1080 px screen, width is 720 and the cover height is 720 / 3
        // = 240 px, while the cover's width matches its parent.
        int width = Constant.SCREEN_WIDTH / 3 * 2;
        holder.imgViewArtistsMixTape.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 3));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewArtistsMixTapeHolder holder, final int position) {

        // Odd positions get a 16 dp right margin and even ones 8 dp; the other sides are always 8
        // dp. The shared params object is overwritten on every bind, so the card receives a copy.
        if (position % 2 == 1) {
            params.setMargins(CommonUtils.dpToPx(margin / 2), CommonUtils.dpToPx(margin / 2), CommonUtils.dpToPx(margin), CommonUtils.dpToPx(margin / 2));
        } else {
            params.setMargins(CommonUtils.dpToPx(margin / 2), CommonUtils.dpToPx(margin / 2), CommonUtils.dpToPx(margin / 2), CommonUtils.dpToPx(margin / 2));
        }
        holder.cardViewArtistsMixTape.setLayoutParams(new FrameLayout.LayoutParams(params));

        imageLoader.displayImage(mViewArtistsMixTapeAllLists.get(position).getPicture(), holder.imgViewArtistsMixTape, displayImageOptions);
        holder.txtMixTapeArtistName.setText(mViewArtistsMixTapeAllLists.get(position).getArtistName());
        holder.txtArtistsMixTapeName.setText(mViewArtistsMixTapeAllLists.get(position).getName());
        // The rounded rating decides visibility. A rating of 0.4 rounds to 0 and hides the rating
        // row, which keeps its space because it is INVISIBLE. A rating of 0.5 rounds to 1 and
        // shows "0.5".
        if (Math.round(mViewArtistsMixTapeAllLists.get(position).getAverageRating().floatValue()) == 0) {
            holder.llMixTapeAlbumRate.setVisibility(View.INVISIBLE);
        } else {
            holder.llMixTapeAlbumRate.setVisibility(View.VISIBLE);
            holder.txtMixTapeAlbumRate.setText("" + mViewArtistsMixTapeAllLists.get(position).getAverageRating());
        }

        holder.rippleViewArtistsMixTape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the host activity reports clicks as disabled. Otherwise
                // this position's mixtape id, name, artist and picture go as extras, and the new
                // screen slides in from the right.
                if (((MixTapeMusicPlayerTab) context).isClickEnable()) {
                    context.startActivity(new Intent(context, ViewSongList.class)
                            .putExtra(Constant.INT_MIX_TAPE_ID, mViewArtistsMixTapeAllLists.get(position).getMixtapeid())
                            .putExtra(Constant.INT_MIX_TAPE_NAME, mViewArtistsMixTapeAllLists.get(position).getName())
                            .putExtra(Constant.INT_ARTIST_NAME, mViewArtistsMixTapeAllLists.get(position).getArtistName())
                            .putExtra(Constant.INT_MIX_TAPE_IMAGE, mViewArtistsMixTapeAllLists.get(position).getPicture()));
                    ((MixTapeMusicPlayerTab) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mViewArtistsMixTapeAllLists.size();
    }

    public class ViewArtistsMixTapeHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_view_artists_mix_tape)
        ImageView imgViewArtistsMixTape;
        @Bind(R.id.txt_artists_mix_tape_name)
        MixTapeTextView txtArtistsMixTapeName;
        @Bind(R.id.txt_mix_tape_artist_name)
        MixTapeTextView txtMixTapeArtistName;
        @Bind(R.id.card_view_artists_mix_tape)
        CardView cardViewArtistsMixTape;
        @Bind(R.id.ripple_view_artists_mix_tape)
        MaterialRippleLayout rippleViewArtistsMixTape;
        @Bind(R.id.txt_mix_tape_album_rate)
        MixTapeTextView txtMixTapeAlbumRate;
        @Bind(R.id.ll_mix_tape_album_rate)
        LinearLayout llMixTapeAlbumRate;

        public ViewArtistsMixTapeHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields, so onCreateViewHolder can resize the cover right after
            // construction.
            ButterKnife.bind(this, itemView);
        }
    }
}
