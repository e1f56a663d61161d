/*
 * Lists the bloom months that have at least one plant, each as a row with a month image, a name
 * and a plant count, ordered so the current month comes first. The constructor queries the plant
 * table once per month in Plant.BLOOM_MONTHS and builds the list; binding and clicks read only
 * from that list, and a click reports the row's month value to the listener.
 */
package org.telbevan.cboutdoor.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.adapters.holders.BloomMonthHolder;
import org.telbevan.cboutdoor.adapters.view_holders.BloomMonthViewHolder;
import org.telbevan.cboutdoor.util.ViewHolderClickListener;

import outdoor.DaoSession;
import outdoor.Plant;

public class BloomCalendarAdapter extends RecyclerView.Adapter<BloomMonthViewHolder> implements ViewHolderClickListener {
    private List<BloomMonthHolder> bloomMonths = new ArrayList<>();
    private BloomCalendarClickListener bloomCalendarClickListener;

    public BloomCalendarAdapter(DaoSession daoSession, BloomCalendarClickListener clickListener) {
        this.bloomCalendarClickListener = clickListener;

        for (int month : Plant.BLOOM_MONTHS) {
            // bloom_months is tested as a bit mask, so a plant blooming in several months appears
            // under each of them, and a month with no match gets no row.
            List<Plant> plants = daoSession.getPlantDao().queryRaw("where (bloom_months & " + month + ") > 0");
            if (plants.size() > 0)
                bloomMonths.add(new BloomMonthHolder(month, plants));
        }

        // Calendar.MONTH counts from 0, so adding one gives 1 to 12; in June this is 6, and the
        // bit is 1 << 6 = 64.
        int thisMonth = new GregorianCalendar().get(Calendar.MONTH) + 1;
        int thisMonthBit = 1 << thisMonth;
        int rotationIndex = 0;
        for (BloomMonthHolder holder : bloomMonths) {
            // Picks the first row whose month value is at least the current bit; if no row
            // qualifies, rotationIndex stays 0.
            if (thisMonthBit <= holder.getBloomMonth()) {
                rotationIndex = bloomMonths.indexOf(holder);
                break;
            }
        }

        // Rotating by size minus the index moves that row to position 0 and keeps the rest in
        // cyclic order: with 5 rows and index 2, a rotation by 3 gives rows 2,3,4,0,1. With index
        // 0 the distance equals the size, which leaves the list unchanged.
        Collections.rotate(bloomMonths, bloomMonths.size() - rotationIndex);
    }

    @Override
    public BloomMonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BloomMonthViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bloom_month, parent, false), this);
    }

    @Override
    public void onBindViewHolder(BloomMonthViewHolder holder, int position) {
        BloomMonthHolder bloomMonthHolder = bloomMonths.get(position);

        Transformation transform = new RoundedTransformationBuilder().cornerRadiusDp(37).oval(false).build();
        Picasso.with(holder.imageView.getContext()).load(Plant.imageResourceId(bloomMonthHolder.getBloomMonth())).fit().transform(transform).into(holder.imageView);
        holder.month.setText(Plant.monthName(bloomMonthHolder.getBloomMonth()));
        holder.bloomCount.setText(bloomMonthHolder.getPlants().size() + " Plant Types");
    }

    @Override
    public int getItemCount() {
        return bloomMonths.size();
    }

    @Override
    public void onItemClick(int position) {
        bloomCalendarClickListener.onBloomMonthClick(bloomMonths.get(position).getBloomMonth());
    }

    public interface BloomCalendarClickListener {
        void onBloomMonthClick(int bloomMonth);
    }
}
