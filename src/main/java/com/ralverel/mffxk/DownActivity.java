/*
 * Shows one fragment, built with the 下载关键词 config value, as the whole window.
 */
package com.ralverel.mffxk;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralverel.mffxk.fragment.HlxAppFragment;

public class DownActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs FirstActivity's config to be loaded already; a missing key passes the text "null".
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new HlxAppFragment(String.valueOf(FirstActivity.config.get("下载关键词")))).commit();
    }
}
