/*
 * Finds the banner's three text views and its image once, when the holder is built, so that
 * binding only sets their content. A tap anywhere on the banner reaches the listener as the
 * holder's position at that moment, in the same form the other tappable rows use.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.util.ViewHolderClickListener;

/**
 * The banner at the top of the home screen.
 */
public class HomeBannerViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView subtitle;
    public TextView description;
    public ImageView imageView;

    public HomeBannerViewHolder(View itemView, final ViewHolderClickListener clickListener) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        subtitle = (TextView) itemView.findViewById(R.id.subtitle);
        description = (TextView) itemView.findViewById(R.id.description);
        imageView = (ImageView) itemView.findViewById(R.id.image_view);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(getPosition());
            }
        });
    }
}
