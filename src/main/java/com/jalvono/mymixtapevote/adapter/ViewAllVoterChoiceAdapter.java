/*
 * Shows voter-choice mixtapes as cards in a two-column grid. The constructor fixes one card width
 * from the screen width. onCreateViewHolder sets the cover height, and onBindViewHolder picks
 * column margins from the position parity before filling the image, names and rating. A tap
 * cancels the host's running load task, if there is one, then opens ViewSongList for that mixtape.
 * The click handler casts the context to both MixTapeMusicPlayerTab and ViewAllVoterChoice, so the
 * adapter must be created with a context of both types.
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
import com.jalvono.mymixtapevote.activity.ViewAllVoterChoice;
import com.jalvono.mymixtapevote.activity.ViewSongList;
import com.jalvono.mymixtapevote.model.viewallvoterchoice.VoterChoiceViewAll;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ViewAllVoterChoiceAdapter extends RecyclerView.Adapter<ViewAllVoterChoiceAdapter.ViewAllVoterChoiceHolder> {

  private Context context;
  /**
   * The caller's list replaces this default in the constructor and is kept by reference, so
   * getItemCount follows that list's size.
   */
  private List<VoterChoiceViewAll> mVoterChoiceViewAll = new ArrayList<>();
  ImageLoader imageLoader;
  DisplayImageOptions displayImageOptions;
  /**
   * Outer gap in dp, converted with CommonUtils.dpToPx wherever it is applied. Half of it (8 dp)
   * is used between the columns and above and below each card.
   */
  private int margin = 16;
  /**
   * Template shared by every bind: its width is fixed once, and its margins are rewritten on each
   * bind before being copied onto a card.
   */
  FrameLayout.LayoutParams params;

  public ViewAllVoterChoiceAdapter(Context context, List<VoterChoiceViewAll> mVoterChoiceViewAll) {
    this.context = context;
    this.mVoterChoiceViewAll = mVoterChoiceViewAll;
    imageLoader = ImageLoader.getInstance();
    // The music icon stands in while an image loads, when the URI is empty and when loading fails.
    // Results are cached in memory and on disk.
    displayImageOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.musicicon)
        .showImageForEmptyUri(R.drawable.musicicon)
        .showImageOnFail(R.drawable.musicicon)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .build();
    int marginInPx = CommonUtils.dpToPx(margin);
    // Card width is half the screen minus three margins. For example, with SCREEN_WIDTH 1080 and a
    // margin of 48 px, the width is 540 - 144 = 396 px.
    params =
        new FrameLayout.LayoutParams(Constant.SCREEN_WIDTH / 2 - marginInPx * 3, FrameLayout.LayoutParams.WRAP_CONTENT);
  }

  @Override public ViewAllVoterChoiceAdapter.ViewAllVoterChoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_voter_choice_view_all, parent, false);
    ViewAllVoterChoiceHolder vh = new ViewAllVoterChoiceHolder(v);
    // SCREEN_WIDTH / 2 is an integer division done before the 1.5 factor, and the cover then gets
    // half of the result. For example, a width of 1080 gives 540 * 1.5 = 810, so the image height
    // is 405 px.
    int height = (int) ((Constant.SCREEN_WIDTH / 2) * 1.5);
    vh.imgVoterChoiceViewAll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 2));
    return vh;
  }

  @Override public void onBindViewHolder(ViewAllVoterChoiceAdapter.ViewAllVoterChoiceHolder holder, final int position) {
    // Odd positions sit in the right column and get a full right margin and a half left one. Even
    // positions mirror this, so the gap between the two columns adds up to one full margin.
    if (position % 2 == 1) {
      params.setMargins(CommonUtils.dpToPx(margin / 2), CommonUtils.dpToPx(margin / 2), CommonUtils.dpToPx(margin),
          CommonUtils.dpToPx(margin / 2));
    } else {
      params.setMargins(CommonUtils.dpToPx(margin), CommonUtils.dpToPx(margin / 2), CommonUtils.dpToPx(margin / 2),
          CommonUtils.dpToPx(margin / 2));
    }
    // Each card gets its own copy, because the shared params object is changed again on the next
    // bind.
    holder.cardVoterChoiceViewAll.setLayoutParams(new FrameLayout.LayoutParams(params));

    imageLoader.displayImage(mVoterChoiceViewAll.get(position).getPicture(), holder.imgVoterChoiceViewAll, displayImageOptions);

    holder.txtVoterChoiceViewAllArtistName.setText(mVoterChoiceViewAll.get(position).getArtistName());

    holder.txtVoterChoiceViewAllName.setText(mVoterChoiceViewAll.get(position).getName());

    // The rating row is hidden when the average rounds to 0. For example, 0.4 hides the row, while
    // 0.5 shows the text "0.5". INVISIBLE keeps the row's space so cards stay the same height.
    if (Math.round(mVoterChoiceViewAll.get(position).getAverageRating().floatValue()) == 0) {
      holder.llVoterChoiceViewAllAlbumRate.setVisibility(View.INVISIBLE);
    } else {
      holder.llVoterChoiceViewAllAlbumRate.setVisibility(View.VISIBLE);
      holder.txtVoterChoiceViewAllAlbumRate.setText(mVoterChoiceViewAll.get(position).getAverageRating() + "");
    }

    holder.rippleVoterChoiceViewAll.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Taps are ignored while the host activity reports clicks as disabled.
        if (((MixTapeMusicPlayerTab) context).isClickEnable()) {
          // If the host's paging task has not finished, it is cancelled, its spinner is hidden and
          // isLoading is cleared before leaving the screen.
          if (((ViewAllVoterChoice) context).mGetViewAllVoterChoiceData != null && ((ViewAllVoterChoice) context).mGetViewAllVoterChoiceData.getStatus() !=
              AsyncTask.Status.FINISHED) {
            ((ViewAllVoterChoice) context).mGetViewAllVoterChoiceData.cancel(true);
            ((ViewAllVoterChoice) context).progressVoterChoiceViewAll.setVisibility(View.GONE);
            ((ViewAllVoterChoice) context).isLoading = false;
          }
          // The chosen mixtape's id, name, artist and picture URL are passed as extras for
          // ViewSongList to read.
          context.startActivity(new Intent(context, ViewSongList.class)
              .putExtra(Constant.INT_MIX_TAPE_ID, mVoterChoiceViewAll.get(position).getMixtapeid())
              .putExtra(Constant.INT_MIX_TAPE_NAME, mVoterChoiceViewAll.get(position).getName())
              .putExtra(Constant.INT_ARTIST_NAME, mVoterChoiceViewAll.get(position).getArtistName())
              .putExtra(Constant.INT_MIX_TAPE_IMAGE, mVoterChoiceViewAll.get(position).getPicture()));

          ((MixTapeMusicPlayerTab) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
      }
    });

  }

  @Override public int getItemCount() {
    return mVoterChoiceViewAll.size();
  }

  public class ViewAllVoterChoiceHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.txt_voter_choice_view_all_album_rate) MixTapeTextView txtVoterChoiceViewAllAlbumRate;
    @Bind(R.id.ll_voter_choice_view_all_album_rate) LinearLayout llVoterChoiceViewAllAlbumRate;
    @Bind(R.id.txt_voter_choice_view_all_artist_name) MixTapeTextView txtVoterChoiceViewAllArtistName;
    @Bind(R.id.txt_voter_choice_view_all_name) MixTapeTextView txtVoterChoiceViewAllName;
    @Bind(R.id.img_voter_choice_view_all)ImageView imgVoterChoiceViewAll;
    @Bind(R.id.ripple_voter_choice_view_all)MaterialRippleLayout rippleVoterChoiceViewAll;
    @Bind(R.id.card_voter_choice_view_all)CardView cardVoterChoiceViewAll;


    public ViewAllVoterChoiceHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
