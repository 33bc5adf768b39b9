// Stands in for appunite video player's PlayerActivity (com.appunite.appunitevideoplayer): plays a video from its url, titled, with playback controls.
package com.appunite.appunitevideoplayer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView

class PlayerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        val video = VideoView(this)
        video.setMediaController(MediaController(this))
        video.setVideoURI(Uri.parse(intent.getStringExtra("url")))
        setContentView(video)
        video.start()
    }

    companion object {
        @JvmStatic
        fun getVideoPlayerIntent(context: Context, url: String, title: String) =
            Intent(context, PlayerActivity::class.java).putExtra("url", url).putExtra("title", title)
    }
}
