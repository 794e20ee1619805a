/*
 * Runs the home screen. It binds the entry tiles, loads banner and native ads unless the user is
 * premium, and sends each tile click to a scan, browse, weather or exit flow. It also runs a
 * time-based repair progress: updateRepairButton starts it while an upload is pending, and
 * startRepairTimer seeds Prefs. A Handler then re-posts addRepairProgress every three seconds
 * until tryCompleteRepair records completion. A local broadcast receiver is registered in
 * setupViews and removed in onDestroy; it refreshes the repair tile and can trigger the one-time
 * highlight guide. onAttach must run first, because every call uses the stored activity.
 */
package app.home;

import billing.PremiumManager;

import analytics.EventTracker;

import prefs.Prefs;

import ads.NativeAdManager;

import throttle.ClickThrottle;

import kotlin.Unit;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.SizeUtils;
import com.game.mobi.recover.photo.files.databinding.FragmentMainNewBinding;
import com.game.mobi.recover.photo.files.dialog.MoreAppDialog;
import com.game.mobi.recover.photo.files.dialog.RatingDialog;
import com.game.mobi.recover.photo.files.dialog.RepairProgressDialog;
import com.game.mobi.recover.photo.files.model.weather.CityMsg;
import com.game.mobi.recover.photo.files.model.weather.CurrentConditions;
import com.game.mobi.recover.photo.files.model.weather.DayForecast;
import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lxj.xpopup.core.BasePopupView;

import ui.ExploreActivity;
import app.activity.PersonalActivity;
import app.activity.RecentFileActivity;
import app.activity.SaveProgressActivity;
import ui.ScanActivity;
import app.activity.SubsActivity;
import ui.WebActivity;

import helper.AdManager;
import manager.AppConfig;
import manager.CleanLauncher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import banner.BannerLoader;

import popup.PopupFactory;

import weather.WeatherManager;

