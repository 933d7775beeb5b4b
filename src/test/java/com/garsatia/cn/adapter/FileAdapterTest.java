/*
 * Checks FileAdapter's rows: folders come before files, each file type picks an icon, sizes are
 * formatted, and taps and long presses reach the listener only for the item a row currently shows.
 * show lays the list out in a 1080 by 5000 pixel area, tall enough for all eight rows to be
 * created at once.
 */
package com.garsatia.cn.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsatia.cn.MyApplication;
import com.garsatia.cn.R;
import com.garsatia.cn.data.model.FileItem;
import com.garsatia.cn.data.model.Folder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 任务15：文件列表的行 */
@RunWith(RobolectricTestRunner.class)
public class FileAdapterTest {

    /** 把适配器放进RecyclerView并完成布局 */
    static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(MyApplication.getContext());
        list.setLayoutManager(new LinearLayoutManager(MyApplication.getContext()));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private final Gson gson = new Gson();
    /**
     * The types cover an upper-case name, every mapped kind, an unknown type and a missing one;
     * only the first file has a size.
     */
    private final List<FileItem> files = Arrays.asList(gson.fromJson("[{\"name\":\"a.png\",\"type\":\"IMAGE\",\"size\":1536},"
            + "{\"name\":\"b\",\"type\":\"video\"},{\"name\":\"c\",\"type\":\"audio\"},{\"name\":\"d\",\"type\":\"sheet\"},"
            + "{\"name\":\"e\",\"type\":\"zip\"},{\"name\":\"f\",\"type\":\"exe\"},{\"name\":\"g\"}]", FileItem[].class));
    private final List<Folder> folders = Arrays.asList(gson.fromJson("[{\"name\":\"docs\"}]", Folder[].class));

    @Test
    public void showsFoldersFirstThenFilesWithTypeIcons() {
        RecyclerView list = show(new FileAdapter(files, folders, null));
        // IMAGE in upper case still maps to the image icon. sheet shares the document icon and zip
        // gets the archive icon. Both exe and a missing type fall back to the generic file icon.
        int[] icons = {R.drawable.ic_folder, R.drawable.ic_image, R.drawable.ic_video, R.drawable.ic_audio,
                R.drawable.ic_document, R.drawable.ic_archive, R.drawable.ic_file, R.drawable.ic_file};
        String[] names = {"docs", "a.png", "b", "c", "d", "e", "f", "g"};
        assertEquals(8, list.getChildCount());
        for (int i = 0; i < 8; i++) {
            View row = list.getChildAt(i);
            assertEquals(names[i], text(row, R.id.tvName));
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.ivIcon)).getDrawable()).getCreatedFromResId());
        }
        // A folder row shows a fixed label in place of a size, while 1536 bytes show as 1.50 KB,
        // because 1536 / 1024 = 1.5.
        assertEquals("文件夹", text(list.getChildAt(0), R.id.tvSize));
        assertEquals("1.50 KB", text(list.getChildAt(1), R.id.tvSize));

        // With a null listener, taps and long presses must not throw.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performLongClick();
    }

    @Test
    public void tapsAndLongPressesReachTheListener() {
        List<String> calls = new ArrayList<>();
        RecyclerView list = show(new FileAdapter(files, folders, new FileAdapter.OnFileClickListener() {
            @Override
            public void onFileClick(FileItem file) {
                calls.add("file " + file.getName());
            }

            @Override
            public void onFolderClick(Folder folder) {
                calls.add("folder " + folder.getName());
            }

            @Override
            public void onFileLongClick(FileItem file) {
                calls.add("long " + file.getName());
            }
        }));
        // Row 0 is the folder, row 1 is file a.png and row 2 is file b.
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        list.getChildAt(1).performLongClick();
        // 文件行被复用为文件夹后，长按不再指向旧文件
        FileAdapter.ViewHolder holder = (FileAdapter.ViewHolder) list.getChildViewHolder(list.getChildAt(1));
        ((FileAdapter) list.getAdapter()).onBindViewHolder(holder, 0);
        // The rebound row now shows the folder, so its long press must add no call; the expected
        // list therefore ends with the earlier long press on a.png.
        holder.itemView.performLongClick();
        assertEquals(Arrays.asList("folder docs", "file b", "long a.png"), calls);
    }
}
