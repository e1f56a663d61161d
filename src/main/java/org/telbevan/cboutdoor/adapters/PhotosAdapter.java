/*
 * Lists photos with their image, caption, author, like count and like, flag and share buttons, and
 * turns every tap into a call on the single PhotoActionListener with the Photo at the holder's
 * current position. The image comes from a local file when the photo has a file path and otherwise
 * from the server's small thumbnail. setPhotos replaces the list and redraws all rows; the adapter
 * never changes a Photo itself, so like, flag and share states change on screen only when the list
 * is set or notified again.
 */
package org.telbevan.cboutdoor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.adapters.view_holders.PhotoViewHolder;
import org.telbevan.cboutdoor.util.ViewHolderClickListener;

import outdoor.Photo;

public class PhotosAdapter extends RecyclerView.Adapter<PhotoViewHolder> implements ViewHolderClickListener {
    private PhotoActionListener photoActionListener;

    public interface PhotoActionListener {
        public void onPhotoClick(Photo photo);
        public void onToggleLike(Photo photo);
        public void onReport(Photo photo);
        public void onShare(Photo photo);
    }

    /**
     * Starts empty, so nothing is shown until setPhotos is called.
     */
    private List<Photo> photos = new ArrayList<Photo>();

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
        this.notifyDataSetChanged();
    }

    public PhotosAdapter(PhotoActionListener photoActionListener) {
        this.photoActionListener = photoActionListener;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo,
                parent, false), this);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        final Photo photo = photos.get(position);

        // A local file path takes precedence; only when it is null is the small thumbnail URL,
        // relative to the server base, loaded.
        if (photo.getImageFilePath() != null) {
            File imgFile = new File(photo.getImageFilePath());
            Picasso.with(holder.imageView.getContext()).load(imgFile).fit().centerCrop().into(holder.imageView);
        } else {
            Picasso.with(holder.imageView.getContext())
                    .load(Constants.BASE_SERVER_STRING + photo.getThumbnailSmallUrl()).fit()
                    .centerCrop().into(holder.imageView);
        }

        holder.caption.setText(photo.getCaption());
        // The author name must not be null, since it is upper-cased.
        holder.who.setText("BY " + photo.getWho().toUpperCase());
        // Appending "" turns the count into text; passing a number to setText would be read as a
        // string resource id.
        holder.likes.setText(photo.getTotalLikes() + "");

        holder.likeImageButton.setImageResource(photo.getIsLikedOrDefault() ? R.drawable.icon_like_active : R.drawable.icon_like);
        // Click listeners are set again on each bind, replacing those of the row's earlier photo,
        // and read the holder's position at click time rather than capturing the bound position,
        // so they still point at the right photo after rows move.
        holder.likeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLike(holder.getPosition());
            }
        });

        holder.flagImageButton.setImageResource(photo.getIsFlaggedOrDefault() ? R.drawable.icon_flag_active : R.drawable.icon_flag);
        holder.flagImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleReport(holder.getPosition());
            }
        });

        // The share button shows only for the user's own photos.
        holder.shareButton.setVisibility(Boolean.TRUE.equals(photo.getIsMine()) ? View.VISIBLE : View.GONE);
        // A photo that is already shared shows the delete icon on the share button instead of the
        // share icon.
        holder.shareButton.setImageResource(photo.getIsSharedOrDefault() ? R.drawable.icon_delete : R.drawable.icon_share);
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(holder.getPosition());
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Maps each row to its photo's id.
        return photos.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onItemClick(int position) {
        photoActionListener.onPhotoClick(photos.get(position));
    }

    /**
     * Only forwards the photo; the like flag and count on screen change once the row is bound
     * again.
     */
    private void toggleLike(int position) {
        Photo photo = photos.get(position);
        photoActionListener.onToggleLike(photo);
    }

    /**
     * Passes the photo to onReport whatever its current flag state.
     */
    private void toggleReport(int position) {
        Photo photo = photos.get(position);
        photoActionListener.onReport(photo);
    }

    private void share(int position) {
        Photo photo = photos.get(position);
        photoActionListener.onShare(photo);
    }

}
