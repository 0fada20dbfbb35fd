/*
 * Loads the raw config JSON into a static map that other screens read, and shows one fragment for
 * the selected tab.
 */
package com.ralverel.mffxk;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.px.R;
import com.ralverel.mffxk.fragment.FourFragment;
import com.ralverel.mffxk.fragment.HcWallFragment;

import java.io.InputStreamReader;
import java.util.HashMap;

/** The launcher: config, then tabs for the wallpapers of 壁纸标签 and page four; adding the first tab selects it. */
public class FirstActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Read by DownActivity and Utils; it is null until onCreate here runs, and it is parsed again
     * on each onCreate.
     */
    public static HashMap<String, Object> config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.config), UTF_8), new TypeToken<HashMap<String, Object>>() {}.getType());
        setContentView(R.layout.activity_first);
        TabLayout tabs = findViewById(R.id.tabs);
        // The listener is registered before the tabs are added, so the first addTab's selection
        // reaches onTabSelected and fills the container.
        tabs.addOnTabSelectedListener(this);
        tabs.addTab(tabs.newTab().setText("壁纸"));
        tabs.addTab(tabs.newTab().setText("我的"));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 gets a new wallpaper fragment and any other position gets a new page-four
        // fragment; replace drops the previous one, so each switch starts fresh.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                tab.getPosition() == 0 ? new HcWallFragment(String.valueOf(config.get("壁纸标签"))) : new FourFragment()).commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Empty, so tapping the current tab keeps its fragment as it is.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
