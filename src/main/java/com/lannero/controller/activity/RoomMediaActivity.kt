/*
 * Lists the media posts returned for one room in a two-column grid. onCreate reads the room id
 * from the intent, makes the back button close the screen, shows a progress dialog and asks
 * ApiCallManage for the room's media. The reply comes back through a CommonApiResponseInterface
 * callback. On success the posts in details.content are copied into a new list and given to
 * RoomMediaAdapter. On failure a toast may be shown, and both paths dismiss the dialog first.
 */
package com.lannero.controller.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannero.R
import com.lannero.controller.adapters.RoomMediaAdapter
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.RoomMediaModel
import com.lannero.util.AppUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.requestApi.ApiCallManage

class RoomMediaActivity : AppCompatActivity() {
    /**
     * Room id taken from the launching intent; it stays 0 when the extra is absent, and that 0 is
     * still sent with the request.
     */
    var roomdetail = 0
    private var imgBack: ImageView? = null
    /**
     * Assigned only inside the success callback, so reading it before a successful response
     * throws.
     */
    private lateinit var roomMediaAdapter: RoomMediaAdapter
    private var RoomMediaRecyclerview : RecyclerView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_room_media)
        roomdetail = intent.getIntExtra("isSelectedRoomId",0)
        imgBack = findViewById(R.id.imgBack)
        imgBack!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })
        RoomMediaRecyclerview = findViewById(R.id.RoomMediaRecyclerview)
        var appUtil = AppUtil()
        // The same appUtil instance is captured by both callbacks, so the dialog opened here is
        // hidden on either outcome.
        appUtil.showprogressAlertDialog(this,resources.getString(R.string.please_wait))
        ApiCallManage(this)
            .roomAllMedia(roomdetail,
                object : CommonApiResponseInterface {
                    override fun onApiResponse(respSuccess: Any?) {
                        appUtil.hideprogressAlertDialog(this@RoomMediaActivity)
                        var roomAllMediaData: ArrayList<GetRoomAllPostResponseModel.postData>
                        roomAllMediaData= ArrayList<GetRoomAllPostResponseModel.postData>()
                        // Any other response type leaves the list empty, so the grid is still
                        // attached but shows no items.
                        if (respSuccess is RoomMediaModel) {
                            val commentData = respSuccess
                            for (data in commentData.details.content) {
                                roomAllMediaData.add(data)
                            }
                        }
                        roomMediaAdapter = RoomMediaAdapter(this@RoomMediaActivity,roomAllMediaData)
                        // The layout manager and adapter are attached only here, so the list stays
                        // blank until a success arrives; 2 gives two columns per row.
                        RoomMediaRecyclerview!!.setLayoutManager(
                            GridLayoutManager(
                                this@RoomMediaActivity,
                                2
                            )
                        )
                        RoomMediaRecyclerview!!.setAdapter(roomMediaAdapter)
                    }

                    override fun onApiFailure(respFail: Any?) {
                        appUtil.hideprogressAlertDialog(this@RoomMediaActivity)
                        // A null failure gets the generic message, a String is shown only when
                        // ApiConsts.DEBUG is true, and any other type shows nothing.
                        if (respFail == null) {
                            Toast.makeText(
                                LanneRoApplication.getInstance(),
                                resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            if (respFail is String) {
                                if (ApiConsts.DEBUG) {
                                    Toast.makeText(
                                        LanneRoApplication.getInstance(),
                                        respFail,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }
                })

    }
}
