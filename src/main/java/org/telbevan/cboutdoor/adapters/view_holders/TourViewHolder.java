/*
 * Holds one saved tour row. ButterKnife.bind fills the button, image and text fields, taps on the
 * delete and share buttons report the adapter position to the TourViewHolderActionListener, and a
 * tap elsewhere on the row goes to the ViewHolderClickListener. Neither listener is null-checked,
 * so each must be supplied for its taps to work.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.util.ViewHolderClickListener;

public class TourViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.delete_button) public ImageButton delete;
    @BindView(R.id.share_button) public ImageButton share;
    @BindView(R.id.image_view) public ImageView imageView;
    @BindView(R.id.title) public TextView title;
    @BindView(R.id.stop_count) public TextView stopCount;
    @OnClick(R.id.delete_button)
    void onDelete(){
        tourViewHolderActionListener.onDeleteTourClick(getPosition());
    }
    @OnClick(R.id.share_button)
    void onShare(){
        tourViewHolderActionListener.onShareTourClick(getPosition());
    }
    public TourViewHolder(View itemView, final ViewHolderClickListener viewHolderClickListener, TourViewHolderActionListener tourViewHolderActionListener) {
        super(itemView);
        this.tourViewHolderActionListener = tourViewHolderActionListener;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolderClickListener.onItemClick(getPosition());
            }
        });
    }
    /**
     * Declared below its use, this field is assigned in the constructor, so it holds the listener
     * before any button tap can reach onDelete or onShare.
     */
    private TourViewHolderActionListener tourViewHolderActionListener;
    public interface TourViewHolderActionListener {
        void onDeleteTourClick(int position);
        void onShareTourClick(int position);
    }
}
