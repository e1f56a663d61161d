/*
 * Holds the views of a trail information row: four wrapper groups alongside the months, time,
 * distance and exertion text views. ButterKnife fills all eight fields in the constructor. The
 * holder sets no listeners and keeps no state of its own.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.telbevan.cboutdoor.R;

public class TrailInfoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.time_wrapper)
    public ViewGroup timeWrapper;
    @BindView(R.id.distance_wrapper)
    public ViewGroup distanceWrapper;
    @BindView(R.id.exertion_wrapper)
    public ViewGroup exertionWrapper;
    @BindView(R.id.months_wrapper)
    public ViewGroup monthsWrapper;
    @BindView(R.id.months)
    public TextView months;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.distance)
    public TextView distance;
    @BindView(R.id.exertion)
    public TextView exertion;

    public TrailInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
