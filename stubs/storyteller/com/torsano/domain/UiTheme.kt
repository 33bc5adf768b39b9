// Stands in for the stories SDK's theme (com.torsano.domain.UiTheme): the colours, radius, casing, fonts and icons its
// screens read. No custom fonts, icons or casing are set, so the screens keep their own.
package com.torsano.domain

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.torsano.R
import v0.ActivityCompatUtils

class UiTheme {
    val main = Main()
    val instructions = Instructions()

    class Main {
        fun getPrimaryTextColor(context: Context) = ContextCompat.getColor(context, R.color.storyteller_textPrimary)
        fun getSecondaryTextColor(context: Context) = ContextCompat.getColor(context, R.color.storyteller_textSecondary)
        fun getFonts(context: Context): Typeface? = null
        fun getButtonRadius(context: Context) = 0
        fun getButtonTextCasing(context: Context): TextCase? = null
    }

    class Instructions {
        fun getIconColor(context: Context) = color(context, R.color.storyteller_textSecondary, R.color.storyteller_textPrimary)
        fun getBtnTextColor(context: Context) = ContextCompat.getColor(context, R.color.storyteller_white)
        fun getBtnBgColor(context: Context) =
            color(context, R.color.storyteller_onboarding_confirm, R.color.storyteller_onboarding_confirm_night)
        fun getBackgroundColor(context: Context) = color(
            context, R.color.storyteller_onboarding_colorBackground, R.color.storyteller_onboarding_colorBackground_night
        )
        fun getTextColor(context: Context) = color(context, R.color.storyteller_textSecondary, R.color.storyteller_textPrimary)
        fun getIcons(context: Context): Icons? = null
    }

    class Icons(
        val backGestureIcon: Drawable?,
        val forwardGestureIcon: Drawable?,
        val moveGestureIcon: Drawable?,
        val pauseGestureIcon: Drawable?
    )

    companion object {
        fun theme(context: Context) = UiTheme()
        fun isNight(context: Context) = ActivityCompatUtils.isNightMode(context)
        private fun color(context: Context, day: Int, night: Int) =
            ContextCompat.getColor(context, if (isNight(context)) night else day)
    }
}
