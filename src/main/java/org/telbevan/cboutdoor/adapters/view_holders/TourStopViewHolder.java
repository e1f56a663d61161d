/*
 * Holds one stop in a tour list. ButterKnife.bind fills the name and favorite fields, a favorite
 * tap calls onFavorite with the adapter position, and a tap elsewhere on the row calls
 * onItemClick; both go to the TourStopActionListener given to the constructor.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.util.ViewHolderClickListener;

public class TourStopViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.name) public TextView name;
    @BindView(R.id.favorite) public ImageButton favorite;
    private TourStopActionListener tourStopActionListener;
    @OnClick(R.id.favorite)
    void onFavorite() {
        tourStopActionListener.onFavorite(getPosition());
    }

    public TourStopViewHolder(View itemView, final TourStopActionListener tourStopActionListener) {
        super(itemView);
        this.tourStopActionListener = tourStopActionListener;
        ButterKnife.bind(this, itemView);
        // The constructor parameter is captured here rather than the field; both hold the same
        // listener, so either tap fails if it is null.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tourStopActionListener.onItemClick(getPosition());
            }
        });
    }

    public interface TourStopActionListener extends ViewHolderClickListener {
        void onFavorite(int position);
    }
}
