/*
 * Backs a RecyclerView of recently added mixtapes shown as cards about a third of the screen wide.
 * The constructor sets one shared card width and the image-loading options. onCreateViewHolder
 * sizes the cover and gives the card a private copy of the width params. onBindViewHolder edits
 * that copy for position-based margins, then fills in cover, title, artist and rating. Tapping a
 * card opens ViewSongList for that mixtape, provided the context is a MixTapeMusicPlayerTab with
 * clicks enabled.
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
import com.jalvono.mymixtapevote.model.home.RecentlyAdded;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecentlyAddedAdapter extends RecyclerView.Adapter<RecentlyAddedAdapter.RecentlyAddedHolder> {

    /**
     * The constructor replaces this default with the caller's list itself, so the item count and
     * bound data follow that list.
     */
    private List<RecentlyAdded> mRecentlyAdded = new ArrayList<>();
    private Context mContext;

    ImageLoader imageLoader;
    DisplayImageOptions displayImageOptions;
    /**
     * Shared template. onCreateViewHolder copies it so that no two cards share one params object.
     */
    FrameLayout.LayoutParams params;

    private int marginInPx = 0;

    public RecentlyAddedAdapter(Context context, List<RecentlyAdded> recentlyAdded) {
        mContext = context;
        mRecentlyAdded = recentlyAdded;
        this.imageLoader = ImageLoader.getInstance();
        // One music icon covers the loading, empty-URI and failure states, and loaded covers are
        // cached in memory and on disk.
        displayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.musicicon).
                showImageForEmptyUri(R.drawable.musicicon).showImageOnFail(R.drawable.musicicon).
                cacheInMemory(true).cacheOnDisk(true).build();

        marginInPx = CommonUtils.dpToPx(16);
        // For a 1440 px screen at 2 px per dp: 1440/3 = 480, minus (32 + 10), gives a 438 px card
        // width.
        params = new FrameLayout.LayoutParams((Constant.SCREEN_WIDTH / 3) - (marginInPx + CommonUtils.dpToPx(5)), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecentlyAddedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recently_added, parent, false);
        RecentlyAddedHolder recentlyAddedHolder = new RecentlyAddedHolder(view);
        // For a 1440 px screen: 480 * 1.5 = 720, halved to 360 px tall, which is a quarter of the
        // screen width after integer truncation.
        int imageHeight = (int) ((Constant.SCREEN_WIDTH / 3) * 1.5);
        recentlyAddedHolder.imgRecentlyAdded.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight / 2));

        // each card gets its own copy so per-position margins don't affect the other cards
        recentlyAddedHolder.cardView.setLayoutParams(new FrameLayout.LayoutParams(params));
        return recentlyAddedHolder;
    }

    @Override
    public void onBindViewHolder(RecentlyAddedHolder holder, final int position) {

        // This is the card's private copy, so margins set here touch only this card. They must be
        // set on every bind because a recycled card still carries its previous position's margins.
        FrameLayout.LayoutParams itemParams = (FrameLayout.LayoutParams) holder.cardView.getLayoutParams();
        // With marginInPx 32, left/right margins are 32/16 for the first card, 16/16 between, and
        // 16/32 for the last. A single-item list matches position 0 first, so it gets only 16 on
        // the right.
        if (position == 0) {
            itemParams.setMargins(marginInPx, 0, marginInPx / 2, 0);
        } else if (position == mRecentlyAdded.size() - 1) {
            itemParams.setMargins(marginInPx / 2, 0, marginInPx, 0);
        } else {
            itemParams.setMargins(marginInPx / 2, 0, marginInPx / 2, 0);
        }
        holder.cardView.setLayoutParams(itemParams);

        imageLoader.displayImage(mRecentlyAdded.get(position).getPicture(), holder.imgRecentlyAdded, displayImageOptions);
        holder.txtRecentlyAddedArtistName.setText(mRecentlyAdded.get(position).getArtistName());
        holder.txtRecentlyAddedName.setText(mRecentlyAdded.get(position).getName());
        // A rating below 0.5 rounds to 0 and hides the row while keeping its space. The explicit
        // VISIBLE undoes a hide left over from a recycled position. Shown ratings use their full
        // string form, not the rounded number.
        if (Math.round(mRecentlyAdded.get(position).getAverageRating().floatValue()) == 0) {
            holder.llRecentlyAddedRate.setVisibility(View.INVISIBLE);
        } else {
            holder.llRecentlyAddedRate.setVisibility(View.VISIBLE);
            holder.txtRecentlyAddedAlbumRate.setText(mRecentlyAdded.get(position).getAverageRating() + "");
        }
        // A new listener replaces the old one on each bind. It reads the item at the captured
        // position only when tapped.
        holder.rippleRecentlyAdded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored unless the MixTapeMusicPlayerTab context reports clicks
                // enabled. A context of any other type makes this cast throw. The slide animation
                // is set right after startActivity so that it applies to this launch.
                if (((MixTapeMusicPlayerTab) mContext).isClickEnable()) {
                    mContext.startActivity(new Intent(mContext, ViewSongList.class)
                            .putExtra(Constant.INT_MIX_TAPE_ID, mRecentlyAdded.get(position).getMixtapeid())
                            .putExtra(Constant.INT_MIX_TAPE_NAME, mRecentlyAdded.get(position).getName())
                            .putExtra(Constant.INT_ARTIST_NAME, mRecentlyAdded.get(position).getArtistName())
                            .putExtra(Constant.INT_MIX_TAPE_IMAGE, mRecentlyAdded.get(position).getPicture()));

                    ((MixTapeMusicPlayerTab) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Matches the caller's list size, so an empty list shows no cards.
        return mRecentlyAdded.size();
    }

    /**
     * The seven fields stay package-private so the ViewBinder can fill them. ButterKnife.bind runs
     * in the constructor, so every field is set, or an exception is thrown, before
     * onCreateViewHolder uses them.
     */
    public class RecentlyAddedHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_recently_added)
        ImageView imgRecentlyAdded;
        @Bind(R.id.txt_recently_added_name)
        MixTapeTextView txtRecentlyAddedName;
        @Bind(R.id.txt_recently_added_artist_name)
        MixTapeTextView txtRecentlyAddedArtistName;
        @Bind(R.id.ripple_recently_added)
        MaterialRippleLayout rippleRecentlyAdded;
        @Bind(R.id.card_view)
        CardView cardView;
        @Bind(R.id.txt_recently_added_album_rate)
        MixTapeTextView txtRecentlyAddedAlbumRate;
        @Bind(R.id.ll_recently_added_rate)
        LinearLayout llRecentlyAddedRate;

        public RecentlyAddedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
