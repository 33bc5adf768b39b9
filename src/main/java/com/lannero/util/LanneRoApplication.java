/*
 * onCreate sets the static instance, builds the composition root, plants a debug log tree and sets
 * up the default Firebase app. The call engine is created lazily through rtcEngine() with mHandler
 * as its only event handler. Call screens join and leave mHandler's list through
 * registerEventHandler and removeEventHandler, so they receive engine events however many screens
 * come and go. statsManager and mGlobalConfig live as long as the application and are shared by
 * every call screen.
 */
package com.lannero.util;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.lannero.R;
import com.lannero.util.agora.AgoraEventHandler;
import com.lannero.util.agora.EngineConfig;
import com.lannero.util.agora.EventHandler;
import com.lannero.util.agora.stats.StatsManager;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import timber.log.Timber;

/**
 * The application: the app-wide CompositionRoot, the call settings (mGlobalConfig) and, created on
 * first use by a call screen, the call engine with its event handlers and stats.
 */
public class LanneRoApplication extends Application {
    /**
     * Set in onCreate, so it is null for code that runs before then.
     */
    public static LanneRoApplication instance;

    public EngineConfig mGlobalConfig = new EngineConfig();
    private CompositionRoot compositionRoot;
    private RtcEngine mRtcEngine;
    /**
     * Exists before the engine does, so handlers registered early still get events once the engine
     * is created with it.
     */
    private final AgoraEventHandler mHandler = new AgoraEventHandler();
    private final StatsManager mStatsManager = new StatsManager();

    public static LanneRoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        compositionRoot = new CompositionRoot();
        // Planting only when no tree exists stops a second tree from logging every message twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        // Library manifests are not merged, so Firebase is set up here from the settings (placeholders
        // by default). The default app outlives an Application that is made again in the same process.
        if (FirebaseApp.getApps(this).isEmpty()) {
            // Each setting comes from a system property when one is set, and otherwise from the
            // given default.
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId(System.getProperty("lannero.firebase.app.id", "1:000000000000:android:0000000000000000"))
                    .setApiKey(System.getProperty("lannero.firebase.api.key", "AIzaSy00000000000000000000000000000000"))
                    .setProjectId(System.getProperty("lannero.firebase.project.id", "lannero"))
                    .setGcmSenderId(System.getProperty("lannero.firebase.sender.id", "000000000000"))
                    .build());
        }
    }

    public CompositionRoot getCompositionRoot() {
        return compositionRoot;
    }

    public RtcEngine rtcEngine() {
        // Only the first call creates the engine. Later calls return the same one with its
        // existing profile.
        if (mRtcEngine == null) {
            try {
                mRtcEngine = RtcEngine.create(getApplicationContext(), getString(R.string.agora_app_id), mHandler);
            } catch (Exception e) {
                // The exception from create is rethrown unchecked, so callers need no try block
                // but a failure here ends the call.
                throw new RuntimeException(e);
            }
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        }
        return mRtcEngine;
    }

    public StatsManager statsManager() {
        return mStatsManager;
    }

    public void registerEventHandler(EventHandler handler) {
        // AgoraEventHandler ignores a handler that is already registered.
        mHandler.addHandler(handler);
    }

    public void removeEventHandler(EventHandler handler) {
        mHandler.removeHandler(handler);
    }
}
