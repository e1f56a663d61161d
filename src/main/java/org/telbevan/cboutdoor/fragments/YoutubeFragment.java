/*
 * Shows one video in a WebView. newInstance puts the video id in the arguments, onCreateView takes
 * the WebView from the layout, and onActivityCreated sets it up and loads the embed address built
 * from that id.
 */
package org.telbevan.cboutdoor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.telbevan.cboutdoor.R;

/**
 * Plays a YouTube video in YouTube's embedded web player.
 */
public class YoutubeFragment extends BaseFragment {
    private WebView webView;

    /**
     * Only the bare id is stored here. The full address is put together later, in
     * onActivityCreated.
     */
    public static YoutubeFragment newInstance(String videoId) {
        Bundle args = new Bundle();
        args.putString("video_id", videoId);

        YoutubeFragment fragment = new YoutubeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_youtube, container, false);
        webView = (WebView) view.findViewById(R.id.web_view);
        return view;
    }

    /**
     * This runs after onCreateView, so webView is already set when it is configured below.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The embedded player needs JavaScript; the chrome client lets it play video.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://www.youtube.com/embed/" + getArguments().getString("video_id"));
    }
}
