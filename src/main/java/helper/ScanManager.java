/*
 * Scans in two passes on a worker thread: collect walks the whole tree first, then each file is
 * filtered and reported. Filters set through setMode, setSinceTime and setMinSize are copied when
 * startScan begins, so changing them mid-scan does not affect that scan. Listeners are stored as
 * plain objects, and each callback goes to whichever of the four interfaces a listener implements,
 * possibly several. All callbacks arrive on the worker thread.
 */
package helper;

import android.os.Environment;

import com.game.mobi.recover.photo.files.model.ScanFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import manager.AppConfig;

/**
 * Walks external storage on a background thread and reports progress, count and each matching file.
 */
public final class ScanManager {
    private static final ScanManager instance = new ScanManager();
    /**
     * Copy-on-write so listeners may be added or removed while the worker thread iterates.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile so stopScan on another thread ends the filtering loop at its next check; the
     * directory walk itself does not check it.
     */
    private volatile boolean running;
    private int mode;
    private long sinceTime, minSize;

    public interface ScanProgressListener {
        void onScanProgress(int progress);

        void onScanCountChanged(int count);

        void onScanStateChanged(boolean paused, int progress);
    }

    public interface ScanEventListener {
        void onFileFound(ScanFileBean scanFile);
    }

    public interface ProgressListener {
        void onProgress(int progress);

        void onFileCount(int count);
    }

    public interface ResultListener {
        void onFileFound(ScanFileBean item);

        void onFailed(String message);
    }

    public static ScanManager getInstance() {
        return instance;
    }

    public void addListener(Object listener) {
        listeners.add(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /** 0 skips hidden folders; any other mode includes them. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Only files modified within this many ms of now; 0 for any time. */
    public void setSinceTime(long sinceTime) {
        this.sinceTime = sinceTime;
    }

    public void setMinSize(long bytes) {
        this.minSize = bytes;
    }

    /** The AppConfig kind that a type such as "photoSuperType" asks for; ALL for any. */
    public static int kindOf(String fileType) {
        // Prefix match, case-sensitive: "photoSuperType" gives PHOTO, "audioType" gives AUDIO, and
        // anything else gives ALL.
        return fileType.startsWith("photo") ? AppConfig.PHOTO : fileType.startsWith("video") ? AppConfig.VIDEO
                : fileType.startsWith("audio") ? AppConfig.AUDIO
                : fileType.startsWith("document") ? AppConfig.DOCUMENT : AppConfig.ALL;
    }

    public void startScan(int type, String fileType) {
        final int wanted = kindOf(fileType);
        // now is fixed once, so the age test measures every file against the scan's start time.
        final long since = sinceTime, min = minSize, now = System.currentTimeMillis();
        // A non-zero mode makes collect descend into hidden folders.
        final boolean hidden = mode != 0;
        running = true;
        new Thread(() -> {
            List<File> files = new ArrayList<>();
            // Fails only when the storage root itself cannot be listed; unreadable subfolders are
            // skipped.
            if (!collect(Environment.getExternalStorageDirectory(), hidden, files)) {
                for (Object l : listeners) if (l instanceof ResultListener) ((ResultListener) l).onFailed("Storage is not readable");
                return;
            }
            int count = 0, progress = -1;
            for (int i = 0; i < files.size() && running; i++) {
                File file = files.get(i);
                int kind = FileTypeChecker.kindOf(file);
                // A file passes only if its extension is known, it matches both the type argument
                // and the kind from fileType unless either is ALL, it was modified within since ms
                // of the scan start when since is non-zero, and it is at least min bytes.
                if (kind != AppConfig.ALL && (type == AppConfig.ALL || kind == type) && (wanted == AppConfig.ALL || kind == wanted)
                        && (since == 0 || now - file.lastModified() <= since) && file.length() >= min) {
                    // count rises only for matches, so onFileCount reports matches, not files
                    // examined.
                    found(new ScanFileBean(file.getPath(), kind), ++count);
                }
                // Progress is the share of files examined, reported only when the whole percentage
                // changes: with 3 files it goes 33, 66, 100. Starting at -1 makes the first value
                // always report.
                if ((i + 1) * 100 / files.size() != progress) progress(progress = (i + 1) * 100 / files.size());
            }
            // An empty tree skips the loop, so 100 is sent here to signal completion.
            if (files.isEmpty()) progress(100);
            running = false;
        }).start();
    }

    private static boolean collect(File dir, boolean hidden, List<File> out) {
        File[] children = dir.listFiles();
        // A null listing marks the folder as unreadable; the false results of nested calls are
        // ignored.
        if (children == null) return false;
        for (File child : children) {
            // Hidden plain files are always kept; the hidden rule applies only to folders.
            if (!child.isDirectory()) out.add(child);
            else if (hidden || !child.isHidden()) collect(child, hidden, out);
        }
        return true;
    }

    private void found(ScanFileBean bean, int count) {
        // One listener can implement several interfaces and gets every matching callback.
        for (Object l : listeners) {
            if (l instanceof ScanEventListener) ((ScanEventListener) l).onFileFound(bean);
            if (l instanceof ResultListener) ((ResultListener) l).onFileFound(bean);
            if (l instanceof ScanProgressListener) ((ScanProgressListener) l).onScanCountChanged(count);
            if (l instanceof ProgressListener) ((ProgressListener) l).onFileCount(count);
        }
    }

    private void progress(int progress) {
        for (Object l : listeners) {
            if (l instanceof ScanProgressListener) ((ScanProgressListener) l).onScanProgress(progress);
            if (l instanceof ProgressListener) ((ProgressListener) l).onProgress(progress);
        }
    }

    public void stopScan() {
        // Takes effect at the next file in the filtering loop; listeners get no notice that the
        // scan stopped.
        running = false;
    }

    /** Drops the listeners and the filters. */
    public void release() {
        listeners.clear();
        mode = 0;
        sinceTime = 0;
        minSize = 0;
    }
}
