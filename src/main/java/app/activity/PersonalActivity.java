/*
 * Menu screen whose rows lead to a rating popup, SettingActivity or an external link; the
 * toolbar's navigation icon acts like a back press.
 */
package app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.game.mobi.recover.photo.files.R;
import com.game.mobi.recover.photo.files.databinding.ActivityPersonalBinding;
import com.game.mobi.recover.photo.files.dialog.RatingDialog;
import com.lxj.xpopup.core.BasePopupView;

import helper.ActionHelper;
import helper.AppSettings;
import helper.EdgeToEdgeHelper;

import popup.PopupFactory;

public class PersonalActivity extends BaseActivity implements View.OnClickListener {

    public ActivityPersonalBinding binding;

    /**
     * Launches with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent i = new Intent(context, PersonalActivity.class);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersonalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EdgeToEdgeHelper.applyStatusBarInsets(this, binding.vTop, true);
        binding.setOnClickListener(this);
        binding.toolbar.setNavigationOnClickListener(this::onNavigateUp);
    }

    private void onNavigateUp(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvDiscord) {

            // The tvDiscord row opens the rating popup only while AppSettings reports the app as
            // unrated; after that it shows a short toast instead.
            if (!AppSettings.isRated()) {
                BasePopupView dialog = new RatingDialog(this);
                // Popup options come from a fresh PopupFactory.Setup with its defaults unchanged.
                dialog.popupInfo = new PopupFactory.Setup(this).options;
                dialog.show();
            } else {
                Toast.makeText(this, 2131886627, Toast.LENGTH_SHORT).show();
            }

        } else if (v.getId() == R.id.tvSettings) {
            SettingActivity.start(this);
        } else if (v.getId() == R.id.tvTelegram) {
            // Called with no arguments, so ActionHelper alone decides which link opens.
            ActionHelper.openLink();

        }
    }
}
