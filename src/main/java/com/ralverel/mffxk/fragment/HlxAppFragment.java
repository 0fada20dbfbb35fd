/*
 * Refresh resets offset to 0, fetches the first 20 results, and parses the response's "gameapps"
 * array into a new list behind a new adapter. Load-more fetches the next 20 at the advanced
 * offset, appends them to that list, and notifies the inserted range; on failure it rolls the
 * offset back. lazyLoad starts the first refresh. A MediaPlayer is created with the view and
 * released in onDestroyView.
 */
package com.ralverel.mffxk.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralverel.mffxk.adapter.HlxAppAdapter;
import com.ralverel.mffxk.base.BaseAdapter;
import com.ralverel.mffxk.base.BaseFragment;
import com.ralverel.mffxk.databinding.FragmentMusicTwoBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest;
import util.HttpCallback;

/**
 * App search results for the keyword, fetched 20 at a time through the start parameter.
 */
public class HlxAppFragment extends BaseFragment<FragmentMusicTwoBinding> {


    private String keyword;

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

    /**
     * Start index of the most recently requested page: 0 after refresh, then 20, 40, and so on.
     */
    private int offset = 0;

    private MediaPlayer mediaPlayer;
    private Slider seekBar;
    private boolean seekBarEnabled = true;
    /**
     * Bound to the looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Reposts itself every second once started. It moves the slider to the playback position only
     * while playing and while seekBarEnabled is true.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                if (seekBarEnabled) {
                    seekBar.setValue(mediaPlayer.getCurrentPosition());
                }

            }
            handler.postDelayed(this, 1000);
        }
    };

    public HlxAppFragment() {
    }

    public HlxAppFragment(String keyword) {
        this.keyword = keyword;
    }

    private void refreshSearch(FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
        // Resetting offset here means the next load-more asks for start=20 again.
        offset = 0;
        HttpRequest webRequest = new HttpRequest();
        webRequest.url = "http://search.huluxia.com/game/search/ANDROID/4.1.5?platform=2&gkey=000000&app_version=4.2.1.6&versioncode=366&market_id=tool_web&_key=YOUR_KEY&device_code=YOUR_DEVICE_CODE&phone_brand_type=OP&start=0&count=20&keyword=" + Uri.encode(keyword);
        webRequest.build().enqueue(new HttpCallback(1) {
            @Override
            public void onSuccess(Object result) {
                binding.getRoot().finishRefresh(true);
                try {
                    // Gson reads untyped JSON numbers as Double. The second toJson/fromJson pass
                    // turns the generic "gameapps" value into a typed list of maps.
                    HashMap<String, Object> map = new Gson().fromJson((String) result, new TypeToken<HashMap<String, Object>>() {}.getType());
                    // listmap is reassigned rather than cleared, so each refresh gives the new
                    // adapter its own list.
                    listmap = new Gson().fromJson(new Gson().toJson(map.get("gameapps")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());

                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    BaseAdapter adapter = new HlxAppAdapter(listmap);
                    adapter.setOnItemClickListener((view, item, position) -> {
                    });
                    binding.rv.setAdapter(adapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                binding.getRoot().finishRefresh(false);
            }
        });
    }

    private void loadMore(FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
        // offset advances before the request is made, so the first load-more asks for start=20.
        offset += 20;
        HttpRequest webRequest = new HttpRequest();
        webRequest.url = "http://search.huluxia.com/game/search/ANDROID/4.1.5?platform=2&gkey=000000&app_version=4.2.1.6&versioncode=366&market_id=tool_web&_key=YOUR_KEY&device_code=YOUR_DEVICE_CODE&phone_brand_type=OP&start=" + offset + "&count=20&keyword=" + Uri.encode(keyword);
        webRequest.build().enqueue(new HttpCallback(1) {
            @Override
            public void onSuccess(Object result) {
                // Load-more is reported finished before parsing, so a parse error still stops the
                // footer spinner.
                binding.getRoot().finishLoadMore(true);
                try {
                    HashMap<String, Object> map = new Gson().fromJson((String) result, new TypeToken<HashMap<String, Object>>() {}.getType());
                    morelistmap = new Gson().fromJson(new Gson().toJson(map.get("gameapps")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());

                    // Appends to listmap, the list passed to the adapter in refreshSearch; the
                    // range notified below counts positions in it.
                    listmap.addAll(morelistmap);

                    binding.rv.setItemViewCacheSize(listmap.size());
                    // With 20 items already shown and 20 more arriving, the size becomes 40, and
                    // the insert is notified at position 40 - 20 = 20 with count 20.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                binding.getRoot().finishLoadMore(false);
                // Undoing the advance makes a retry request the same start again.
                offset -= 20;
            }
        });
    }

    /**
     * Formats a millisecond value as minutes and seconds, with hours dropped. Under a whole-hour
     * time zone offset, 125000 ms gives "02:05".
     */
    private String formatTime(int milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
        return dateFormat.format(date);
    }

    @Override
    public void lazyLoad() {
        // Triggers the refresh listener set in onInitView, which runs refreshSearch.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle bundle, FragmentMusicTwoBinding binding, FragmentActivity activity) {
        binding.rv.setItemViewCacheSize(9999);

        // Created per view and released in onDestroyView.
        mediaPlayer = new MediaPlayer();

        binding.srl.setOnRefreshListener(refreshLayout -> refreshSearch(binding,refreshLayout));

        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(binding,refreshLayout));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mediaPlayer.release();
    }
}
