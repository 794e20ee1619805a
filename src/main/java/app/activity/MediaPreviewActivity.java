/*
 * Preview screen that plays a file in a VideoView placed inside the shared common layout and
 * offers a save button. start keeps the listener in a static field and passes the path, type and
 * unlock flag as extras; onCreate reads them back, shows the file name, starts playback, and on
 * save hands them to FileOpener.save with the type mapped through ScanManager.kindOf.
 */
package app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.game.mobi.recover.photo.files.R;

import helper.FileOpener;
import helper.ScanManager;

import java.io.File;

import listener.SaveListener;

public class MediaPreviewActivity extends BaseActivity {
    /**
     * Static because an intent cannot carry the listener; each start call overwrites the previous
     * one, so only the latest caller is notified.
     */
    public static SaveListener saveListener;

    public static void start(Context context, String path, String type, int position, SaveListener listener,
                             boolean needUnlock) {
        saveListener = listener;
        context.startActivity(new Intent(context, MediaPreviewActivity.class).putExtra("path", path)
                .putExtra("type", type).putExtra("needUnlock", needUnlock));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common);
        String path = getIntent().getStringExtra("path");
        ((TextView) findViewById(R.id.tvMessage)).setText(new File(path).getName());
        VideoView player = new VideoView(this);
        ((ViewGroup) findViewById(R.id.content)).addView(player);
        player.setMediaController(new MediaController(this));
        player.setVideoPath(path);
        player.start();
        TextView save = findViewById(R.id.btnPositive);
        save.setText(R.string.save);
        // The extras are read again at click time rather than cached, so the values match the
        // intent that started this activity.
        save.setOnClickListener(v -> FileOpener.save(this, path, ScanManager.kindOf(getIntent().getStringExtra("type")),
                getIntent().getBooleanExtra("needUnlock", false), saveListener));
        // The common layout's second button has no role here, so it is hidden.
        findViewById(R.id.btnNegative).setVisibility(View.GONE);
    }
}
