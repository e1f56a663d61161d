/*
 * Holds one photo row. ButterKnife.bind fills the image, caption, author, like count and three
 * button fields, and a click anywhere on the item view passes the holder's adapter position to the
 * ViewHolderClickListener given to the constructor.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.util.ViewHolderClickListener;

public class PhotoViewHolder extends RecyclerView.ViewHolder{
  @BindView(R.id.image_view) public ImageView imageView;
  @BindView(R.id.caption) public TextView caption;
  @BindView(R.id.who) public TextView who;
  @BindView(R.id.likes) public TextView likes;
  @BindView(R.id.like_image) public ImageButton likeImageButton;
  @BindView(R.id.flag_image) public ImageButton flagImageButton;
  @BindView(R.id.share_button) public ImageButton shareButton;
  public PhotoViewHolder(View itemView, final ViewHolderClickListener viewHolderClickListener) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    // The listener is captured by the anonymous class, so a null viewHolderClickListener only
    // fails when the row is tapped, not at construction.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        viewHolderClickListener.onItemClick(getPosition());
      }
    });
  }
}
