package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

import org.telbevan.cboutdoor.R;

/**
 * A row holding a pager of images with a page indicator under it.
 */
public class ImagePagerViewHolder extends RecyclerView.ViewHolder {
    public ViewPager viewPager;
    public CircleIndicator indicator;

    public ImagePagerViewHolder(View itemView) {
        super(itemView);
        viewPager = (ViewPager) itemView.findViewById(R.id.view_pager);
        indicator = (CircleIndicator) itemView.findViewById(R.id.indicator);
    }
}
