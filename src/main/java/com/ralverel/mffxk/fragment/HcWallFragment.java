/*
 * Shows a two-column staggered wall of images scraped from an HTML page chosen by the
 * constructor's tag. Pulling to refresh loads the page URL into an HtmlWebView created in
 * onInitView. Its HTML callback passes the content to loadWallList, which splits the markup on the
 * list-item div, reads src, a_width and a_height from each chunk into a map, and installs a new
 * adapter. lazyLoad starts that refresh, and the web view is destroyed with the view.
 */
package com.ralverel.mffxk.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.ralverel.mffxk.adapter.HcWallAdapter;
import com.ralverel.mffxk.base.BaseAdapter;
import com.ralverel.mffxk.base.BaseFragment;
import com.ralverel.mffxk.databinding.FragmentWallBinding;

import java.util.ArrayList;
import java.util.HashMap;

import util.Utils;
import web.HtmlWebView;

public class HcWallFragment extends BaseFragment<FragmentWallBinding> {

    /**
     * Inserted into the page path; the no-arg constructor leaves it unset.
     */
    private String tag;

    /**
     * Holds the current page's items; it is cleared and refilled on every successful load.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    /**
     * Reset to 1 on each refresh and used as the page number in the URL.
     */
    private int page = 1;

    private HtmlWebView webView;

    public HcWallFragment() {
    }

    public HcWallFragment(String tag) {
        this.tag = tag;
    }

    private static void onWallItemClick(View v, HashMap item, int action) {
    }

    /**
     * An empty result marks the refresh as failed and leaves the list untouched. Otherwise success
     * is reported before parsing, so a later parse error still ends the spinner. The method
     * returns true in both cases.
     */
    private boolean loadWallList(FragmentWallBinding binding, String result) {
        if (TextUtils.isEmpty(result)) {
            binding.srl.finishRefresh(false);
        } else {
            binding.srl.finishRefresh(true);
            try {
                listmap.clear();
                String itemsHtml = Utils.substringBetween(result, "<div class=\"mbig_pic_list_li\" name=\"mbig_pic_list_li\">", "");
                // Each element of the split is treated as one item. A null from substringBetween
                // would throw here and be caught below, leaving listmap cleared.
                String[] split = itemsHtml.split("<div class=\"mbig_pic_list_li\" name=\"mbig_pic_list_li\">");
                if (split.length != 0) {
                    for (String s : split) {
                        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                        // Values are stored as the strings returned, not as numbers, so the
                        // adapter receives width and height as text.
                        stringObjectHashMap.put("img", Utils.substringBetween(s,"src=\"","\""));
                        stringObjectHashMap.put("width", Utils.substringBetween(s,"a_width=\"","\""));
                        stringObjectHashMap.put("height", Utils.substringBetween(s,"a_height=\"","\""));
                        listmap.add(stringObjectHashMap);
                    }
                }

                // Starting the transition before the adapter swap animates the change in the
                // list's content.
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());

                BaseAdapter adapter = new HcWallAdapter(listmap);
                adapter.setOnItemClickListener(HcWallFragment::onWallItemClick);

                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                // GAP_HANDLING_NONE stops the layout manager from moving items between columns to
                // fill gaps, so items keep their positions while scrolling.
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                binding.rv.setLayoutManager(layoutManager);
                binding.rv.setItemAnimator(new DefaultItemAnimator());
                binding.rv.setAdapter(adapter);

            } catch (JsonSyntaxException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle bundle, FragmentWallBinding binding, FragmentActivity activity) {

        webView = new HtmlWebView(context);

        // A size this large keeps practically every item view cached instead of rebinding it on
        // scroll.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> {
            page = 1;
            webView.loadUrl("https://www.hczm1.com/tag-"+tag+"/" + page + ".html");
        });

        // Every page the web view delivers replaces the wall, so a delivery from any load rebuilds
        // the grid.
        webView.setHtmlCallback(htmlContent -> loadWallList(binding, htmlContent));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view is created per view in onInitView, so it is destroyed here with the view
        // that owns it.
        webView.destroy();
    }
}
