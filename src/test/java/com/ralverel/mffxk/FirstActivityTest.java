package com.ralverel.mffxk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.px.R;
import com.ralverel.mffxk.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import web.HtmlWebView;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    private final FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);

    @Test
    public void startOpensOnTheWallpapersOfTheConfiguredTag() throws Exception {
        assertEquals("fengjing", FirstActivity.config.get("壁纸标签"));
        assertEquals("https://www.hczm1.com/tag-fengjing/1.html", shadowOf(RunApp.webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void wallpapersFillTheGridAndAnEmptyPageLeavesIt() throws Exception {
        String item = "<div class=\"mbig_pic_list_li\" name=\"mbig_pic_list_li\"><img src=\"%d.jpg\" a_width=\"%d\" a_height=\"9\">";
        HtmlWebView web = RunApp.webView(activity);
        RunApp.finishLoad(web, "<html>" + String.format(item + item + item, 1, 4, 2, 5, 3, 6));
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertEquals(List.of(Map.of("img", "1.jpg", "width", "4", "height", "9"), Map.of("img", "2.jpg", "width", "5", "height", "9"),
                Map.of("img", "3.jpg", "width", "6", "height", "9")), ((BaseAdapter) rv.getAdapter()).list);

        SmartRefreshLayout srl = activity.findViewById(R.id.srl);
        List<Boolean> ends = RunApp.refreshEnds(srl);
        RunApp.idle();
        srl.autoRefresh();
        RunApp.idle();
        RunApp.finishLoad(web, "");
        assertEquals(List.of(false), ends);
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    /** Taps the view on page four and gives the activity that it started. */
    private Intent tap(int id) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        RunApp.idle();
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pageFourShowsConfigTextsAndOpensItsLinks() {
        assertEquals("https://example.com/help", tap(R.id.six).getDataString());
        String texts = "";
        for (int id : new int[]{R.id.title, R.id.subtitle, R.id.name, R.id.content, R.id.size, R.id.four_text, R.id.five_text}) {
            texts += ((TextView) activity.findViewById(id)).getText() + " ";
        }
        assertEquals("我的 每日壁纸 壁纸 高清壁纸 8.6MB 更多 教程 ", texts);
        assertEquals("https://example.com/help", tap(R.id.icon_card).getDataString());
        assertEquals(DownActivity.class.getName(), tap(R.id.one).getComponent().getClassName());
        assertEquals("https://qm.qq.com/cgi-bin/qm/qr?k=group", tap(R.id.two).getDataString());
        assertEquals("https://example.com/more", tap(R.id.four).getDataString());
        assertEquals("https://example.com/guide", tap(R.id.five).getDataString());
    }

    @Test
    public void contactSheetChatsOnQqAndCopiesTheWeChatId() {
        tap(R.id.three);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("客服QQ：10001\n\n客服微信：wx_help", ((TextView) sheet.findViewById(R.id.sub_title)).getText().toString());
        sheet.findViewById(R.id.button1).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001&version=1", shadowOf(activity).getNextStartedActivity().getDataString());

        tap(R.id.three);
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        assertEquals("wx_help", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制微信号，请前往微信添加客服", ShadowToast.getTextOfLatestToast());
    }
}
