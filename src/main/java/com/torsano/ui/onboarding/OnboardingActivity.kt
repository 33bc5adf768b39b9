/*
 * Shows a gesture tutorial before a story opens, styles it from the intent's UI style, day/night
 * resources and the instructions theme, and closes when the user taps the backdrop or the start
 * button. Both taps post OnboardingEvent.Finish to the view model's events, and the observer
 * attached in onStart and removed in onStop finishes the activity. A receiver registered in
 * onCreate and unregistered in onDestroy also finishes it on the "finish_story_pager_activity"
 * broadcast. Colors are set twice in onCreate: first from day/night resources, then overwritten by
 * the instructions theme, so the theme values are what the user sees.
 */
package com.torsano.ui.onboarding

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer

import com.torsano.R
import com.torsano.domain.StorytellerRowViewStyle
import com.torsano.domain.TextCase
import com.torsano.domain.UiTheme

import java.util.Locale

import n1.BaseActivity
import n1.FontHelper

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import q1.OnboardingEvent
import q1.OnboardingViewModel

import v0.ActivityCompatUtils

import w0.OnboardingBinding
import w0.OnboardingContainerBinding

/**
 * Activity para la pantalla de onboarding.
 */
internal class OnboardingActivity : BaseActivity(R.layout.storyteller_fragment_onboarding) {
    /**
     * Assigned in onCreate. getBinding and applyBackgroundColor read it, so they must not run
     * before that point.
     */
    private lateinit var binding: OnboardingBinding
    /**
     * Koin builds the view model on first access, at the latest in onStart. A missing extras
     * bundle or a missing "EXTRA_START_STORY_ID" makes the !! throw at that moment.
     */
    private val viewModel: OnboardingViewModel by viewModel {
        val storyId = intent.extras!!.getString("EXTRA_START_STORY_ID")!!
        parametersOf(storyId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.storyteller_slide_up, -1)
        super.onCreate(savedInstanceState)
        binding = OnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The window is stretched to match the parent only when the activity is not windowed.
        if (!ActivityCompatUtils.isWindowed(this)) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }

        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. The registration must stay
        // paired with unregisterReceiver in onDestroy.
        ContextCompat.registerReceiver(this, finishReceiver, IntentFilter("finish_story_pager_activity"), ContextCompat.RECEIVER_NOT_EXPORTED)

        // Tapping the root frame and tapping the start button have the same effect: each posts a
        // Finish event.
        binding.container.rootFrame.setOnClickListener(::onDismissClick)
        binding.container.startButton.setOnClickListener(::onStartClick)

        // el estilo de UI es obligatorio en los extras
        val uiStyle =
            (intent.extras!!.get("EXTRA_UI_STYLE") as? StorytellerRowViewStyle)!!

        val isDarkMode = UiTheme.isNight(this)
        val exitButtonDrawable = if (isDarkMode) {
            R.drawable.storyteller_ic_close_onboarding_night
        } else {
            R.drawable.storyteller_ic_close_onboarding
        }
        val startButtonDrawable = if (isDarkMode) {
            R.drawable.storyteller_bg_btn_onboarding_night
        } else {
            R.drawable.storyteller_bg_btn_onboarding
        }

        binding.container.exitButton.setImageResource(exitButtonDrawable)
        binding.container.startButton.setBackgroundResource(startButtonDrawable)

        val colorRes = if (isDarkMode) {
            R.color.storyteller_textPrimary
        } else {
            R.color.storyteller_textSecondary
        }

        val textColor = ContextCompat.getColor(this, colorRes)
        // Passed as the start button's text color, the optional second argument of
        // applyTextColors.
        val closeColor = ContextCompat.getColor(
            this,
            if (isDarkMode) R.color.storyteller_onboarding_confirm_night else R.color.storyteller_onboarding_confirm
        )

        // These resource-based colors are provisional. The calls at 113, 114 and 119 replace the
        // background, label and button text colors with the theme's.
        applyTextColors(textColor, closeColor)

