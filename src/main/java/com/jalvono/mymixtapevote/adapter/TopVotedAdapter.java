/*
 * Feeds a RecyclerView with one card per TopVoted item, each sized from a third of the screen
 * width, and opens a mixtape's song list when its card is tapped. onCreateViewHolder inflates
 * row_top_voted, and the holder binds its views when it is constructed. onBindViewHolder then
 * sizes the image and card, loads the picture through the shared ImageLoader, fills in the names
 * and rating, and attaches the click listener. The constructor's list is read by position each
 * time, and the context must be a MixTapeMusicPlayerTab for taps to work.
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
import com.jalvono.mymixtapevote.model.home.TopVoted;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TopVotedAdapter extends RecyclerView.Adapter<TopVotedAdapter.TopVotedHolder> {
    private Context mContext;
    private List<TopVoted> mTopVoted = new ArrayList<>();

    ImageLoader imageLoader;
    DisplayImageOptions displayImageOptions;

    public TopVotedAdapter(Context context, List<TopVoted> mTopVoted) {
        this.mContext = context;
        this.mTopVoted = mTopVoted;
        this.imageLoader = ImageLoader.getInstance();
        // The music icon is shown while loading, for an empty image URI and after a failed load;
        // loaded images are cached both in memory and on disk.
        this.displayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.musicicon).showImageForEmptyUri(R.drawable.musicicon).showImageOnFail(R.drawable.musicicon).cacheInMemory(true).cacheOnDisk(true).build();
    }

    @Override
    public TopVotedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_top_voted, parent, false);
        return new TopVotedHolder(view);
    }

    @Override
    public void onBindViewHolder(TopVotedHolder holder, final int position) {

        int margin = 16;
        // Integer division comes first: a 1080px width gives 360 * 1.5 = 540, and the image gets
        // half of that, 270px. A 1000px width gives 333 * 1.5 = 499.5, which is cut to 499.
        int height = (int) (Constant.SCREEN_WIDTH / 3 * 1.5);

        holder.imgTopVoted.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height / 2));

        imageLoader.displayImage(mTopVoted.get(position).getPicture(), holder.imgTopVoted, displayImageOptions);
        holder.txtTopVotedArtistName.setText(mTopVoted.get(position).getArtistName());
        holder.txtTopVotedName.setText(mTopVoted.get(position).getName());

        // Ratings under 0.5 round to 0 and hide the rating block, and INVISIBLE keeps its space.
        // The else branch must set VISIBLE again because a recycled holder may have been hidden
        // for an earlier item.
        if (Math.round(mTopVoted.get(position).getAverageRating().floatValue()) == 0) {
            holder.llTopVotedAlbumRate.setVisibility(View.INVISIBLE);
        } else {
            holder.llTopVotedAlbumRate.setVisibility(View.VISIBLE);
            // The text shows the unrounded rating, so 3.4 reads as 3.4 even though it rounded to 3
            // above.
            holder.txtTopVotedAlbumRate.setText(mTopVoted.get(position).getAverageRating() + "");
        }

        // The card width is a third of the screen minus 16dp and 5dp in pixels. If dpToPx gave 48
        // and 15, a 1080px screen would yield 360 - 63 = 297px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Constant.SCREEN_WIDTH / 3 - (CommonUtils.dpToPx(margin) + CommonUtils.dpToPx(5)), ViewGroup.LayoutParams.WRAP_CONTENT);


        // The first card gets 16dp on its left and the last card 16dp on its right, with 8dp
        // everywhere else. A single-item list takes only the first branch, so its right margin is
        // 8dp.
        if (position == 0) {
            params.setMargins(CommonUtils.dpToPx(margin), 0, CommonUtils.dpToPx(8), 0);
        } else if (position == mTopVoted.size() - 1) {
            params.setMargins(CommonUtils.dpToPx(8), 0, CommonUtils.dpToPx(margin), 0);
        } else {
            params.setMargins(CommonUtils.dpToPx(8), 0, CommonUtils.dpToPx(8), 0);
        }
        holder.cardViewTopVoted.setLayoutParams(params);

        // Each bind replaces the listener with one that reads the item at the position captured at
        // that bind. The casts throw if the context is not a MixTapeMusicPlayerTab.
        holder.rippleTopVoted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the activity reports clicks disabled. Otherwise the
                // mixtape id, name, artist and picture go to ViewSongList as extras.
                if (((MixTapeMusicPlayerTab) mContext).isClickEnable()) {
                    mContext.startActivity(new Intent(mContext, ViewSongList.class).putExtra(Constant.INT_MIX_TAPE_ID, mTopVoted.get(position).getMixtapeid()).putExtra(Constant.INT_MIX_TAPE_NAME, mTopVoted.get(position).getName()).putExtra(Constant.INT_ARTIST_NAME, mTopVoted.get(position).getArtistName()).putExtra(Constant.INT_MIX_TAPE_IMAGE, mTopVoted.get(position).getPicture()));
                    ((MixTapeMusicPlayerTab) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mTopVoted.size();
    }

    /**
     * Its fields are package-visible because the ViewBinder in this package assigns them directly.
     */
    public class TopVotedHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_top_voted)
        ImageView imgTopVoted;
        @Bind(R.id.txt_top_voted_name)
        MixTapeTextView txtTopVotedName;
        @Bind(R.id.txt_top_voted_artist_name)
        MixTapeTextView txtTopVotedArtistName;
        @Bind(R.id.card_view_top_voted)
        CardView cardViewTopVoted;
        @Bind(R.id.ripple_top_voted)
        MaterialRippleLayout rippleTopVoted;
        @Bind(R.id.txt_top_voted_album_rate)
        MixTapeTextView txtTopVotedAlbumRate;
        @Bind(R.id.ll_top_voted_album_rate)
        LinearLayout llTopVotedAlbumRate;

        public TopVotedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
