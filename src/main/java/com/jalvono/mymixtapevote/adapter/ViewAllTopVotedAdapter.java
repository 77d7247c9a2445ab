/*
 * Shows top-voted mixtapes as cards in a RecyclerView and opens the tapped mixtape's song list.
 * The constructor fixes a card width from screen width and margins in a shared params template.
 * onCreateViewHolder gives each row image a height from the screen width, and onBindViewHolder
 * applies margins by position, the picture, texts and rating, and a click handler. The handler
 * casts context to MixTapeMusicPlayerTab and ViewAllTopVoted, so the adapter needs an activity
 * that is both. It also stops that activity's unfinished load task before leaving.
 */
package com.jalvono.mymixtapevote.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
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
import com.jalvono.mymixtapevote.activity.ViewAllTopVoted;
import com.jalvono.mymixtapevote.activity.ViewSongList;
import com.jalvono.mymixtapevote.model.viewalltopvoted.TopVotedViewAll;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ViewAllTopVotedAdapter extends RecyclerView.Adapter<ViewAllTopVotedAdapter.ViewAllTopVotedHolder>
{
    /**
     * The empty list here is replaced by the caller's list in the constructor, which stores it as
     * given.
     */
    private List<TopVotedViewAll> mViewAllTopVoted = new ArrayList<>();
    private Context context;
    ImageLoader imageLoader;
    DisplayImageOptions displayImageOptions;
    private int margin = 16;
    /**
     * Set once in the constructor to dpToPx(16); binds convert their margins again rather than
     * reading it.
     */
    private int marginInPx = 0;
    /**
     * A single template whose margins each bind overwrites before copying it for one card.
     */
    FrameLayout.LayoutParams params;


    public ViewAllTopVotedAdapter(Context context, List<TopVotedViewAll> mViewAllTopVoted) {
        this.mViewAllTopVoted = mViewAllTopVoted;
        this.context = context;

        imageLoader = ImageLoader.getInstance();
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.musicicon)
                .showImageForEmptyUri(R.drawable.musicicon)
                .showImageOnFail(R.drawable.musicicon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        marginInPx = CommonUtils.dpToPx(margin);
        // Card width is half the screen less three margins. For example, with SCREEN_WIDTH 1080
        // and marginInPx 48, it is 540 - 144 = 396 px.
        params = new FrameLayout.LayoutParams(Constant.SCREEN_WIDTH / 2 - (marginInPx * 3), FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewAllTopVotedHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_top_voted_view_all, parent, false);
        ViewAllTopVotedHolder holder = new ViewAllTopVotedHolder(itemView);
        // Halving by integer division comes first, then 1.5, then another halving below. For 1080
        // this gives 540 * 1.5 = 810, so the image height is 405 px.
        int height = (int) ((Constant.SCREEN_WIDTH / 2) * 1.5);
        holder.imgTopVotedViewAll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 2));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewAllTopVotedHolder holder, final int position)
    {
        // With margin 16, odd positions get 8dp left and 16dp right, even positions 16dp left and
        // 8dp right, and both get 8dp top and bottom.
        if (position % 2 == 1) {
            params.setMargins(CommonUtils.dpToPx(margin / 2), CommonUtils.dpToPx(margin / 2), CommonUtils.dpToPx(margin), CommonUtils.dpToPx(margin / 2));
        } else {
            params.setMargins(CommonUtils.dpToPx(margin), CommonUtils.dpToPx(margin / 2), CommonUtils.dpToPx(margin / 2), CommonUtils.dpToPx(margin / 2));
        }

        // The copy keeps each card's params separate from the template the next bind mutates.
        holder.cardTopVotedViewAll.setLayoutParams(new FrameLayout.LayoutParams(params));
        // The loader shows musicicon while loading, for an empty URI or on failure, and caches
        // results in memory and on disk.
        imageLoader.displayImage(mViewAllTopVoted.get(position).getPicture(), holder.imgTopVotedViewAll, displayImageOptions);
        holder.txtTopVotedViewAllArtistName.setText(mViewAllTopVoted.get(position).getArtistName());
        holder.txtTopVotedViewAllName.setText(mViewAllTopVoted.get(position).getName());


        // A rating that rounds to 0, such as 0.4, hides the row but keeps its space. Otherwise the
        // unrounded value is shown, for example 0.5 displays as "0.5".
        if (Math.round(mViewAllTopVoted.get(position).getAverageRating()) == 0)
        {
            holder.llTopVotedViewAllAlbumRate.setVisibility(View.INVISIBLE);
        }
        else
        {
            // VISIBLE must be restored because a recycled holder may have been hidden for an
            // earlier item.
            holder.llTopVotedViewAllAlbumRate.setVisibility(View.VISIBLE);
            holder.txtTopVotedViewAllAlbumRate.setText("" + mViewAllTopVoted.get(position).getAverageRating());
        }


        // Each bind installs a fresh listener that captures this bind's position.
        holder.rippleTopVotedViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing while the host reports clicks disabled.
                if (((MixTapeMusicPlayerTab) context).isClickEnable())
                {

                    // Stop a pending page load before leaving the list
                    if (((ViewAllTopVoted) context).mGetViewAllTopVotedData != null && ((ViewAllTopVoted) context).mGetViewAllTopVotedData.getStatus() != AsyncTask.Status.FINISHED)
                    {
                        ((ViewAllTopVoted) context).mGetViewAllTopVotedData.cancel(true);
                        ((ViewAllTopVoted) context).progressTopVotedViewAll.setVisibility(View.GONE);
                        ((ViewAllTopVoted) context).isLoading = false;

                    }

                    // The extras carry the tapped mixtape's id, name, artist and picture. The
                    // transition override right after startActivity gives this launch its slide
                    // animation.
                    context.startActivity(new Intent(context, ViewSongList.class)
                        .putExtra(Constant.INT_MIX_TAPE_ID, mViewAllTopVoted.get(position).getMixtapeid())
                        .putExtra(Constant.INT_MIX_TAPE_NAME,mViewAllTopVoted.get(position).getName())
                        .putExtra(Constant.INT_ARTIST_NAME,mViewAllTopVoted.get(position).getArtistName())
                        .putExtra(Constant.INT_MIX_TAPE_IMAGE,mViewAllTopVoted.get(position).getPicture())
                    );
                    ((MixTapeMusicPlayerTab) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });



    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, which must be non-null.
        return mViewAllTopVoted.size();
    }

    /**
     * The fields are package-private so the binder in this package can set them.
     */
    public class ViewAllTopVotedHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.img_top_voted_view_all)
        ImageView imgTopVotedViewAll;
        @Bind(R.id.txt_top_voted_view_all_name)
        MixTapeTextView txtTopVotedViewAllName;
        @Bind(R.id.txt_top_voted_view_all_artist_name)
        MixTapeTextView txtTopVotedViewAllArtistName;
        @Bind(R.id.card_top_voted_view_all)
        CardView cardTopVotedViewAll;
        @Bind(R.id.ripple_top_voted_view_all)
        MaterialRippleLayout rippleTopVotedViewAll;
        @Bind(R.id.txt_top_voted_view_all_album_rate)
        MixTapeTextView txtTopVotedViewAllAlbumRate;
        @Bind(R.id.ll_top_voted_view_all_album_rate)
        LinearLayout llTopVotedViewAllAlbumRate;

        public ViewAllTopVotedHolder(View itemView) {
            super(itemView);

            // When this returns, every field is set, which onCreateViewHolder relies on when it
            // resizes the image.
            ButterKnife.bind(this, itemView);
        }
    }

}
