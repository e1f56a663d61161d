/*
 * Shows one image in a pager page. newInstance stores the image's server path in the arguments
 * bundle. onCreateView binds the ImageView and has Picasso load the base server string plus that
 * path, scaled to fill the view.
 */
package org.telbevan.cboutdoor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;

/**
 * One page of an image pager: a full-size image, given by its path on the server.
 */
public class ImageFragment extends Fragment {
    @BindView(R.id.image) ImageView imageView;

    /**
     * Arguments survive the fragment's recreation, unlike constructor parameters, so the path is
     * still there after rotation.
     */
    public static ImageFragment newInstance(String imageURL) {
        Bundle args = new Bundle();
        args.putString("image_url", imageURL);

        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        ButterKnife.bind(this, view);

        // fit() waits until the view is measured and loads the image at that size; centerCrop then
        // fills the view and trims the overflow.
        Picasso.with(imageView.getContext())
                .load(Constants.BASE_SERVER_STRING + getArguments().getString("image_url"))
                .fit()
                .centerCrop()
                .into(imageView);

        return view;
    }
}
