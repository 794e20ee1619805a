/*
 * A minimal file browser over external storage: show lists a folder into the adapter, tapping a
 * folder calls show on it, tapping a file hands it to FileOpener.open, and back climbs one level
 * until the root, where the activity closes.
 */
package ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.game.mobi.recover.photo.files.R;

import app.activity.BaseActivity;

import helper.FileOpener;

import java.io.File;
import java.util.Arrays;

public class ExploreActivity extends BaseActivity {
    public final File root = Environment.getExternalStorageDirectory();
    public File folder;
    /**
     * Kept in the same order as the adapter rows, so a row's position indexes this array.
     */
    public File[] entries;
    public ArrayAdapter<String> adapter;

    public static void start(Activity activity, String tag) {
        activity.startActivity(new Intent(activity, ExploreActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ListView list = findViewById(R.id.listView);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (entries[position].isDirectory()) show(entries[position]);
            else FileOpener.open(this, entries[position]);
        });
        show(root);
    }

    public void show(File dir) {
        folder = dir;
        File[] children = dir.listFiles();
        // An unreadable folder shows as empty rather than failing.
        entries = children == null ? new File[0] : children;
        // Files sort by path, which for the children of one folder amounts to sorting by name.
        Arrays.sort(entries);
        ((TextView) findViewById(R.id.tvMessage)).setText(dir.getPath());
        adapter.clear();
        // Folders get a trailing slash so they stand out from files.
        for (File entry : entries) adapter.add(entry.getName() + (entry.isDirectory() ? "/" : ""));
    }

    @Override
    public void onBackPressed() {
        // Navigation only goes down from the root, so the chain of parents always leads back to
        // it.
        if (folder.equals(root)) super.onBackPressed();
        else show(folder.getParentFile());
    }
}
