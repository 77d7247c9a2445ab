/*
 * Fills a RecyclerView with one card per VoterList entry, showing the mixtape picture, name,
 * artist name and average rating, sized so about three cards fit across the screen.
 * onCreateViewHolder fixes the card width and the image height once per holder. onBindViewHolder
 * then sets margins by position and fills in the content. Tapping a card opens ViewSongList with
 * the mixtape's id, name, artist and picture, but only while the host reports clicks as enabled.
 * The context given to the constructor must be a MixTapeMusicPlayerTab, because the click handler
 * casts it to that type.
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
import com.jalvono.mymixtapevote.model.home.VoterList;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VoterChoiceAdapter extends RecyclerView.Adapter<VoterChoiceAdapter.VoterChoiceHolder> {

    /**
     * Used both to start ViewSongList and, through a cast, to ask MixTapeMusicPlayerTab whether
     * clicks are enabled.
     */
    private Context mContext;
    ImageLoader imageLoader;
    /**
     * The constructor replaces this default list with the caller's list, and getItemCount and
     * every bind read that list directly.
     */
    private List<VoterList> mVoterList = new ArrayList<>();
    DisplayImageOptions displayImageOptions;
    /**
     * Full margin for the outer edges of the first and last cards; half of it goes on each side
     * between neighbouring cards.
     */
    private int marginInPx = 0;
    /**
     * Shared template whose margins onBindViewHolder rewrites on each bind before copying it into
     * the card, so cards never share one LayoutParams object.
     */
    FrameLayout.LayoutParams params;

    public VoterChoiceAdapter(Context mContext, List<VoterList> mVoterList) {
        this.mContext = mContext;
        this.mVoterList = mVoterList;
        imageLoader = ImageLoader.getInstance();
        // The same musicicon drawable covers loading, an empty URI and a failed load, and images
        // are cached in memory and on disk for rebinding.
        displayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.musicicon).
                showImageForEmptyUri(R.drawable.musicicon).
                showImageOnFail(R.drawable.musicicon).cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // Card width is a third of the screen minus dpToPx(16) plus dpToPx(5); for example, if
        // those are 48 and 15 on a 1080px screen, the width is 360 - 63 = 297px.
        marginInPx = CommonUtils.dpToPx(16);
        // three cards per screen width
        params = new FrameLayout.LayoutParams(Constant.SCREEN_WIDTH / 3 - (marginInPx + CommonUtils.dpToPx(5)), FrameLayout.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public VoterChoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_voter_choice, parent, false);
        VoterChoiceHolder holderVoter = new VoterChoiceHolder(itemview);
        // Integer division runs before the 1.5 factor, and the image height is half of the result.
        // A 1080px screen gives 360 * 1.5 = 540, so 270px; a 1000px screen gives 333 * 1.5 = 499,
        // so 249px.
        int height = (int) (Constant.SCREEN_WIDTH / 3 * 1.5);
        // The image spans the card's width, and its height is set here once per holder rather than
        // on each bind.
        holderVoter.imgVotersChoice.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 2));
        // Gives the card its width before the first bind; onBindViewHolder then replaces it with a
        // copy that carries position-specific margins.
        holderVoter.cardViewVotersChoice.setLayoutParams(params);
        return holderVoter;
    }

    @Override
    public void onBindViewHolder(VoterChoiceHolder holder, final int position) {
        // With a 16dp margin, the first card gets 16dp left and 8dp right, the last card gets 8dp
        // left and 16dp right, and middle cards get 8dp on both sides. Each gap between cards is
        // therefore 16dp, like the outer edges. A single-item list takes the first branch.
        if (position == 0) {
            params.setMargins(marginInPx, 0, marginInPx / 2, 0);
        } else if (position == mVoterList.size() - 1) {
            params.setMargins(marginInPx / 2, 0, marginInPx, 0);
        } else {
            params.setMargins(marginInPx / 2, 0, marginInPx / 2, 0);
        }
        // Copying the params means that later margin changes to the shared template do not alter
        // this card.
        holder.cardViewVotersChoice.setLayoutParams(new FrameLayout.LayoutParams(params));
        imageLoader.displayImage(mVoterList.get(position).getPicture(), holder.imgVotersChoice, displayImageOptions);
        holder.txtVotersChoiceArtistName.setText(mVoterList.get(position).getArtistName());
        holder.txtVotersChoiceName.setText(mVoterList.get(position).getName());
        // Rounding hides small ratings: 0.4 rounds to 0, so the rating row becomes INVISIBLE but
        // keeps its space, while 0.5 rounds to 1 and shows the unrounded "0.5".
        if (Math.round(mVoterList.get(position).getAverageRating().floatValue()) == 0) {
            holder.llTxtIndependentVoterChoiceRate.setVisibility(View.INVISIBLE);
        } else {
            holder.llTxtIndependentVoterChoiceRate.setVisibility(View.VISIBLE);
            holder.txtIndependentVoterChoiceAlbumRate.setText(mVoterList.get(position).getAverageRating() + "");
        }

        // A new listener is set on each bind, and it uses the position passed to that bind to pick
        // the mixtape.
        holder.rippleVotersChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity starts only when MixTapeMusicPlayerTab.isClickEnable is true, and
                // the slide transition is applied right after startActivity.
                if (((MixTapeMusicPlayerTab) mContext).isClickEnable()) {
                    mContext.startActivity(new Intent(mContext, ViewSongList.class)
                            .putExtra(Constant.INT_MIX_TAPE_ID, mVoterList.get(position).getMixtapeid())
                            .putExtra(Constant.INT_MIX_TAPE_NAME,
                                    mVoterList.get(position).getName())
                            .putExtra(Constant.INT_ARTIST_NAME,
                                    mVoterList.get(position).getArtistName())
                            .putExtra(Constant.INT_MIX_TAPE_IMAGE,
                                    mVoterList.get(position).getPicture()));
                    ((MixTapeMusicPlayerTab) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVoterList.size();
    }

    /**
     * Holds one card's views; its constructor binds them, so the fields are ready before
     * onCreateViewHolder sets their layout params.
     */
    public class VoterChoiceHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_voters_choice)
        ImageView imgVotersChoice;
        @Bind(R.id.txt_voters_choice_name)
        MixTapeTextView txtVotersChoiceName;
        @Bind(R.id.txt_voters_choice_artist_name)
        MixTapeTextView txtVotersChoiceArtistName;
        @Bind(R.id.ripple_voters_choice)
        MaterialRippleLayout rippleVotersChoice;
        @Bind(R.id.card_view_voters_choice)
        CardView cardViewVotersChoice;
        @Bind(R.id.txt_independent_voter_choice_album_rate)
        MixTapeTextView txtIndependentVoterChoiceAlbumRate;
        @Bind(R.id.ll_txt_independent_voter_choice_rate)
        LinearLayout llTxtIndependentVoterChoiceRate;

        public VoterChoiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
