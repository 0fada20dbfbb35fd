/*
 * Shows one config value as text; a missing key shows "null".
 */
package util;

import android.widget.TextView;

import java.util.Map;

public class ConfigText {

    public static void show(Map<String, Object> config, String key, TextView view) {
        view.setText(String.valueOf(config.get(key)));
    }
}
