/*
 * Base for scan result fragments: it keeps the host activity, shows found files in a selectable
 * list, and deletes the selected ones. initFileList must run before onFileFound or deleteSelected,
 * since both use the adapter and the kind filter it sets. Found files are posted to the UI thread
 * before being added, and every tap toggles an item and reports the new selection state to the
 * subclass.
 */
package app.home;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.mobi.recover.photo.files.adapter.ScanRecentFileAdapter;
import com.game.mobi.recover.photo.files.model.ScanFileBean;

import helper.ScanManager;

import manager.AppConfig;

import java.io.File;
import java.util.ArrayList;

public abstract class BaseScanFragment extends Fragment {
    public Activity activity;
    public ScanManager.ProgressListener scanCallback;
    public ScanRecentFileAdapter adapter;
    private int listKind;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        // The host must implement ScanManager.ProgressListener, or this cast throws
        // ClassCastException on attach.
        scanCallback = (ScanManager.ProgressListener) context;
    }

    public void registerListener(Object listener) {
        ScanManager.getInstance().addListener(listener);
    }

    public void initFileList(RecyclerView recyclerView, String fileType, boolean grid) {
        listKind = ScanManager.kindOf(fileType);
        recyclerView.setLayoutManager(grid ? new GridLayoutManager(activity, 3) : new LinearLayoutManager(activity));
        adapter = new ScanRecentFileAdapter(2131558559, new ArrayList<>(), 1);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            ScanFileBean item = adapter.getItem(position);
            item.selected = !item.selected;
            adapter.notifyItemChanged(position);
            int count = 0;
            // Recounts all items on each tap instead of keeping a total; e.g. with two of five
            // selected, tapping a third reports selecting true and count 3.
            for (ScanFileBean bean : adapter.getData()) if (bean.selected) count++;
            onSelectionChanged(count > 0, count);
        });
    }

    public void onFileFound(ScanFileBean item) {
        // AppConfig.ALL accepts every kind; otherwise only items matching this fragment's kind are
        // shown.
        if (listKind == AppConfig.ALL || item.kind == listKind) activity.runOnUiThread(() -> adapter.addData(item));
    }

    public abstract void onSelectionChanged(boolean selecting, int count);

    public void deleteSelected() {
        // Iterates a copy because adapter.remove changes the live data; an item whose file fails
        // to delete stays listed and still selected, though the reported selection is reset to
        // none.
        for (ScanFileBean item : new ArrayList<>(adapter.getData())) {
            if (item.selected && new File(item.getFilePath()).delete()) adapter.remove(item);
        }
        onSelectionChanged(false, 0);
    }
}
