/*
 * Backs a RecyclerView of mixtape cards sized so that about three fit across the screen. The
 * constructor works out one shared card size and the image-loading options. onCreateViewHolder
 * sizes the cover and gives each card its own copy of the size params. onBindViewHolder then sets
 * left and right margins by position, loads the cover, fills in title, artist and rating, and
 * wires a tap that opens ViewSongList for that mixtape. A tap only works when the context is a
 * MixTapeMusicPlayerTab that reports clicks as enabled.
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
import com.jalvono.mymixtapevote.model.home.IndependentVoterList;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class IndependentVoterChoiceAdapter extends RecyclerView.Adapter<IndependentVoterChoiceAdapter.IndependentVoterChoiceHolder> {

    /**
     * The constructor replaces this empty default with the caller's list itself, not a copy, so
     * later edits to that list show up in getItemCount and in binding.
     */
    private List<IndependentVoterList> mIndependentVoterList = new ArrayList<>();
    private Context mContext;

    ImageLoader imageLoader;
    DisplayImageOptions displayImageOptions;
    /**
     * Template card size. It is never applied to a view directly; onCreateViewHolder only copies
     * it.
     */
    FrameLayout.LayoutParams params;

    /**
     * Outer gap in pixels. Half of it goes on each side between neighbouring cards.
     */
    private int marginInPx = 0;

    public IndependentVoterChoiceAdapter(Context context, List<IndependentVoterList> independentVoterList) {
        mContext = context;
        mIndependentVoterList = independentVoterList;
        this.imageLoader = ImageLoader.getInstance();
        // The music icon is shown while loading, for an empty URI and on failure, and covers are
        // cached in memory and on disk.
        displayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.musicicon).
                showImageForEmptyUri(R.drawable.musicicon).showImageOnFail(R.drawable.musicicon).
                cacheInMemory(true).cacheOnDisk(true).build();

        marginInPx = CommonUtils.dpToPx(16);
        // Width is a third of the screen minus the 16dp margin and another 5dp. For example, with
        // SCREEN_WIDTH 1080 and 2 px per dp, 1080/3 = 360, minus (32 + 10), gives 318 px. Height
        // wraps the content.
        params = new FrameLayout.LayoutParams((Constant.SCREEN_WIDTH / 3) - (marginInPx + CommonUtils.dpToPx(5)), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public IndependentVoterChoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_independent_voter_choice, parent, false);
        IndependentVoterChoiceHolder independentVoterChoiceHolder = new IndependentVoterChoiceHolder(view);
        // With SCREEN_WIDTH 1080: 360 * 1.5 = 540, and the image gets half of that, 270 px, which
        // is a quarter of the screen width. Integer division truncates at each step.
        int imageHeight = (int) ((Constant.SCREEN_WIDTH / 3) * 1.5);
        independentVoterChoiceHolder.imgIndependentVoterChoice.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight / 2));

        // each card gets its own copy so per-position margins don't affect the other cards
        independentVoterChoiceHolder.cardIndependentVoterChoice.setLayoutParams(new FrameLayout.LayoutParams(params));
        return independentVoterChoiceHolder;
    }

    @Override
    public void onBindViewHolder(IndependentVoterChoiceHolder holder, final int position) {

        // These params are the card's own copy from onCreateViewHolder, so changing them in place
        // affects only this card. A recycled holder keeps the margins of its previous position
        // until this code overwrites them.
        FrameLayout.LayoutParams itemParams = (FrameLayout.LayoutParams) holder.cardIndependentVoterChoice.getLayoutParams();
        // The first card gets the full gap on its left, the last card on its right, and every
        // other card half on each side, so two neighbours together leave a full gap. With
        // marginInPx 32, left/right margins are 32/16 for the first card, 16/16 in the middle and
        // 16/32 for the last. A one-item list takes the first branch, so its right margin is only
        // 16.
        if (position == 0) {
            itemParams.setMargins(marginInPx, 0, marginInPx / 2, 0);
        } else if (position == mIndependentVoterList.size() - 1) {
            itemParams.setMargins(marginInPx / 2, 0, marginInPx, 0);
        } else {
            itemParams.setMargins(marginInPx / 2, 0, marginInPx / 2, 0);
        }
        // Setting the params again makes the card pick up the changed margins.
        holder.cardIndependentVoterChoice.setLayoutParams(itemParams);

        imageLoader.displayImage(mIndependentVoterList.get(position).getPicture(), holder.imgIndependentVoterChoice, displayImageOptions);
        holder.txtIndependentVoterChoiceArtistName.setText(mIndependentVoterList.get(position).getArtistName());
        holder.txtIndependentVoterChoiceName.setText(mIndependentVoterList.get(position).getName());
        // A rating that rounds to 0, meaning below 0.5, hides the rating row; INVISIBLE keeps its
        // space. VISIBLE is set explicitly because a recycled holder may have been hidden at its
        // previous position.
        if (Math.round(mIndependentVoterList.get(position).getAverageRating().floatValue()) == 0) {
            holder.llIndependentVoterChoiceAlbumRate.setVisibility(View.INVISIBLE);
        } else {
            holder.llIndependentVoterChoiceAlbumRate.setVisibility(View.VISIBLE);
            // The text is the rating's own string form, not the rounded value, so 3.7 shows as
            // 3.7.
            holder.txtIndependentVoterChoiceAlbumRate.setText(mIndependentVoterList.get(position).getAverageRating() + "");
        }
        // Each bind replaces the previous listener with a fresh one that captures this bind's
        // position. The list item at that position is read again when the tap happens.
        holder.rippleIndependentVotersChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be a MixTapeMusicPlayerTab, or this cast throws on tap. When
                // isClickEnable returns false, the tap does nothing.
                if (((MixTapeMusicPlayerTab) mContext).isClickEnable()) {
                    // The intent carries the mixtape id, name, artist and picture.
                    // overridePendingTransition comes right after startActivity, which is where it
                    // must be called for the slide animation to apply.
                    mContext.startActivity(new Intent(mContext, ViewSongList.class)
                            .putExtra(Constant.INT_MIX_TAPE_ID, mIndependentVoterList.get(position).getMixtapeid())
                            .putExtra(Constant.INT_MIX_TAPE_NAME, mIndependentVoterList.get(position).getName())
                            .putExtra(Constant.INT_ARTIST_NAME, mIndependentVoterList.get(position).getArtistName())
                            .putExtra(Constant.INT_MIX_TAPE_IMAGE, mIndependentVoterList.get(position).getPicture()));

                    ((MixTapeMusicPlayerTab) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list, so the adapter shows exactly as many cards as that list holds.
        return mIndependentVoterList.size();
    }

    /**
     * The fields are package-private because the ViewBinder assigns them directly.
     * ButterKnife.bind fills all seven, or throws if a view is missing, so they are set before
     * onCreateViewHolder resizes them.
     */
    public class IndependentVoterChoiceHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_independent_voter_choice)
        ImageView imgIndependentVoterChoice;
        @Bind(R.id.txt_independent_voter_choice_name)
        MixTapeTextView txtIndependentVoterChoiceName;
        @Bind(R.id.txt_independent_voter_choice_artist_name)
        MixTapeTextView txtIndependentVoterChoiceArtistName;
        @Bind(R.id.ripple_independent_voters_choice)
        MaterialRippleLayout rippleIndependentVotersChoice;
        @Bind(R.id.card_independent_voter_choice)
        CardView cardIndependentVoterChoice;
        @Bind(R.id.txt_independent_voter_choice_album_rate)
        MixTapeTextView txtIndependentVoterChoiceAlbumRate;
        @Bind(R.id.ll_independent_voter_choice_album_rate)
        LinearLayout llIndependentVoterChoiceAlbumRate;

        public IndependentVoterChoiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
