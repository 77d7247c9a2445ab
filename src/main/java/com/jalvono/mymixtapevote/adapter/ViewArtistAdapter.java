/*
 * Lists artists, each with a picture and a name. A tap opens ViewArtistsMixTape for that artist's
 * id and name, using a slide transition. Every bind also cancels the owning ViewArtist fragment's
 * mGetArtistTask if it has not finished. The click handler casts the context to
 * MixTapeMusicPlayerTab, so the adapter must be given that kind of context.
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
import com.jalvono.mymixtapevote.activity.ViewArtistsMixTape;
import com.jalvono.mymixtapevote.fragment.ViewArtist;
import com.jalvono.mymixtapevote.model.viewartist.ViewArtistData;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ViewArtistAdapter extends RecyclerView.Adapter<ViewArtistAdapter.ViewArtistHolder> {

  public Context context;
  /**
   * The caller's list replaces this default in the constructor and is kept by reference.
   */
  private List<ViewArtistData> viewArtistData = new ArrayList<>();
  ImageLoader imageLoader;
  DisplayImageOptions displayImageOptions;
  /**
   * The owning fragment, kept so that binds can reach its mGetArtistTask.
   */
  public ViewArtist viewArtist;

  public ViewArtistAdapter(Context context, List<ViewArtistData> viewArtistData, ViewArtist viewArtist) {
    this.context = context;
    this.viewArtistData = viewArtistData;
    this.viewArtist = viewArtist;
    imageLoader = ImageLoader.getInstance();
    // The music icon covers loading, empty-URI and failed images. Loaded images are cached in
    // memory and on disk.
    displayImageOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.musicicon)
        .showImageForEmptyUri(R.drawable.musicicon)
        .showImageOnFail(R.drawable.musicicon)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .build();
  }

  @Override public ViewArtistHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_artist, parent, false);
    return new ViewArtistHolder(v);
  }

  @Override public void onBindViewHolder(ViewArtistHolder holder, final int position) {
    imageLoader.displayImage(viewArtistData.get(position).getPicture(), holder.imgViewArtist, displayImageOptions);
    holder.txtViewArtistName.setText(viewArtistData.get(position).getArtistName());
    // This check runs on every bind, not only on the first. While the task is still pending or
    // running, it is cancelled with interruption allowed and an error-level log line is written.
    if (viewArtist.mGetArtistTask != null &&
        viewArtist.mGetArtistTask.getStatus() != AsyncTask.Status.FINISHED) {
      viewArtist.mGetArtistTask.cancel(true);
      Timber.e("task cancel...");
    }
    holder.rippleViewArtist.setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View v) {
        // The artist's name and id are passed under the shared Constant keys. The slide animation
        // then replaces the default activity transition.
        context.startActivity(new Intent(context, ViewArtistsMixTape.class)
            .putExtra(Constant.INT_ARTIST_NAME, viewArtistData.get(position).getArtistName())
            .putExtra(Constant.INT_ARTISTS_ID, viewArtistData.get(position).getArtistId()));
        ((MixTapeMusicPlayerTab) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
      }
    });
  }

  @Override public int getItemCount() {
    return viewArtistData.size();
  }

  public class ViewArtistHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.txt_view_artist_name) MixTapeTextView txtViewArtistName;
    @Bind(R.id.img_view_artist) ImageView imgViewArtist;
    @Bind(R.id.ripple_view_artist) MaterialRippleLayout rippleViewArtist;
    @Bind(R.id.ll_view_artist) LinearLayout llViewArtist;

    public ViewArtistHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
