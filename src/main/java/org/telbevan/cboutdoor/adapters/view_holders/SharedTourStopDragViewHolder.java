/*
 * Holds one stop in a reorderable shared-tour list built on DragSortAdapter. A tap on the row
 * reports its position through onItemClick, the favorite and remove buttons report through
 * onFavorite and onRemove, and a long press starts a drag. Every callback goes to the
 * SharedTourStopActionListener passed to the constructor.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.makeramen.dragsortadapter.DragSortAdapter;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.util.ViewHolderClickListener;

public class SharedTourStopDragViewHolder extends DragSortAdapter.ViewHolder implements View.OnLongClickListener {
    private SharedTourStopActionListener sharedTourStopActionListener;
    @BindView(R.id.container) public ViewGroup container;
    @BindView(R.id.name) public TextView name;
    @BindView(R.id.favorite) public ImageButton favorite;

    public SharedTourStopDragViewHolder(DragSortAdapter adapter, View itemView, final SharedTourStopActionListener tourStopActionListener) {
        super(adapter, itemView);
        sharedTourStopActionListener = tourStopActionListener;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tourStopActionListener.onItemClick(getPosition());
            }
        });
        // The holder handles long presses on the whole row, and the binding also routes long
        // presses on the handle view to the same method, so either starts a drag.
        itemView.setOnLongClickListener(this);
    }
    @OnClick(R.id.favorite)
    void onFavorite() {
        sharedTourStopActionListener.onFavorite(getPosition());
    }

    @OnClick(R.id.remove)
    void onRemove() {
        sharedTourStopActionListener.onRemove(getPosition());
    }

    @OnLongClick(R.id.handle)
    @Override
    public boolean onLongClick(View view) {
        startDrag();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    public interface SharedTourStopActionListener extends ViewHolderClickListener {
        void onFavorite(int position);
        void onRemove(int position);
    }
}
