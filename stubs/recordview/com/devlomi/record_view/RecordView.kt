// Stands in for RecordView (com.devlomi.record_view): the voice-recording button and its panel, as plain views (the app calls nothing on them).
package com.devlomi.record_view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView

class RecordButton(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)

class RecordView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
