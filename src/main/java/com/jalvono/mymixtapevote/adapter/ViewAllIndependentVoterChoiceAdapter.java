/*
 * Feeds a RecyclerView with one card per IndependentVoterChoiceViewAll item, sized for two cards
 * across the screen, and opens a mixtape's song list when its card is tapped. The constructor
 * builds the image options and a card-width template once. onCreateViewHolder sizes each holder's
 * image a single time, and onBindViewHolder sets margins by position parity, loads the picture,
 * fills in the names and rating, and attaches the click listener. A tap also stops the host
 * ViewAllIndependentVoterChoice activity's running load task, so the context must be both that
 * activity and a MixTapeMusicPlayerTab.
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
import com.jalvono.mymixtapevote.activity.ViewAllIndependentVoterChoice;
import com.jalvono.mymixtapevote.activity.ViewSongList;
import com.jalvono.mymixtapevote.model.viewallindependentvoterchoice.IndependentVoterChoiceViewAll;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ViewAllIndependentVoterChoiceAdapter extends RecyclerView.Adapter<ViewAllIndependentVoterChoiceAdapter.ViewAllIndependentVoterChoiceHolder> {

    /**
     * The constructor replaces this with its own list argument, which is then read by position on
     * every bind and tap.
     */
    private List<IndependentVoterChoiceViewAll> mIndependentVoterChoiceViewAll = new ArrayList<>();
    /**
     * This value is in dp. The bind margins use it and its integer half, 8dp, converting each of
     * them to pixels on every call.
     */
    private int margin = 16;
    private int marginInPx = 0;
    ImageLoader imageLoader;
    DisplayImageOptions displayImageOptions;
    private Context context;
    FrameLayout.LayoutParams params;

    public ViewAllIndependentVoterChoiceAdapter(Context context, List<IndependentVoterChoiceViewAll> mIndependentVoterChoiceViewAll) {
        this.context = context;
        this.mIndependentVoterChoiceViewAll = mIndependentVoterChoiceViewAll;
        this.imageLoader = ImageLoader.getInstance();
        this.displayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.musicicon).showImageForEmptyUri(R.drawable.musicicon).showImageOnFail(R.drawable.musicicon).cacheInMemory(true).cacheOnDisk(true).build();
        marginInPx = CommonUtils.dpToPx(margin);
        // Half the screen minus three 16dp margins, e.g. 540 - 3 * marginInPx on a 1080px screen.
        // Each bind hands a card its own copy of these LayoutParams.
        params = new FrameLayout.LayoutParams(Constant.SCREEN_WIDTH / 2 - (marginInPx * 3), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewAllIndependentVoterChoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_independent_voter_choice_view_all, parent, false);
        ViewAllIndependentVoterChoiceHolder holder = new ViewAllIndependentVoterChoiceHolder(view);
        // This is computed once per holder rather than on each bind, since it depends only on the
        // screen width. For example, 1080px gives 540 * 1.5 = 810, so the image is 405px tall.
        int height = (int) (Constant.SCREEN_WIDTH / 2 * 1.5);
        holder.imgIndependentVoterChoiceViewAll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height / 2));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewAllIndependentVoterChoiceHolder holder, final int position) {

        // Odd positions get 8dp on the left and 16dp on the right, even positions 16dp left and
        // 8dp right, with 8dp above and below. With two cards per row, the 16dp falls on the
        // screen edges and the gap between cards is 8 + 8. Because the shared template is mutated
        // here, the copy must be taken right after.
        if (position % 2 == 1) {
            params.setMargins(CommonUtils.dpToPx(margin / 2), CommonUtils.dpToPx(margin / 2), CommonUtils.dpToPx(margin), CommonUtils.dpToPx(margin / 2));
        } else {
            params.setMargins(CommonUtils.dpToPx(margin), CommonUtils.dpToPx(margin / 2), CommonUtils.dpToPx(margin / 2), CommonUtils.dpToPx(margin / 2));
        }
        holder.cardIndependentVoterChoiceViewAll.setLayoutParams(new FrameLayout.LayoutParams(params));

        imageLoader.displayImage(mIndependentVoterChoiceViewAll.get(position).getPicture(), holder.imgIndependentVoterChoiceViewAll, displayImageOptions);
        holder.txtIndependentVoterChoiceViewAllArtistName.setText(mIndependentVoterChoiceViewAll.get(position).getArtistName());
        holder.txtIndependentVoterChoiceViewAllName.setText(mIndependentVoterChoiceViewAll.get(position).getName());

        // A rating under 0.5 rounds to 0 and hides the block while keeping its space. The else
        // branch restores visibility for recycled holders and shows the unrounded value.
        if (Math.round(mIndependentVoterChoiceViewAll.get(position).getAverageRating().floatValue()) == 0) {
            holder.llIndependentVoterChoiceViewAllAlbumRate.setVisibility(View.INVISIBLE);
        } else {
            holder.llIndependentVoterChoiceViewAllAlbumRate.setVisibility(View.VISIBLE);
            holder.txtIndependentVoterChoiceViewAllAlbumRate.setText(mIndependentVoterChoiceViewAll.get(position).getAverageRating() + "");
        }
        // Each bind replaces the listener, and the new one uses the position captured at that
        // bind.
        holder.rippleIndependentVoterChoiceViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((MixTapeMusicPlayerTab) context).isClickEnable()) {
                    // Only a load task that exists and has not finished is cancelled, with
                    // interruption allowed. The progress indicator is then hidden and isLoading
                    // cleared, so the activity is not left marked as loading.
                    if (((ViewAllIndependentVoterChoice) context).mGetIndependentViewAllVoterChoiceData != null && ((ViewAllIndependentVoterChoice) context).mGetIndependentViewAllVoterChoiceData.getStatus() != AsyncTask.Status.FINISHED) {
                        ((ViewAllIndependentVoterChoice) context).mGetIndependentViewAllVoterChoiceData.cancel(true);
                        ((ViewAllIndependentVoterChoice) context).progressIndependentVoterChoiceViewAll.setVisibility(View.GONE);
                        ((ViewAllIndependentVoterChoice) context).isLoading = false;
                    }
                    // The extras match those of the top-voted cards: mixtape id, name, artist and
                    // picture, followed by a slide transition.
                    context.startActivity(new Intent(context, ViewSongList.class).putExtra(Constant.INT_MIX_TAPE_ID, mIndependentVoterChoiceViewAll.get(position).getMixtapeid()).putExtra(Constant.INT_MIX_TAPE_NAME, mIndependentVoterChoiceViewAll.get(position).getName()).putExtra(Constant.INT_ARTIST_NAME, mIndependentVoterChoiceViewAll.get(position).getArtistName()).putExtra(Constant.INT_MIX_TAPE_IMAGE, mIndependentVoterChoiceViewAll.get(position).getPicture()));
                    ((MixTapeMusicPlayerTab) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the constructor's list directly, so items added to that list appear
        // once the adapter is notified.
        return mIndependentVoterChoiceViewAll.size();
    }

    /**
     * Its fields are package-visible because the ViewBinder assigns them directly. The constructor
     * binds them before onCreateViewHolder resizes the image.
     */
    public class ViewAllIndependentVoterChoiceHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_independent_voter_choice_view_all)
        ImageView imgIndependentVoterChoiceViewAll;
        @Bind(R.id.txt_independent_voter_choice_view_all_name)
        MixTapeTextView txtIndependentVoterChoiceViewAllName;
        @Bind(R.id.txt_independent_voter_choice_view_all_artist_name)
        MixTapeTextView txtIndependentVoterChoiceViewAllArtistName;
        @Bind(R.id.ripple_independent_voter_choice_view_all)
        MaterialRippleLayout rippleIndependentVoterChoiceViewAll;
        @Bind(R.id.card_independent_voter_choice_view_all)
        CardView cardIndependentVoterChoiceViewAll;
        @Bind(R.id.txt_independent_voter_choice_view_all_album_rate)
        MixTapeTextView txtIndependentVoterChoiceViewAllAlbumRate;
        @Bind(R.id.ll_independent_voter_choice_view_all_album_rate)
        LinearLayout llIndependentVoterChoiceViewAllAlbumRate;

        public ViewAllIndependentVoterChoiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