        val backgroundColor = ContextCompat.getColor(
            this,
            if (isDarkMode) R.color.storyteller_onboarding_colorBackground_night else R.color.storyteller_onboarding_colorBackground
        )
        applyBackgroundColor(backgroundColor)

        // aplica las fuentes del tema al layout raíz
        FontHelper.applyFonts(binding.root, UiTheme.theme(this).main.getFonts(this))

        val instructionsTheme = UiTheme.theme(this).instructions
        val iconColor = instructionsTheme.getIconColor(this)
        val btnTextColor = instructionsTheme.getBtnTextColor(this)
        val btnBgColor = instructionsTheme.getBtnBgColor(this)
        val raidus = UiTheme.theme(this).main.getButtonRadius(this)


        applyBackgroundColor(instructionsTheme.getBackgroundColor(this))
        applyTextColors(UiTheme.theme(this).instructions.getTextColor(this))

        binding.container.startButtonContainer.radius = raidus.toFloat()

        binding.container.startButton.apply {
            setTextColor(btnTextColor)
            backgroundTintList = android.content.res.ColorStateList.valueOf(btnBgColor)
            // With UPPER casing, "Start" becomes "START" using the default locale. Any casing
            // other than UPPER or LOWER leaves the layout text unchanged.
            text = binding.container.startButton.text.toString().let {
                when (UiTheme.theme(this@OnboardingActivity).main.getButtonTextCasing(this@OnboardingActivity)) {
                    TextCase.UPPER -> it.uppercase(Locale.getDefault())
                    TextCase.LOWER -> it.lowercase(Locale.getDefault())
                    else -> it
                }
            }
        }

        // Determinar si usar iconos oscuros o claros según el modo y el theme
        val useWhiteIcons = when {
            // The first matching branch wins. Auto dark on with style DARK gives white hands, and
            // so does DARK with auto dark off. Style LIGHT with auto dark on falls to false and
            // gives black hands.
            ActivityCompatUtils.isAutoDark(this) && uiStyle != StorytellerRowViewStyle.LIGHT -> true
            uiStyle == StorytellerRowViewStyle.DARK -> true
            else -> false
        }



        // obtenemos iconos personalizados si existen
        binding.container.backGestureIcon.apply {
            // A theme-supplied icon replaces the composed drawable entirely, so iconColor and the
            // white/black hand choice do not apply to it.
            val customBackIcon = instructionsTheme.getIcons(this@OnboardingActivity)?.backGestureIcon
            setImageDrawable(
                customBackIcon ?: createGestureDrawable(
                    iconColor,
                    if (useWhiteIcons) R.drawable.storyteller_ic_back_white_hand else R.drawable.storyteller_ic_back_black_hand,
                    R.drawable.storyteller_ic_back_gesture
                )
            )
        }

        // Same fallback as the back icon: the theme icon if present, otherwise the hand plus the
        // tinted forward gesture.
        binding.container.forwardGestureIcon.apply {
            val customForwardIcon = instructionsTheme.getIcons(this@OnboardingActivity)?.forwardGestureIcon
            setImageDrawable(
                customForwardIcon ?: createGestureDrawable(
                    iconColor,
                    if (useWhiteIcons) R.drawable.storyteller_ic_forward_white_hand else R.drawable.storyteller_ic_forward_black_hand,
                    R.drawable.storyteller_ic_forward_gesture
                )
            )
        }

        // Same fallback, using the swipe hand and swipe gesture resources.
        binding.container.moveGestureIcon.apply {
            val customMoveIcon = instructionsTheme.getIcons(this@OnboardingActivity)?.moveGestureIcon
            setImageDrawable(
                customMoveIcon ?: createGestureDrawable(
                    iconColor,
                    if (useWhiteIcons) R.drawable.storyteller_ic_swipe_white_hand else R.drawable.storyteller_ic_swipe_black_hand,
                    R.drawable.storyteller_ic_swipe_gesture
                )
            )
        }

