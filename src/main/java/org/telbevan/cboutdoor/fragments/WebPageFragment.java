package org.telbevan.cboutdoor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.telbevan.cboutdoor.R;

/**
 * Shows a web page, for the drawer's menu items that come from the server.
 */
public class WebPageFragment extends BaseFragment {
    private WebView webView;

    public static WebPageFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);

        WebPageFragment fragment = new WebPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_page, container, false);
        webView = (WebView) view.findViewById(R.id.web_view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Links and redirects stay in this view instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));
    }
}
