/*
 * Saves each path passed in the paths extra through FileOpener and lists the saved copies by file
 * name. Every save uses kind 0 and no unlock, with this activity as listener; each success appends
 * the new path to saved and its name to the adapter, so both lists stay index-aligned and a tap
 * opens the file at the same position.
 */
package app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.game.mobi.recover.photo.files.R;

import helper.FileOpener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import listener.SaveListener;

public class SavedFilesActivity extends BaseActivity implements SaveListener {
    /**
     * Parallel to the adapter's names; the item click handler indexes into this list by position.
     */
    public final List<String> saved = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    public static void start(Context context, List<String> paths) {
        context.startActivity(new Intent(context, SavedFilesActivity.class)
                .putStringArrayListExtra("paths", new ArrayList<>(paths)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.tvMessage)).setText(R.string.saved_files);
        ListView list = findViewById(R.id.listView);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> FileOpener.open(this, new File(saved.get(position))));
        // Saves are started in order here; results arrive through the two callbacks below.
        for (String path : getIntent().getStringArrayListExtra("paths")) FileOpener.save(this, path, 0, false, this);
    }

    @Override
    public void onSaveSuccess(int type, String originPath, String path) {
        saved.add(path);
        adapter.add(new File(path).getName());
    }

    @Override
    public void onFailed(String error) {
        // A failure only shows a toast and adds nothing, which keeps saved and the adapter
        // aligned.
        ToastUtils.showShort(error);
    }
}
