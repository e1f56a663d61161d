/*
 * Loads the first stored InfoCredits row and wraps its HTML in a page that links a local
 * stylesheet. On non-tablet screens the body gets the id phone. The page is shown in the WebView.
 * When the argument asks for it, a script scrolls to the guidelines anchor once loading finishes.
 * With no stored row the WebView is left unloaded.
 */
package org.telbevan.cboutdoor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.telbevan.cboutdoor.R;

import outdoor.InfoCredits;

/**
 * A Fragment that shows the About / credits HTML in a WebView, optionally jumping to the trail
 * guidelines section
 */
public class InfoCreditsFragment extends BaseFragment {
    @BindView(R.id.web_view)WebView webView;


    /**
     * Creates a new InfoCreditsFragment
     * @param jumpToTrailGuidelines whether to scroll to the trail guidelines once loaded
     * @return the new InfoCreditsFragment
     */
    public static InfoCreditsFragment newInstance(boolean jumpToTrailGuidelines) {
        Bundle args = new Bundle();
        args.putBoolean("jump_to_trail_guidelines", jumpToTrailGuidelines);

        InfoCreditsFragment fragment = new InfoCreditsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_credits, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle("About");

        // limit(1) fetches a single row, and the query sets no order for choosing among several.
        List<InfoCredits> infoCreditsList = getApplication().getDaoSession()
                .getInfoCreditsDao()
                .queryBuilder()
                .limit(1)
                .list();

        if (!infoCreditsList.isEmpty()) {
            boolean isTablet = getResources().getBoolean(R.bool.isTablet);
            // On a phone, stored HTML <p>Hi</p> ends up inside <body id='phone'>…</body>, after
            // the stylesheet link.
            String htmlData = String.format("<html><head><link type='text/css' href='css/base.css' " +
                    "rel='stylesheet'><body" + (isTablet ? "" : " id='phone'") + ">%s</body></html>", infoCreditsList.get(0).getHtml());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // The jump waits for onPageFinished so the anchor is in the loaded page.
                    // JavaScript is turned on only in this case, just before the hash is set.
                    if (getArguments().getBoolean("jump_to_trail_guidelines")) {
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.loadUrl("javascript:(function(){window.location.hash='#t_guidelines'})()");
                    }
                }
            });
            webView.loadDataWithBaseURL("", htmlData, "text/html", "utf-8", null);
        }
    }
}
