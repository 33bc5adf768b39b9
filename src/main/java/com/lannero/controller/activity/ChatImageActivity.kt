/*
 * Shows the first image URL from the launching intent's list, with rounded corners and a back
 * button. Any Jzvd playback is released when the screen pauses.
 */
package com.lannero.controller.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import cn.jzvd.Jzvd

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lannero.R

class ChatImageActivity : AppCompatActivity() {

    /**
     * Starts empty and is replaced by the "URL_ARRAY_LIST" string extra; only index 0 is
     * displayed.
     */
    var urls : ArrayList<String> = ArrayList()

    private lateinit var imgBack : ImageView
    private lateinit var postImage : ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_image)

        // If reading the extra throws, urls keeps its empty initial list.
        try {
            var intent: Intent = intent
            getIntentData(intent)
        } catch (ex: Exception) {

        }

        // The views must be bound before Glide loads into postImage.
        init()

        Glide.with(this@ChatImageActivity)
            .load(urls[0])
            .transform(CenterCrop(), RoundedCorners(10))
            .placeholder(R.drawable.default_user_profile)
            .into(postImage)
    }

    private fun getIntentData(intent: Intent) {
        urls = intent.getStringArrayListExtra("URL_ARRAY_LIST") as ArrayList<String>
    }

    fun init() {
        imgBack = findViewById(R.id.imgBack)
        postImage = findViewById(R.id.postImage)

        imgBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
        Jzvd.setVideoImageDisplayType(0);
    }

    override fun onDestroy() {

        super.onDestroy()
    }
}
