/*
 * start routes a scan request: it sets the minimum size on the shared ScanManager, then opens this
 * screen for audio or RecentFileActivity for anything else. This screen hosts ScanFragment and
 * shows progress and the match count as they arrive through ProgressListener.
 */
package ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.game.mobi.recover.photo.files.R;

import app.activity.BaseActivity;
import app.activity.RecentFileActivity;
import app.home.ScanFragment;

import helper.ScanManager;

import prefs.Prefs;

/**
 * Audio is scanned here, in ScanFragment; every other type opens the recent-file screen.
 */
public class ScanActivity extends BaseActivity implements ScanManager.ProgressListener {
    public TextView tvMessage;
    public int progress, count;

    public static void start(Activity activity, String type, int minSizeKb) {
        // Kilobytes to bytes with a long multiply, so 100 gives 102400; the filter stays in place
        // for later scans until ScanManager.release.
        ScanManager.getInstance().setMinSize(minSizeKb * 1024L);
        if ("audioType".equals(type)) {
            activity.startActivity(new Intent(activity, ScanActivity.class));
            return;
        }
        if ("photoSimpleType".equals(type)) {
            // The simple photo type first resets these stored values and asks local receivers to
            // show the guide before the list opens.
            Prefs.put("isUpload", true);
            Prefs.put("successKnow", false);
            Prefs.put("RepairProgress", 0);
            Prefs.put("RepairSize", 0f);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("showGuide"));
        }
        RecentFileActivity.start(activity, type, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common);
        tvMessage = findViewById(R.id.tvMessage);
        findViewById(R.id.btnPositive).setVisibility(View.GONE);
        findViewById(R.id.btnNegative).setVisibility(View.GONE);
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new ScanFragment()).commit();
        }
        showStatus();
    }

    private void showStatus() {
        // R.string.scan_status takes the progress, then the count.
        tvMessage.setText(getString(R.string.scan_status, progress, count));
    }

    @Override
    public void onProgress(int progress) {
        this.progress = progress;
        // ScanManager calls these from its worker thread, so the text update is posted to the UI
        // thread.
        runOnUiThread(this::showStatus);
    }

    @Override
    public void onFileCount(int count) {
        this.count = count;
        runOnUiThread(this::showStatus);
    }
}
