/*
 * Scans storage for recent files of one type and lists them. onCreate builds a horizontal list,
 * registers with the ScanManager singleton, starts the scan from the static fileType and
 * timeRange, and opens a modal scanning dialog. ScanManager callbacks post progress and counts
 * through MessageBus, add found files on the UI thread, and update or rebuild the dialog. Tapping
 * a file previews it. Its more button unlocks it through a rewarded ad unless the user is premium,
 * then opens SavedFilesActivity. Back is ignored while the dialog shows and may otherwise pass
 * through an interstitial.
 */
package app.activity;

import billing.PremiumManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.mobi.recover.photo.files.R;
import com.game.mobi.recover.photo.files.adapter.ScanRecentFileAdapter;
import com.game.mobi.recover.photo.files.databinding.ActivityRecentFileBinding;
import com.game.mobi.recover.photo.files.dialog.ScanningDialog;
import com.game.mobi.recover.photo.files.model.ScanFileBean;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.e_2;

import eventbus.MessageBus;

import helper.AdManager;
import helper.AppSettings;
import helper.FileOpener;
import helper.FileTypeChecker;
import helper.PhotoPreviewPopup;
import helper.ScanManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import listener.SaveListener;
import listener.ScanDialogListener;

import popup.PopupFactory;

import popupcallback.PopupCallback;

import popupconfig.PopupOptions;

/**
 * Extends AppCompatActivity directly, so BaseActivity's onStart flag handling does not run for
 * this screen.
 */
