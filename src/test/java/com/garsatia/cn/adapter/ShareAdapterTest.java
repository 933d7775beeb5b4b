/*
 * Checks ShareAdapter's rows: the file name, share code and access count labels, a status text and
 * colour chosen for each share, and taps and long presses passed to the listener with the row's
 * share.
 */
package com.garsatia.cn.adapter;

import static com.garsatia.cn.adapter.FileAdapterTest.show;
import static com.garsatia.cn.adapter.FileAdapterTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsatia.cn.MyApplication;
import com.garsatia.cn.R;
import com.garsatia.cn.data.model.ShareItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 任务16：分享列表的行 */
@RunWith(RobolectricTestRunner.class)
public class ShareAdapterTest {

    @Test
    public void showsShareStatusAndPassesOnTaps() {
        // The first share is both private and expired, the second is private only and the third is
        // public; fields left out keep Gson defaults.
        List<ShareItem> shares = Arrays.asList(new Gson().fromJson("["
                + "{\"file_name\":\"a.png\",\"share_code\":\"abc123\",\"access_count\":4,\"share_type\":\"private\",\"is_expired\":true},"
                + "{\"file_name\":\"b.txt\",\"share_type\":\"private\"},{\"file_name\":\"c.zip\",\"share_type\":\"public\"}]",
                ShareItem[].class));
        List<String> calls = new ArrayList<>();
        RecyclerView list = show(new ShareAdapter(shares, new ShareAdapter.OnShareClickListener() {
            @Override
            public void onShareClick(ShareItem share) {
                calls.add("tap " + share.getFileName());
            }

            @Override
            public void onShareLongClick(ShareItem share) {
                calls.add("long " + share.getFileName());
            }
        }));

        View first = list.getChildAt(0);
        assertEquals("a.png", text(first, R.id.tvFileName));
        assertEquals("提取码: abc123", text(first, R.id.tvShareCode));
        assertEquals("访问次数: 4", text(first, R.id.tvAccessCount));
        // Expired takes precedence over private and shows red; private shows orange and public
        // shows green.
        String[] status = {"已过期", "私密分享", "公开分享"};
        int[] colours = {android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light};
        for (int i = 0; i < 3; i++) {
            TextView view = list.getChildAt(i).findViewById(R.id.tvStatus);
            assertEquals(status[i], view.getText().toString());
            // Colours are compared as values resolved through the application context, not as
            // resource ids.
            assertEquals(MyApplication.getContext().getColor(colours[i]), view.getCurrentTextColor());
        }

        // A tap on row 1 and a long press on row 2 must report exactly those shares, with no extra
        // calls.
        list.getChildAt(1).performClick();
        list.getChildAt(2).performLongClick();
        assertEquals(Arrays.asList("tap b.txt", "long c.zip"), calls);
    }
}
