/*
 * Hosts a web page for a given route in an HtmlWebView, which is added to the fl_web container of
 * fragment_html with that layout's refresh behaviour switched off. newInstance stores the route,
 * and onViewCreated asks PwaDomainManager for a host through a callback, then builds and loads the
 * URL from that host. onDestroyView clears the view reference so that a late callback does
 * nothing. onBackPressed lets the host pass back presses into the page's history.
 */
package com.ixvodor.live.ui.event;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.widget.web.HtmlWebView;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.PwaDomainManager;

public class SchedulePwaFragment extends Fragment {

    private static final String ARG_ROUTE = "route";

    private HtmlWebView htmlWebView;

    public static SchedulePwaFragment newInstance(String route) {
        SchedulePwaFragment fragment = new SchedulePwaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ROUTE, route);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_html, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FrameLayout flWeb = view.findViewById(R.id.fl_web);
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        // Refresh, load-more and nested scrolling are all turned off, so the SmartRefreshLayout
        // only serves as a container for the web view.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableNestedScroll(false);

        htmlWebView = new HtmlWebView(requireContext());
        // The allowed hosts are set once here, before any page loads, and set again inside the
        // callback just before the URL is loaded.
        htmlWebView.setAllowedHosts(Constants.getPwaAllowedHosts());
        htmlWebView.isAndroidBug5497Workaround(false);
        flWeb.addView(htmlWebView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));

        // A missing argument bundle or route key gives an empty route, which is still passed to
        // buildPwaUrl.
        String route = getArguments() != null ? getArguments().getString(ARG_ROUTE, "") : "";
        PwaDomainManager.resolve(host -> {
            // The callback can arrive after the fragment is detached or its view is destroyed.
            // Because onDestroyView nulls htmlWebView, either check stops a load into a view that
            // is gone.
            if (!isAdded() || htmlWebView == null) {
                return;
            }
            htmlWebView.setAllowedHosts(Constants.getPwaAllowedHosts());
            htmlWebView.setHtml5Url(Constants.buildPwaUrl(host, route));
        });
    }

    @Override
    public void onDestroyView() {
        if (htmlWebView != null) {
            htmlWebView.destroyDrawingCache();
            // Clearing the reference is what makes the resolve callback and onBackPressed skip the
            // web view after the view is destroyed.
            htmlWebView = null;
        }
        super.onDestroyView();
    }

    /**
     * Returns true when the web view stepped back in its own history and used the press. Returns
     * false when there is no history or no view, so the caller handles back itself. A plain
     * Fragment receives no back events, so the host must call this method.
     */
    public boolean onBackPressed() {
        if (htmlWebView != null && htmlWebView.getCanGoBack()) {
            htmlWebView.goBack();
            return true;
        }
        return false;
    }
}
