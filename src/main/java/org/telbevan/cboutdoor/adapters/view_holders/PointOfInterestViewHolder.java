/*
 * Holds the name and subtitle views of one point of interest row, bound by ButterKnife. A tap on
 * the row is reported as the holder's position, and from that the listener works out which point
 * was tapped.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.util.ViewHolderClickListener;

/**
 * A point of interest listed under its group on a trail's detail screen.
 */
public class PointOfInterestViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.name)
    public TextView name;

    @BindView(R.id.subtitle)
    public TextView subtitle;

    public PointOfInterestViewHolder(View itemView, final ViewHolderClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken at tap time rather than at binding, so it stays right as
                // groups above this row open and close.
                clickListener.onItemClick(getPosition());
            }
        });
    }
}