public class RecentFileActivity extends AppCompatActivity implements
        View.OnClickListener,
        ScanManager.ScanProgressListener, ScanManager.ScanEventListener,
        AdManager.AdCloseListener, SaveListener {

    public ActivityRecentFileBinding binding;
    public ScanningDialog scanDialog;
    /**
     * Static, so the values written by start() are shared by every instance and stay until the
     * next start() call.
     */
    public static long timeRange;
    public static String fileType;
    public ScanRecentFileAdapter adapter;
    /**
     * Set by onRewardEarned and consumed by onAdClose; together the two callbacks decide whether
     * the selected file is opened.
     */
    public boolean rewardEarned = false;
    /**
     * After a more-button click this holds exactly the one path that click added, because the list
     * is cleared first.
     */
    public List<String> selectedPaths = new ArrayList<>();
    /**
     * Latest count from onScanCountChanged, used to restore the number when a new dialog is built.
     */
    public int scanCount = 0;

    /**
     * The static fields are written after startActivity returns; the new activity's onCreate runs
     * later on the main thread, so startScan reads these values.
     */
    public static void start(Context context, String fileType, long timeRange) {
        Intent i = new Intent(context, RecentFileActivity.class);
        context.startActivity(i);
        RecentFileActivity.timeRange = timeRange;
        RecentFileActivity.fileType = fileType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131558458);
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        binding.setOnClickListener(this);
        setupList();
        // startScan creates scanDialog, which the back, item-click and update handlers dereference
        // afterwards.
        startScan();
    }

    private void loadNativeAd() {
        final AdManager adManager = AdManager.getInstance(this);
        // A rewarded ad is requested on every call, even for premium users, so that one can be
        // ready when the more button is tapped.
        adManager.loadRewardedAd(adManager.getRewardedAdId());
        if (PremiumManager.isPremium()) {
            binding.adContainer.setVisibility(View.GONE);
        } else {
            adManager.showNativeAd(this, binding.adContainer, new AdManager.AdStateListener() {
                @Override
                public void onAdFailed() {
                    binding.adContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    binding.adContainer.setVisibility(View.VISIBLE);
                }
            }, adManager.getNativeAdId(), "recent");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ScanManager is a shared singleton; the scan is stopped first and then released when this
        // screen is destroyed.
        ScanManager.getInstance().stopScan();
        ScanManager.getInstance().release();
    }

    private void setupList() {
        // Horizontal, non-reversed list; the adapter starts empty and is filled by addScanResult.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvFiles.setLayoutManager(layoutManager);
        adapter = new ScanRecentFileAdapter(2131558559, new ArrayList<>(), 0);
        binding.rvFiles.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        // Only ivMore is registered, so onItemChildClick fires for that view alone.
        adapter.addChildClickViewIds(R.id.ivMore);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    public void onBackPressed() {
        // While the scan dialog reports isShow(), back presses are consumed without action.
        if (scanDialog.isShow()) return;
        handleBack();
    }

    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Taps are ignored while the scanning dialog is showing.
        if (scanDialog.isShow()) return;
        openFile(view, position, false);
    }

    public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (scanDialog.isShow()) return;
        selectedPaths.clear();
        final ScanFileBean item = this.adapter.getData().get(position);
        selectedPaths.add(item.getFilePath());

        // Premium users go straight to SavedFilesActivity. Others must watch a rewarded ad, and
        // onAdClose opens the list later only if a reward was earned.
        if (!PremiumManager.isPremium()) {
            showRewardAd();
        } else {
            SavedFilesActivity.start(this, selectedPaths);
            return;
        }
    }

    public final void updateScanDialog() {
        // If the current dialog reports isShow(), only its temporary close button is hidden. Otherwise
        // a fresh dialog is built that resumes at the stored count.
        if (scanDialog.isShow()) {
            scanDialog.setBtTempCloseVisibility(View.GONE);
        } else showScanningDialog(true);
    }

    public final void hideBanner() {
        binding.vEmpty.setVisibility(View.GONE);
    }

    public final void showCloseButton() {
        scanDialog.setBtTempCloseVisibility(View.VISIBLE);
    }

    /**
     * Signature matches the interstitial callback; the ad argument is unused and the screen simply
     * finishes.
     */
    public final void finishAfterAd(InterstitialAd ad) {
        finish();
    }

    public final void openFile(View view, int position, boolean needUnlock) {
        final ScanFileBean item = adapter.getData().get(position);
        File f = new File(item.getFilePath());
        // Checks run in the order image, video, audio, and anything else goes to FileOpener. This
        // activity is passed as SaveListener, so a save made in the preview reaches onSaveSuccess.
        if (FileTypeChecker.isImage(f)) {
            showImagePreview(view, item.getFilePath(), position, this, needUnlock);
        } else if (FileTypeChecker.isVideo(f)) {
            MediaPreviewActivity.start(this, item.getFilePath(),
                    "videoType", position, this, needUnlock);
        } else if (FileTypeChecker.isAudio(f)) {
            MediaPreviewActivity.start(this, item.getFilePath(),
                    "audioType", position, this, needUnlock);
        } else {
            FileOpener.open(this, f);
        }
    }

    public final void handleBack() {
        if (PremiumManager.isPremium()) {
            finish();
            return;
        }
        final AdManager adManager = AdManager.getInstance(this);
        // showInterstitial returns false when nothing was shown, and the screen then finishes at
        // once; otherwise finishAfterAd finishes it when the ad callback fires.
        if (!adManager.showInterstitial(this, adManager.getBackAdId(),
                this::finishAfterAd, "recent")) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivBack) {
            onBackPressed();
        }
    }

    public final void showScanningDialog(boolean showContinue) {
        // Each call replaces the field with a new dialog, so later isShow() checks refer to the
        // newest one.
        scanDialog = new ScanningDialog(this, new ScanDialogListener() {
            @Override
            public void onClose(boolean dismiss) {
                scanDialog.dismiss();
                //Reload Native Ad
                loadNativeAd();
            }

            @Override
            public void onDismiss() {
                // Dismissing the dialog sends the whole task to the background rather than
                // finishing this screen.
                moveTaskToBack(true);
            }
        });
        PopupFactory.Setup builder = new PopupFactory.Setup(this);
        // The dialog can't be closed by back, an outside touch or auto-dismiss, so it stays until
        // onClose runs.
        builder.options.dismissOnBack = false;
        builder.options.dismissOnTouchOutside = false;
        builder.options.autoDismiss = false;
        PopupCallback listener = new PopupCallback(0) {
            @Override
            public void onShow(BasePopupView popupView) {
                //Now Showing
                if (showContinue) {
                    // For a resumed dialog the close button shows at once and the count is
                    // restored; for example, 42 found files appear as 42 instead of restarting at
                    // zero.
                    scanDialog.showCloseButton();
                    scanDialog.setCount(scanCount);
                }
            }
        };
        builder.options.callback = listener;
        scanDialog.popupInfo = builder.options;
        scanDialog.show();
    }

    public final void startScan() {
        // The listener is added before the scan starts so early callbacks are not missed.
        ScanManager.getInstance().addListener(this);
        ScanManager.getInstance().setMode(0);
        // A positive time range limits the scan to files modified within it. Otherwise the range
        // label is replaced with a resource string.
        if (timeRange > 0L) {
            ScanManager.getInstance().setSinceTime(timeRange);
        } else {
            binding.tvScanRange.setText(2131886435);
        }
        ScanManager.getInstance().startScan(AppSettings.scanType, fileType);
        // The first dialog is built with showContinue false, so its close button is not forced
        // visible until progress reaches 100.
        showScanningDialog(false);
    }

    public final void showImagePreview(View v, String path, int position, SaveListener listener, boolean needUnlock) {
        final PhotoPreviewPopup previewPopup = new PhotoPreviewPopup(this, position,
                "photoSimpleType", path, listener, needUnlock);

        // Sets the source view used for the opening transition, the image loader and the
        // background colour, and hides the save button before the popup is shown.
        previewPopup.setSrcView(v.findViewById(R.id.photoView), path)
                .setImageLoader(new e_2(true,
                        2131231159))
                .setBgColor(Color.parseColor("#f7f2ed"))
                .showSaveButton(false);
        PopupOptions builder = new PopupFactory.Setup(this).options;
        // The preview is destroyed on dismiss, so every tap builds a fresh popup.
        builder.destroyOnDismiss = true;
        previewPopup.popupInfo = builder;
        previewPopup.show();
    }

    @Override
    public void onScanProgress(int progress) {
        // Any positive progress hides vEmpty. These callbacks may arrive off the main thread, so
        // view changes go through runOnUiThread.
        if (progress > 0) {
            runOnUiThread(this::hideBanner);
        }

        //Update Scanning Progress
        MessageBus.of("KEY_UPDATE_PROGRESS", Integer.class).post(progress);

        // Only a value of exactly 100 reveals the dialog's temporary close button.
        if (progress == 100) {
            runOnUiThread(this::showCloseButton);
        }
    }

    @Override
    public void onScanCountChanged(int count) {
        scanCount = count;
        // Uses the same bus key as onScanProgress, so listeners on that key receive both counts
        // and percentages.
        MessageBus.of("KEY_UPDATE_PROGRESS", Integer.class).post(count);
        MessageBus.of("update_dialog", String.class).post("");
        // Each count change either hides the close button on the showing dialog or builds a new
        // dialog that resumes at this count.
        runOnUiThread(this::updateScanDialog);
    }

    @Override
    public void onScanStateChanged(boolean paused, int progress) {

    }

    @Override
    public void onFileFound(ScanFileBean scanFile) {
        // Blocks the reporting thread for 10 ms per file, which spaces out the adapter inserts.
        SystemClock.sleep(10);
        runOnUiThread(() -> addScanResult(scanFile));
    }

    public final void addScanResult(ScanFileBean result) {
        try {
            // Any exception from the adapter is swallowed, so a failed insert just drops that
            // file.
            adapter.addData(result);

        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onSaveSuccess(int type, String originPath, String path) {
        // Opens the saved-files list with only the newly saved path.
        final ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        SavedFilesActivity.start(this, paths);
    }

    @Override
    public void onFailed(String error) {

    }

    @Override
    public void onRewardEarned(String tag) {
        rewardEarned = true;
    }

    @Override
    public void onAdClose() {
        // The flag is reset before navigating, so a later close without a reward does nothing.
        if (rewardEarned) {
            rewardEarned = false;
            SavedFilesActivity.start(this, selectedPaths);
        }
    }

    private void showRewardAd() {
        final AdManager adManager = AdManager.getInstance(this);
        final String rewardedId = adManager.getRewardedAdId();
        final RewardedAd rewardedAd = adManager.getRewardedAd(rewardedId);
        // With no loaded rewarded ad, a short toast appears and nothing is unlocked.
        if (rewardedAd != null) {
            adManager.showRewardedAd(this, rewardedAd, rewardedId,
                    this, "recent_reward");
        } else {
            ToastUtils.showShort(getString(2131886244));
        }
    }
}