/**
 * 首页
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "MainActivity";
    public boolean resumed = false;

    public FragmentMainNewBinding binding;

    public boolean initialized;
    public Activity activity;
    public EventTracker eventTracker;
    public BannerLoader bannerLoader;
    public long createdAt = SystemClock.elapsedRealtime();

    public int modeIndex = 0;
    /**
     * Cleared by showGuide after its first display, so later requests on this instance do nothing.
     */
    public boolean canShowGuide = true;

    public LocalBroadcastManager localBroadcastManager;
    /**
     * Any broadcast may carry a serviceSend string, which is toasted first. For showGuide, the
     * receiver waits for a layout pass and scrolls to the bottom. Only when the viewport reaches
     * the content end does it show the guide and detach the listener; otherwise the listener keeps
     * running on later layouts.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("serviceSend");
            if (!TextUtils.isEmpty(code)) {
                Toast.makeText(context, code, Toast.LENGTH_SHORT).show();
            }
            if (intent.getAction().equals("showGuide")) {
                binding.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Posting defers the scroll until after the current layout, so the heights
                        // read below come from the finished layout. Example: with content 2400,
                        // viewport 1800 and scrollY 600, 600 + 1800 >= 2400, so the guide shows.
                        binding.scrollView.post(() -> {
                            binding.scrollView.fullScroll(View.FOCUS_DOWN);
                            final int contentHeight = binding.scrollContent.getHeight();
                            final int scrollY = binding.scrollView.getScrollY();
                            final int visibleHeight = binding.scrollView.getHeight();
                            if (scrollY + visibleHeight >= contentHeight) {
                                showGuide();
                                // Inside the lambda, this is the enclosing global-layout listener,
                                // so the removal detaches exactly the listener added above.
                                binding.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                    }
                });
                // Runs on every showGuide broadcast, whether or not the guide ends up shown.
                updateRepairButton();
            }
            if (intent.getAction().equals("successKnow")) {
                updateRepairButton();
            }
        }

    };
    public NativeAd nativeAd;

    /**
     * Called from onViewCreated once binding exists. It fills the four tiles, registers the
     * receiver, refreshes the repair tile, and shows the guide when the launching intent has
     * showCurtain. It then wires clicks and starts ad and weather loading.
     */
    private void setupViews() {
        binding.itemExplore.icon.setImageResource(2131231200);
        binding.itemRepair.icon.setImageResource(2131231208);
        binding.itemRecent.icon.setImageResource(2131231207);
        binding.itemClean.icon.setImageResource(2131231203);

        binding.itemExplore.title.setText(2131886432);
        binding.itemRepair.title.setText(2131886449);
        binding.itemRecent.title.setText(2131886446);
        binding.itemClean.title.setText(2131886440);
        initialized = true;
        registerReceiver();
        updateRepairButton();

        if (activity.getIntent().getBooleanExtra("showCurtain", false)) {
            showGuide();
        }

        // Hands this fragment to the layout's data-binding listener variable, so tile clicks
        // arrive in onClick.
        binding.setOnClickListener(this);
        eventTracker = EventTracker.getInstance(activity);
        if (initialized) {
            loadBanner();
        } else {
            binding.adContainer.setVisibility(View.GONE);
        }
        loadWeatherAndAds();
    }

    /**
     * Premium users see the placeholder instead of the banner container. Otherwise a banner is
     * requested for the main placement. A failure hides the container. Success shows the container
     * and makes the placeholder INVISIBLE, which still keeps its layout space.
     */
    private void loadBanner() {
        AdManager adManager = AdManager.getInstance(activity);
        adManager.setBannerState(adManager.getBannerState());
        if (PremiumManager.isPremium()) {
            binding.adContainer.setVisibility(View.GONE);
            binding.adPlaceholder.setVisibility(View.VISIBLE);
        } else {
            adManager.loadBanner(activity, binding.adContainer, new AdManager.BannerListener() {
                @Override
                public void onFailed() {
                    binding.adContainer.setVisibility(View.GONE);
                }

                @Override
                public void onLoaded() {
                    binding.adContainer.setVisibility(View.VISIBLE);
                    binding.adPlaceholder.setVisibility(View.INVISIBLE);
                }
            }, adManager.getBannerAdUnit(), "main");
        }
    }

    /**
     * Only successKnow and showGuide pass this filter, so onReceive never sees a null action. It
     * must be paired with the unregister in onDestroy.
     */
    public final void registerReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(activity);
        IntentFilter filter = new IntentFilter();
        filter.addAction("successKnow");
        filter.addAction("showGuide");
        // 注册广播接收器
        localBroadcastManager.registerReceiver(receiver, filter);
    }

    /**
     * Handler and runnable together form the repair tick. runnable holds the scheduled task so
     * that onDestroy and startRepairTimer can cancel it.
     */
    public final Handler handler = new Handler();
    public Runnable runnable = null;

    /**
     * One tick of the repair loop adds freeSpace / 86400 (20 × 4320) to the saved RepairSize. For
     * 5120 that is about 0.0593 per tick, so without catch-up the target is reached after 86400
     * ticks of 3 s, about 72 hours. If tryCompleteRepair finishes the repair, the chain stops
     * here.
     */
    public final void addRepairProgress(float freeSpace) {
        float RepairSize = Prefs.get("RepairSize", 0f);
        // 每步增加的修复量
        float size = freeSpace / 20f / 4320f;
        RepairSize += size;
        if (tryCompleteRepair(freeSpace, RepairSize)) {
            return;
        }
        Intent intent = new Intent("updateRepair");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

        Prefs.put("RepairSize", RepairSize);
        // endTime is the reference point for computeRepairSize's elapsed-minute catch-up, so each
        // tick moves it to now.
        Prefs.put("endTime", System.currentTimeMillis());


        // Re-posts the field, which startRepairTimer set to call this method again with the same
        // freeSpace.
        handler.postDelayed(runnable, 3000);
    }

    public final void onRepairComplete() {

    }

    /**
     * An upload is pending while isUpload is set and successKnow is not. In that state the tile
     * switches title and icon and starts the timer; otherwise it shows the default title. This
     * runs at setup and on both receiver actions, so startRepairTimer can run many times; each run
     * cancels the previous runnable.
     */
    public final void updateRepairButton() {
        if (isUploadPending()) {
            binding.itemRepair.container.setVisibility(View.VISIBLE);
            binding.itemRepair.title.setText(2131886439);
            binding.itemRepair.icon.setImageResource(2131231208);
            startRepairTimer();
        } else {
            binding.itemRepair.container.setVisibility(View.VISIBLE);
            binding.itemRepair.title.setText(2131886449);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context is cast to Activity, so attaching to any other context throws
        // ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public void onClick(View view) {
        // Clicks within 500 ms of the last marked click are dropped. The shared clickMark key
        // throttles all buttons together, including the back press routed to btnExit.
        if (ClickThrottle.isThrottled(TimeUnit.MILLISECONDS, 500, "clickMark")) return;
        ClickThrottle.mark("clickMark");
        if (view == binding.layoutPhoto) {
            String event = EventTracker.PHOTO + '_' + "super";
            ScanActivity.start(activity, "photoSuperType", 0);
            eventTracker.logEvent(EventTracker.HOME, event);
        } else if (view == binding.layoutVideo) {
            ScanActivity.start(activity, "videoType", 0);
            eventTracker.logEvent(EventTracker.HOME, EventTracker.VIDEO);
        } else if (view == binding.layoutAudio) {
            ScanActivity.start(activity, "audioType", 0);
            eventTracker.logEvent(EventTracker.HOME, EventTracker.AUDIO);
        } else if (view == binding.itemExplore.container) {
            ExploreActivity.start(activity, TAG);
            eventTracker.logEvent(EventTracker.HOME, EventTracker.EXPLORE);
        } else if (view == binding.btnExit) {
            // With the exit dialog enabled, the user gets the more-apps popup or the rating popup,
            // both using PopupFactory options. Otherwise the flow goes straight to
            // SaveProgressActivity.
            if (AppConfig.isExitDialogEnabled()) {
                if (AppConfig.isMoreAppsEnabled()) {
                    BasePopupView dialog = new MoreAppDialog(activity, true);
                    dialog.popupInfo = new PopupFactory.Setup(activity).options;
                    dialog.show();

                } else {
                    BasePopupView dialog = new RatingDialog(activity, true);
                    dialog.popupInfo = new PopupFactory.Setup(activity).options;
                    dialog.show();

                }
            } else {
                SaveProgressActivity.start(activity);
            }
            eventTracker.logEvent(EventTracker.HOME, EventTracker.EXIT);
        } else if (view == binding.btnAdInspector) {
            // Opens the Mobile Ads SDK ad inspector over the current activity.
            MobileAds.openAdInspector(activity, new OnAdInspectorClosedListener() {

                /** Ad Inspector has closed. */
                @Override
                public void onAdInspectorClosed(@Nullable AdInspectorError error) {
                    if (error != null) {
                        error.getMessage();
                    }
                }
            });
        } else if (view == binding.itemRepair.container) {
            // A pending upload shows the progress dialog and returns early. The repair event is
            // logged only in that case, and no scan starts.
            if (isUploadPending()) {
                BasePopupView dialog = new RepairProgressDialog(activity);
                dialog.popupInfo = new PopupFactory.Setup(activity).options;
                dialog.show();
                eventTracker.logEvent(EventTracker.HOME, EventTracker.REPAIR);
                return;
            }
            ScanActivity.start(activity, "photoSimpleType", 500);
        } else if (view == binding.itemClean.container) {
            CleanLauncher.start();
            eventTracker.logEvent(EventTracker.HOME, EventTracker.CLEAN);
        } else if (view == binding.btnPersonal) {
            PersonalActivity.start(activity);
            eventTracker.logEvent(EventTracker.HOME, EventTracker.PERSONAL);
        } else if (view == binding.layoutWeather) {
            WeatherManager cityManager = WeatherManager.getInstance(activity);
            String url = "https://www.ventusky.com/";
            if (cityManager.getCity() != null) {
                url = "https://www.ventusky.com/?p=" + cityManager.getCity().getLat() + ";" + cityManager.getCity().getLon() + ";7&l=temperature-2m";
            }
            fetchWeather(cityManager);
            WebActivity.start(activity, url);
            cityManager.onOpened();
            eventTracker.logEvent(EventTracker.HOME, EventTracker.WEATHER);
        } else if (view == binding.layoutRadar) {
            WeatherManager manager = WeatherManager.getInstance(activity);
            CityMsg cityMsg = manager.getCity();
            DayForecast todayWeather = manager.getForecast();
            List<CurrentConditions> weatherList = manager.getConditions();
            String url = "https://www.ventusky.com/";
            // Unlike the weather tile, the radar page gets coordinates only when city, forecast
            // and a non-empty conditions list are all present and no load is running.
            if (cityMsg != null && todayWeather != null && weatherList != null && !weatherList.isEmpty() && !manager.isLoading()) {
                url = "https://www.ventusky.com/?p=" + cityMsg.getLat() + ";" + cityMsg.getLon() + ";7&l=radar";
            }
            WebActivity.start(activity, url);
            eventTracker.logEvent(EventTracker.HOME, EventTracker.RADAR);
        } else if (view == binding.itemRecent.container) {
            // 90L keeps the multiplication in long: 90 × 24 × 3600 × 1000 = 7,776,000,000 ms,
            // which is larger than an int can hold.
            RecentFileActivity.start(activity, "recentType", 90L * 24 * 3600 * 1000);
            eventTracker.logEvent(EventTracker.HOME, EventTracker.RECENT);
        } else if (view == binding.layoutDocument) {
            // The document tile reuses the recent-files screen with a 0 window and logs the same
            // RECENT event.
            RecentFileActivity.start(activity, "documentType", 0);
            eventTracker.logEvent(EventTracker.HOME, EventTracker.RECENT);
        } else if (view == binding.btnVip) {
            SubsActivity.start(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMainNewBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * Relies on registerReceiver having run in setupViews, since localBroadcastManager is only set
     * there. Removing runnable ends the three-second repair chain.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(receiver);
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Premium hides the VIP button and the banner container on every resume; otherwise
        // modeIndex is refreshed from AppConfig.
        if (PremiumManager.isPremium()) {
            binding.btnVip.setVisibility(View.GONE);
            binding.adContainer.setVisibility(View.GONE);
        } else {
            modeIndex = AppConfig.getInstance().getHomeMode();
            if (modeIndex == 0) {
                SystemClock.elapsedRealtime();
            } else if (modeIndex == 1) {
                SystemClock.elapsedRealtime();
            } else if (modeIndex == 2) {
                SystemClock.elapsedRealtime();
            }
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onClick(binding.btnExit);
                }
            });
        }
    }

    /**
     * tryCompleteRepair stores 100 under RepairProgress once the repair target is reached.
     */
    public boolean isRepairComplete() {
        int repairComplete = Prefs.get("RepairProgress", 0);
        return repairComplete >= 100;
    }

    /**
     * Compares the caught-up size from computeRepairSize with the target freeSpace. On reaching
     * it, this clamps RepairSize to the target, stores RepairProgress 100 and broadcasts
     * updateRepair. It returns true so callers stop scheduling ticks.
     */
    public final boolean tryCompleteRepair(float freeSpace, float RepairSize) {
        float frequency = computeRepairSize(RepairSize);
        if (frequency >= freeSpace) {     //已完成
            Prefs.put("RepairSize", freeSpace);
            Prefs.put("RepairProgress", 100);
            Intent intent = new Intent("updateRepair");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            return true;
        }
        return false;
    }

    // 按上次保存后经过的分钟数补算修复量
    public final float computeRepairSize(float RepairSize) {
        long endTime = Prefs.get("endTime", System.currentTimeMillis());
        long currentTime = System.currentTimeMillis();
        long timeDiff = (currentTime - endTime) / 1000 / 60;// 获取时间（分钟）
        float maxRepair = RepairSize / 20f / 4320f;
        float repairSize = maxRepair * timeDiff;
        RepairSize = Prefs.get("RepairSize", 0f) + repairSize;
        return RepairSize;
    }


    public boolean isUploadPending() {
        return Prefs.get("isUpload", false) && !Prefs.get("successKnow", false);
    }

    /**
     * Returns at once when the cached city, forecast and conditions are complete and nothing is
     * loading. Otherwise it starts a fetch; on success, loadWeatherAndAds runs again on the UI
     * thread if activity is still set. A failed fetch changes nothing.
     */
    public final void fetchWeather(WeatherManager cityManager) {
        CityMsg cityMsg = cityManager.getCity();
        DayForecast todayWeather = cityManager.getForecast();
        List<CurrentConditions> weatherList = cityManager.getConditions();
        if (cityMsg != null && todayWeather != null && weatherList != null && weatherList.size() != 0 && !cityManager.isLoading()) {
            // 数据已获取
            return;
        }
        cityManager = WeatherManager.getInstance(activity);
        cityManager.fetch(new WeatherManager.WeatherCallback() {
            @Override
            public void onFailed() {
            }

            @Override
            public void success() {
                if (activity != null) {
                    activity.runOnUiThread(() -> loadWeatherAndAds());
                }
            }
        });

    }

    /**
     * Skips the whole setup when RepairProgress is already 100. Free space above 1024 × 1024 is
     * divided by that, otherwise by 1024, and results under 1024 get 1024 added. So 5,368,709,120
     * becomes 5120, while 314,572,800 becomes 300 and then 1324.
     */
    public final void startRepairTimer() {
        if (isRepairComplete()) {
            return;
        }
        long freeSpace = AppConfig.getFreeSpace();
        float servicesUpSize = freeSpace > 1024.0f * 1024.0f ? freeSpace / (1024.0f * 1024.0f) : freeSpace / 1024.0f;
        servicesUpSize = servicesUpSize < 1024.0f ? servicesUpSize + 1024.0f : servicesUpSize;
        if (tryCompleteRepair(servicesUpSize, computeRepairSize(servicesUpSize))) {
            return;
        }
        // Saved before the first tick, so addRepairProgress starts from the caught-up value.
        Prefs.put("RepairSize", computeRepairSize(servicesUpSize));
        float repairSize = servicesUpSize;
        // Cancelling first means only one tick chain runs, even when updateRepairButton calls this
        // repeatedly.
        handler.removeCallbacks(runnable);
        runnable = () -> addRepairProgress(repairSize);
        handler.post(runnable);
    }

    /**
     * Reached from the showGuide broadcast and from the showCurtain intent extra. The highlight is
     * built around the repair tile, and a click on it dismisses it.
     */
    public final void showGuide() {
        if (!canShowGuide) {
            return;
        }
        final List<L3.a_2> components = new ArrayList<>();
        components.add(L3.a_2.j_2.a);
        components.add(L3.a_2.g_2.a);

        com.hyy.highlightpro.b_2 highlight = com.hyy.highlightpro.b_2.b.c(this).e(new Function0<L3.b_2>() {
            @Override
            public L3.b_2 invoke() {

                float radius = SizeUtils.dp2px(5);
                L3.b_2.a_2 builder = new L3.b_2.a_2().h(binding.itemRepair.container);// 高亮的view
                builder.a.c = 2131558551;   //设置提示view
                builder = builder.f(new M3.d_2(radius, radius, radius));//形状
                builder.a.h = SizeUtils.dp2px(5);//偏移
                builder.a.g = SizeUtils.dp2px(5);
                return builder.d(components).j(new L3.c_2()).a;//添加提示view要显示的组件
            }
        });

        com.hyy.highlightpro.b_2 clickableHighlight = highlight.h(new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                highlight.dismiss();
                return null;
            }
        });

        // Alpha 0x80 is 128 of 255, so the mask is roughly half-transparent black.
        clickableHighlight.a.l(Color.parseColor("#80000000"));//遮罩层颜色
        clickableHighlight.show();
        canShowGuide = false;
    }

    /**
     * Runs from setupViews and again after a successful weather fetch. Each call reads the cached
     * weather from WeatherManager and asks NativeAdManager to load for the activity.
     */
    public final void loadWeatherAndAds() {
        WeatherManager cityManager = WeatherManager.getInstance(activity);

        CityMsg cityMsg = cityManager.getCity();
        DayForecast todayWeather = cityManager.getForecast();
        List<CurrentConditions> weatherList = cityManager.getConditions();

        NativeAdManager.getInstance(activity).load(activity);
    }
}
