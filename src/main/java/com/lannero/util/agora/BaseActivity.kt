/*
 * onCreate reads the status bar height and adds a one-shot global layout listener that calls
 * onGlobalLayoutCompleted. Subclasses override that hook to size views once the window has
 * dimensions. The protected helpers reach the single engine, config and stats held by
 * LanneRoApplication, so every call screen shares them.
 */
package com.lannero.util.agora

import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity

import com.lannero.util.LanneRoApplication
import com.lannero.util.agora.stats.StatsManager

import io.agora.rtc.RtcEngine

/**
 * Base of the call screens: reaches the application's call engine, settings and stats, and calls
 * onGlobalLayoutCompleted once the window is first laid out, with mStatusBarHeight known.
 */
abstract class BaseActivity : AppCompatActivity(), EventHandler {
    protected var mStatusBarHeight = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Looks up the platform's dimension by name. A result of 0 means it was not found, and the
        // height stays 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) mStatusBarHeight = resources.getDimensionPixelSize(resourceId)
        val observer = window.decorView.viewTreeObserver
        observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes the hook run once, not on every later layout
                // pass.
                window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                onGlobalLayoutCompleted()
            }
        })
    }

    protected open fun onGlobalLayoutCompleted() {}

    /**
     * Throws ClassCastException if the process's application is not LanneRoApplication.
     */
    protected fun application(): LanneRoApplication = application as LanneRoApplication

    /**
     * The first call from any screen creates the engine.
     */
    protected fun rtcEngine(): RtcEngine = application().rtcEngine()

    protected fun config(): EngineConfig = application().mGlobalConfig

    protected fun statsManager(): StatsManager = application().statsManager()

    protected fun registerRtcEventHandler(handler: EventHandler) = application().registerEventHandler(handler)

    protected fun removeRtcEventHandler(handler: EventHandler) = application().removeEventHandler(handler)
}
