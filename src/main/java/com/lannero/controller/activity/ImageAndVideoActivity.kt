/*
 * Shows a full-screen slider of image and video URLs read from the launching intent, opening at a
 * given page and passing a saved playback time to the adapter. The start page and playback time
 * live in the companion object, so they are shared by all instances and kept after the activity
 * closes. Pausing releases every Jzvd video player.
 */
package com.lannero.controller.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import cn.jzvd.Jzvd
import com.lannero.R
import com.lannero.controller.adapters.ImageAndVideoAdapter
import com.smarteist.autoimageslider.SliderView

class ImageAndVideoActivity : AppCompatActivity() {


    private lateinit var imgBack : ImageView
    private lateinit var postImage : SliderView
    var urls : ArrayList<String> = ArrayList<String>()

    companion object {
        // Overwritten only when the intent is read successfully; if reading fails, the values from
        // the previous launch are used.
        var position = 0
        var currentPositionWhenPlaying : Long = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_and_video)
        try {
            val args = intent
            getIntentData(args)
        }catch (e: Exception){ }

        // Must run before the adapter is set, because postImage is lateinit and is assigned only
        // in init.
        init()
        Jzvd.setVideoImageDisplayType(0)
        postImage.setSliderAdapter(ImageAndVideoAdapter(this, urls, currentPositionWhenPlaying))

        // With infinite scrolling off, the page index given to setCurrentPagePosition maps
        // directly to an index in urls.
        postImage.setInfiniteAdapterEnabled(false)
        postImage.setCurrentPagePosition(position)

    }

    private fun getIntentData(intentData: Intent) {
        position = intentData.getIntExtra("position",0)
        currentPositionWhenPlaying = intentData.getLongExtra("currentplay",0)
        val urls = intentData.getStringArrayListExtra("URL_ARRAY_LIST")
        this.urls = urls!!

    }


    fun init(){
        imgBack = findViewById(R.id.imgBack)
        postImage = findViewById(R.id.postImage)

        imgBack.setOnClickListener{
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()
        // Stops and releases any playing video when the screen leaves the foreground.
        Jzvd.releaseAllVideos()
        Jzvd.setVideoImageDisplayType(0)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
