/*
 * Fills a RecyclerView with recently added mixtape cards and opens a mixtape's song list on tap.
 * The constructor computes one card width from the screen width and keeps it in a shared params
 * template. onCreateViewHolder sizes each row's image, and onBindViewHolder sets margins by
 * position, loads the picture, names and rating, and attaches a click handler. The handler casts
 * context to both MixTapeMusicPlayerTab and ViewAllRecentlyAdded, so the adapter must be created
 * with an activity that is both. Before starting ViewSongList, it cancels the activity's
 * unfinished load task.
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
import com.jalvono.mymixtapevote.activity.ViewAllRecentlyAdded;
import com.jalvono.mymixtapevote.activity.ViewSongList;
import com.jalvono.mymixtapevote.model.viewallrecentlyadded.ViewRecentlyAdded;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import timber.log.Timber;

public class ViewAllRecentlyAddedAdapter extends RecyclerView.Adapter<ViewAllRecentlyAddedAdapter.RecentlyAddedViewAllHolder>
{
    /**
     * The caller's list is stored as given and read on every count and bind, so changes the caller
     * makes to it show up here.
     */
    private List<ViewRecentlyAdded> mViewAllList;
    public Context context;
    ImageLoader imageLoader;
    DisplayImageOptions displayImageOptions;
    /**
     * A single template reused across all binds: its margins are overwritten on each bind and then
     * copied, so no card holds this instance.
     */
    private FrameLayout.LayoutParams params;
    /**
     * Margin in dp; halved by integer division to 8 for the smaller sides.
     */
    private int margin = 16;

    public ViewAllRecentlyAddedAdapter(Context mContext,List<ViewRecentlyAdded> mViewAllList)
    {
        this.mViewAllList = mViewAllList;
        this.context=mContext;
        imageLoader=ImageLoader.getInstance();
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.musicicon)
                .showImageForEmptyUri(R.drawable.musicicon)
                .showImageOnFail(R.drawable.musicicon)
                .cacheInMemory(true)
                .cacheOnDisk(true).build();
        int marginInPx = CommonUtils.dpToPx(margin);
        // Card width is half the screen minus three margins in px. For example, with SCREEN_WIDTH
        // 1080 and dpToPx(16) returning 48, the width is 540 - 144 = 396.
        params = new FrameLayout.LayoutParams(Constant.SCREEN_WIDTH / 2 - (marginInPx * 3), FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecentlyAddedViewAllHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recently_added_view_all, parent, false);
        RecentlyAddedViewAllHolder holder = new RecentlyAddedViewAllHolder(itemView);
        // Integer halving happens before the 1.5 factor, and the result is halved again below. For
        // 1080 this gives 540 * 1.5 = 810, so the image is 405 px tall, about 3/8 of the screen
        // width.
        int height = (int) ((Constant.SCREEN_WIDTH/2)*1.5);
        holder.imgViewAll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height/2));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecentlyAddedViewAllHolder holder, final int position)
    {
        // Odd positions get 8dp left and 16dp right; even positions get 16dp left and 8dp right;
        // top and bottom are 8dp in both cases.
        if (position % 2 == 1) {
            params.setMargins(CommonUtils.dpToPx(margin / 2), CommonUtils.dpToPx(margin / 2), CommonUtils.dpToPx(margin), CommonUtils.dpToPx(margin / 2));
        } else {
            params.setMargins(CommonUtils.dpToPx(margin), CommonUtils.dpToPx(margin / 2), CommonUtils.dpToPx(margin / 2), CommonUtils.dpToPx(margin / 2));
        }

        // Copying gives each card its own LayoutParams, so the next bind's setMargins on the
        // shared template does not change cards already laid out.
        holder.cardViewAll.setLayoutParams(new FrameLayout.LayoutParams(params));
        // While loading, for an empty URI and on failure, musicicon is shown; loaded images are
        // cached in memory and on disk.
        imageLoader.displayImage(mViewAllList.get(position).getPicture(), holder.imgViewAll, displayImageOptions);
        holder.txtViewAllArtistName.setText(mViewAllList.get(position).getArtistName());
        holder.txtViewAllName.setText(mViewAllList.get(position).getName());

        // Ratings that round to 0, such as 0.4, hide the rating row with INVISIBLE, which keeps
        // its space. A rating of 0.5 rounds to 1, so it is shown, and the text uses the unrounded
        // value.
        if (Math.round(mViewAllList.get(position).getAverageRating()) == 0)
        {
            holder.llViewAllAlbumRate.setVisibility(View.INVISIBLE);
        }
        else
        {
            // Setting VISIBLE again is needed because a recycled holder may have been hidden for
            // an earlier item.
            holder.llViewAllAlbumRate.setVisibility(View.VISIBLE);
            holder.txtViewAllAlbumRate.setText("" + mViewAllList.get(position).getAverageRating());
        }

        // A new listener replaces the old one on each bind, and it captures this bind's position.
        holder.rippleRecentlyAddedViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // When the host reports clicks disabled, the tap does nothing.
                if(((MixTapeMusicPlayerTab)context).isClickEnable())
                {
                    // Stop a pending page load before leaving the list
                    if(((ViewAllRecentlyAdded) context).mgetViewAllRecentlyAddedData!=null&&((ViewAllRecentlyAdded)context).mgetViewAllRecentlyAddedData.getStatus()!= AsyncTask.Status.FINISHED)
                    {
                        ((ViewAllRecentlyAdded)context).mgetViewAllRecentlyAddedData.cancel(true);
                        ((ViewAllRecentlyAdded)context).progressViewAll.setVisibility(View.GONE);
                        ((ViewAllRecentlyAdded)context).isLoading=false;
                        Timber.e("task cancel...");
                    }

                    // The four extras identify the tapped mixtape. The transition override right
                    // after startActivity applies the slide animation to this launch.
                    context.startActivity(new Intent(context, ViewSongList.class)
                            .putExtra(Constant.INT_MIX_TAPE_ID,mViewAllList.get(position).getMixtapeid())
                            .putExtra(Constant.INT_MIX_TAPE_NAME,mViewAllList.get(position).getName())
                            .putExtra(Constant.INT_ARTIST_NAME,mViewAllList.get(position).getArtistName())
                            .putExtra(Constant.INT_MIX_TAPE_IMAGE,mViewAllList.get(position).getPicture())

                    );
                    ((MixTapeMusicPlayerTab) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // The list must not be null, since its size is read directly.
        return mViewAllList.size();
    }

    /**
     * The fields are package-private so the binder in this package can assign them.
     */
    public class RecentlyAddedViewAllHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.img_view_all)
        ImageView imgViewAll;
        @Bind(R.id.txt_view_all_name)
        MixTapeTextView txtViewAllName;
        @Bind(R.id.txt_view_all_artist_name)
        MixTapeTextView txtViewAllArtistName;
        @Bind(R.id.card_view_all)
        CardView cardViewAll;
        @Bind(R.id.ripple_recently_added_view_all)
        MaterialRippleLayout rippleRecentlyAddedViewAll;
        @Bind(R.id.txt_view_all_album_rate)
        MixTapeTextView txtViewAllAlbumRate;
        @Bind(R.id.ll_view_all_album_rate)
        LinearLayout llViewAllAlbumRate;

        public RecentlyAddedViewAllHolder(View itemView)
        {
            super(itemView);
            // After this call all seven fields are set, which onCreateViewHolder relies on when it
            // resizes imgViewAll right after construction.
            ButterKnife.bind(this,itemView);
        }
    }
}