        // Same fallback, using the pause hand and pause gesture resources.
        binding.container.pauseGestureIcon.apply {
            val customPauseIcon =
                instructionsTheme.getIcons(this@OnboardingActivity)?.pauseGestureIcon
            setImageDrawable(
                customPauseIcon ?: createGestureDrawable(
                    iconColor,
                    if (useWhiteIcons) R.drawable.storyteller_ic_pause_white_hand else R.drawable.storyteller_ic_pause_black_hand,
                    R.drawable.storyteller_ic_pause_gesture
                )
            )
        }


    }

    override fun onStart() {
        super.onStart()
        // Events are observed only between onStart and onStop. LiveData keeps the latest value and
        // delivers it when observation resumes.
        viewModel.events.observe(this, finishObserver)
    }

    override fun onStop() {
        super.onStop()
        viewModel.events.removeObserver(finishObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(finishReceiver)
    }

    override fun onResume() {
        super.onResume()
        // solo cuando no está en ventana ni en tablet
        if (!ActivityCompatUtils.isWindowed(this)) {
            if (!ActivityCompatUtils.isTablet()) {
                ActivityCompatUtils.setupActivity(this)
            }

        }
    }

    /**
     * Lazy, so observe and removeObserver get the same instance. A new Observer on each access
     * would leave the registered one attached after onStop.
     */
    private val finishObserver: Observer<OnboardingEvent> by lazy {
        Observer { event ->
            when (event) {
                is OnboardingEvent.Finish -> {
                    // Only Finish is handled; any other OnboardingEvent is ignored.
                    finish()
                    // desactivamos la animación de salida
                    overridePendingTransition(
                        -1,
                        -1
                    )
                }
            }
        }
    }
    /**
     * Cierra el onboarding al recibir el broadcast "finish_story_pager_activity"
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Finishes directly without going through the view model's events.
            finish()
        }
    }

    /**
     * Si el usuario decide cerrar el Onboarding
     */
    private fun onDismissClick(view: View) {
        // Only records the event with the current story id. The actual finish happens in
        // finishObserver once the activity is started.
        viewModel.events.value = OnboardingEvent.Finish(storyId = viewModel.storyId)
    }

    /**
     * Si el usuario decide Comenzar el Onboarding
     */
    private fun onStartClick(view: View) {
        viewModel.events.value = OnboardingEvent.Finish(storyId = viewModel.storyId)
    }

    private fun getBinding(): OnboardingContainerBinding = binding.container

    companion object {}

    /**
     * The LayerDrawable draws layers in array order: the untinted hand first, then the gesture
     * drawn on top and tinted with the given color.
     */
    private fun createGestureDrawable(tint: Int, handRes: Int, gestureRes: Int): Drawable {
        val handDrawable = ResourcesCompat.getDrawable(resources, handRes, theme)
        val gestureDrawable =
            ResourcesCompat.getDrawable(resources, gestureRes, theme)?.apply { setTint(tint) }
        val layers = arrayOf(handDrawable, gestureDrawable)
        return LayerDrawable(layers)
    }

    private fun applyTextColors(textColor: Int, btnTextColor: Int? = null) {
        val binding = getBinding()

        binding.title.setTextColor(textColor)
        binding.subTitle.setTextColor(textColor)
        binding.backGestureTitle.setTextColor(textColor)
        binding.forwardGestureSubtitle.setTextColor(textColor)
        binding.backGestureSubtitle.setTextColor(textColor)
        binding.pauseGestureSubtitle.setTextColor(textColor)
        binding.forwardGestureTitle.setTextColor(textColor)
        binding.pauseGestureTitle.setTextColor(textColor)
        binding.moveGestureTitle.setTextColor(textColor)
        binding.moveGestureSubtitle.setTextColor(textColor)
        btnTextColor?.let { binding.startButton.setTextColor(it) }

    }

    private fun applyBackgroundColor(color: Int) {
        // si root ya tiene un GradientDrawable, mutamos su color
        val currentBg = binding.root.background
        // Setting the color on an existing GradientDrawable keeps the shape and corners it
        // defines. setBackgroundColor would replace it with a plain color.
        if (currentBg is android.graphics.drawable.GradientDrawable) {
            currentBg.setColor(color)
        } else {
            // si no, lo seteamos directamente
            binding.root.setBackgroundColor(color)
        }
    }
}
