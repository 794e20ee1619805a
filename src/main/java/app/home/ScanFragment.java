/*
 * Audio-file scan screen built on BaseScanFragment. onViewCreated registers with the base class,
 * prepares the list for audioType and starts the shared ScanManager scan. The scan's progress and
 * file-count callbacks are forwarded to the base's scanCallback. Selection changes show or hide a
 * delete button labelled with the count, and clicking it deletes the selection.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.game.mobi.recover.photo.files.databinding.FragmentScanBinding;
import com.game.mobi.recover.photo.files.model.ScanFileBean;

import manager.AppConfig;
import helper.ScanManager;

public class ScanFragment extends BaseScanFragment implements View.OnClickListener, ScanManager.ProgressListener, ScanManager.ResultListener {
    public FragmentScanBinding binding;

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy so the ScanManager singleton stops calling back into this
        // fragment.
        ScanManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, 2131558543, container, false);
        binding.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerListener(this);
        String fileType = "audioType";
        initFileList(binding.recyclerView, fileType, false);
        ScanManager.getInstance().startScan(AppConfig.AUDIO, fileType);
    }

    @Override
    public void onProgress(int progress) {
        scanCallback.onProgress(progress);
    }

    @Override
    public void onFileCount(int count) {
        scanCallback.onFileCount(count);
    }

    @Override
    public void onFailed(String message) {
        // 空实现
    }

    @Override
    public void onSelectionChanged(boolean selecting, int count) {
        // The label is the string resource followed by the count, e.g. " (3)" for three selected
        // items; with no selection the button is GONE.
        if (selecting) {
            String title = activity.getString(2131886636) + " (" + count + ")";
            binding.btnDelete.setVisibility(View.VISIBLE);
            binding.btnDelete.setText(title);
        } else {
            binding.btnDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFileFound(ScanFileBean item) {
        super.onFileFound(item);
    }

    @Override
    public void onClick(View view) {
        // Matching by id sends only the delete button to deleteSelected; other clicks do nothing.
        if (view.getId() == binding.btnDelete.getId()) {
            deleteSelected();
        }
    }
}
