/*
 * Shows a list of likes that arrives as a JSON string extra. onCreate binds the views, parses that
 * JSON with Gson into LikesModel items, and either hands them to a TotalLikesAdapter on the
 * RecyclerView or, when the list is empty, shows the nolikes text instead. The back image closes
 * the screen.
 */
package com.lannero.controller.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lannero.R
import com.lannero.controller.adapters.TotalLikesAdapter
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.util.SharedPreferencesUtil

class TotalLikesActivity : AppCompatActivity() {

    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    lateinit var nolikes:TextView

    lateinit var imgBack: ImageView

    private lateinit var joinedRoomRecyclerview: RecyclerView

    lateinit var totallikes:TotalLikesAdapter

    var totalLikesArray = ArrayList<GetRoomAllPostResponseModel.LikesModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_joined_room)

        imgBack = findViewById(R.id.imgBack)
        nolikes = findViewById(R.id.nolikes)
        joinedRoomRecyclerview = findViewById(R.id.joinedRoomRecyclerview)

        val gson = Gson()

        sharedPreferencesUtil = SharedPreferencesUtil(this)

        // The TypeToken keeps the generic element type, so Gson builds LikesModel objects rather
        // than untyped maps.
        val type =
            object : TypeToken<ArrayList<GetRoomAllPostResponseModel.LikesModel>>() {}.type
        totalLikesArray = gson.fromJson<Any>(intent.getStringExtra("10"), type) as ArrayList<GetRoomAllPostResponseModel.LikesModel>
        // With zero items no adapter is set, so the RecyclerView stays blank and only the nolikes
        // message is visible.
        if(totalLikesArray.size>0){
            val adapter = TotalLikesAdapter(this, totalLikesArray)
            joinedRoomRecyclerview.adapter = adapter
            nolikes.visibility=View.GONE
        }else{
            nolikes.visibility=View.VISIBLE
        }




        imgBack.setOnClickListener {
            finish()
        }
    }
}
