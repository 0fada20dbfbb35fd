package androidx.appcompat.widget;

import android.widget.TextView;

import java.util.Map;

public class ufecdu63au62cufea1_2 {

    public static void ﺯﺵتﻝ(Map<String, Object> config, String key, TextView view) {
        view.setText(String.valueOf(config.get(key)));
    }
}
