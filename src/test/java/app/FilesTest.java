/*
 * Covers the file-recovery flows. Tests place files of chosen size and age on external storage and
 * open the recent, photo, video and document scans through RecentFileActivity. They also run the
 * audio scan with deletion in ScanActivity, browse folders in ExploreActivity and drive
 * ScanManager's filters directly. Scans finish off the main thread, so the tests poll with waitFor
 * before they assert.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.game.mobi.recover.photo.files.R;
import com.game.mobi.recover.photo.files.model.ScanFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.activity.RecentFileActivity;
import app.activity.SavedFilesActivity;
import app.home.HomeFragment;
import app.home.ScanFragment;
import helper.PhotoPreviewPopup;
import helper.ScanManager;
import manager.AppConfig;
import ui.ExploreActivity;
import ui.ScanActivity;

public class FilesTest extends AppTest {

    /**
     * Taps a home tile and follows the activity it starts. The test treats the scan dialog's
     * positive button becoming visible as the end of the scan, and presses it to reach the list.
     */
    static RecentFileActivity open(View tile) throws Exception {
        tile.performClick();
        RecentFileActivity recent = follow();
        waitFor(() -> recent.scanDialog.btnPositive.getVisibility() == View.VISIBLE);
        recent.scanDialog.btnPositive.performClick();
        return recent;
    }

    static String names(List<ScanFileBean> found) {
        // Names are sorted and de-duplicated, giving a string like "[a.jpg, b.mp3]" that does not
        // depend on the order the scan found the files in.
        TreeSet<String> names = new TreeSet<>();
        for (ScanFileBean bean : found) names.add(new File(bean.getFilePath()).getName());
        return names.toString();
    }

    @Test
    public void recentFilesListEveryKindOfTheLast90DaysAndPreviewByKind() throws Exception {
        file("a.jpg", 1, 0);
        file("b.mp3", 1, 0);
        file("c.pdf", 1, 0);
        // At 100 days old this file falls outside the 90-day window and must be missing from the
        // list below.
        file("old.mp4", 1, 100);
        RecentFileActivity recent = open(home().binding.itemRecent.container);
        assertEquals("[a.jpg, b.mp3, c.pdf]", names(recent.adapter.getData()));
        for (int i = 0; i < 3; i++) {
            clickItem(recent.binding.rvFiles, i, 0);
            String path = recent.adapter.getItem(i).getFilePath();
            // A jpg opens a photo preview popup, an mp3 starts MediaPreviewActivity, and anything
            // else, here the pdf, starts an ACTION_VIEW intent.
            assertTrue(path.endsWith("jpg") ? popup(recent) instanceof PhotoPreviewPopup : path.endsWith("mp3")
                    ? nextName().equals("MediaPreviewActivity") : next().getAction().equals(Intent.ACTION_VIEW));
            // Dismissing the preview keeps it from being read as the next row's popup.
            if (popup(recent) != null) popup(recent).dismiss();
        }
        recent.onBackPressed();
        assertTrue(recent.isFinishing());
    }

    @Test
    public void moreIconNeedsARewardAdOrPremiumThenSavesACopy() throws Exception {
        file("a.jpg", 1, 0);
        RecentFileActivity recent = open(home().binding.itemRecent.container);
        clickItem(recent.binding.rvFiles, 0, R.id.ivMore);
        // Without premium or a loaded reward ad, the tap only shows a toast and starts nothing.
        assertTrue(ShadowToast.showedCustomToast("No reward ad is ready yet", android.R.id.message));
        assertNull(next());
        becomePremium();
        clickItem(recent.binding.rvFiles, 0, R.id.ivMore);
        // Once premium, the same tap saves a copy and opens the saved list, with the copy placed
        // in a folder named Recovered.
        SavedFilesActivity saved = follow();
        assertEquals("a.jpg", saved.adapter.getItem(0));
        assertTrue(new File(saved.saved.get(0)).getParent().endsWith("Recovered"));
    }

    @Test
    public void photoVideoAndDocumentScansListTheirKindOnly() throws Exception {
        file("a.jpg", 1, 0);
        file("old.mp4", 1, 100);
        // The files are 0, 100 and 400 days old; each single-kind scan still finds its file
        // whatever its age.
        file("c.pdf", 1, 400);
        HomeFragment home = home();
        assertEquals("[a.jpg]", names(open(home.binding.layoutPhoto).adapter.getData()));
        // Waiting 500 ms lets the next tile tap pass the click throttle.
        tick(500);
        assertEquals("[old.mp4]", names(open(home.binding.layoutVideo).adapter.getData()));
        tick(500);
        RecentFileActivity documents = open(home.binding.layoutDocument);
        assertEquals("[c.pdf]", names(documents.adapter.getData()));
        // The document scan reports its range as "All time", which matches the 400-day-old pdf
        // being listed.
        assertEquals("All time", documents.binding.tvScanRange.getText().toString());
    }

    @Test
    public void audioScanSelectsAndDeletesFiles() throws Exception {
        File song = file("b.mp3", 1, 0);
        file("a.jpg", 1, 0);
        home().binding.layoutAudio.performClick();
        ScanActivity scan = follow();
        ScanFragment fragment = (ScanFragment) scan.getSupportFragmentManager().getFragments().get(0);
        // The jpg is also on disk, but the audio scan must end at 100% with only the mp3 listed.
        waitFor(() -> scan.progress == 100 && fragment.adapter.getItemCount() == 1);
        clickItem(fragment.binding.recyclerView, 0, 0);
        // Tapping the row selects it, and the delete button shows the selection count.
        assertEquals("Delete (1)", fragment.binding.btnDelete.getText().toString());
        fragment.binding.btnDelete.performClick();
        // Deleting removes the file from disk as well as from the list.
        assertFalse(song.exists());
        assertEquals(0, fragment.adapter.getItemCount());
    }

    @Test
    public void exploreBrowsesFoldersAndOpensFiles() throws Exception {
        file("DCIM/a.jpg", 1, 0);
        home().binding.itemExplore.container.performClick();
        ExploreActivity explore = follow();
        ListView list = explore.findViewById(R.id.listView);
        // Folders are listed with a trailing slash, so DCIM is found as "DCIM/".
        shadowOf(list).performItemClick(explore.adapter.getPosition("DCIM/"));
        shadowOf(list).performItemClick(0);
        assertEquals("a.jpg", explore.adapter.getItem(0));
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        // The first back press climbs from DCIM to the root; the second leaves the screen.
        explore.onBackPressed();
        assertEquals(explore.root, explore.folder);
        explore.onBackPressed();
        assertTrue(explore.isFinishing());
    }

    static String scan(int type, String fileType) throws Exception {
        List<ScanFileBean> found = new ArrayList<>();
        int[] progress = {0};
        // The cast picks the listener type that the method reference implements.
        ScanManager.getInstance().addListener((ScanManager.ScanEventListener) found::add);
        // The progress is held in a one-element array because an anonymous class can only capture
        // effectively final locals.
        ScanManager.getInstance().addListener(new ScanManager.ProgressListener() {
            public void onProgress(int value) {
                progress[0] = value;
            }

            public void onFileCount(int count) {
            }
        });
        ScanManager.getInstance().startScan(type, fileType);
        waitFor(() -> progress[0] == 100);
        // Releasing after each scan, as startApp does before each test, keeps the next call from
        // reusing this scan's listeners.
        ScanManager.getInstance().release();
        return names(found);
    }

    @Test
    public void scanFiltersByKindTypeAgeSizeAndHiddenFolders() throws Exception {
        file(".thumbs/h.jpg", 1, 0);
        file("big.jpg", 600, 0);
        file("old.jpg", 1, 100);
        file("s.mp3", 1, 0);
        file("notes.dat", 1, 0);
        // By default the hidden .thumbs folder is skipped, and the mp3 and the .dat file are not
        // photos.
        assertEquals("[big.jpg, old.jpg]", scan(AppConfig.ALL, "photoSuperType"));
        ScanManager.getInstance().setMode(1);
        // Mode 1 also lists the jpg inside the hidden folder.
        assertEquals("[big.jpg, h.jpg, old.jpg]", scan(AppConfig.ALL, "photoSuperType"));
        ScanManager.getInstance().setSinceTime(90 * 86_400_000L);
        // With a 90-day window, the 100-day-old old.jpg drops out. The .dat file, of no listed
        // kind, appears in no result.
        assertEquals("[big.jpg, s.mp3]", scan(AppConfig.ALL, "recentType"));
        ScanManager.getInstance().setMinSize(500 * 1024);
        // The minimum of 500 * 1024 = 512000 bytes keeps big.jpg (614400 bytes) and drops the 1 KB
        // mp3 under the recent type.
        assertEquals("[big.jpg]", scan(AppConfig.ALL, "recentType"));
        // The kind and the type string must agree: PHOTO with audioType finds nothing.
        assertEquals("[]", scan(AppConfig.PHOTO, "audioType"));
        assertEquals("[s.mp3]", scan(AppConfig.AUDIO, "recentType"));
    }
}
