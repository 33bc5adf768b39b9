/*
 * Takes the post-details API result and applies it to a PostCommentsOrLikesActivity, whose fields
 * act as the shared state. A successful PostCommentModel sets postData and roomData. When the
 * screen was opened from a notification, it also fills the room header, caption and media slider.
 * Every success then refreshes the counters, attaches the room-profile click listeners, picks out
 * the room owners and starts a background list update. Failures only show a toast.
 */
package com.lannero.controller.activity

import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lannero.R
import com.lannero.controller.adapters.PostSliderAdapter
import com.lannero.model.PostDataModel
import com.lannero.model.apiresponsemodel.PostCommentModel
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PostdataResponseCallback(private val activity: PostCommentsOrLikesActivity) :
    CommonApiResponseInterface {
    /**
     * The whole update is skipped when postsAdapter is still null or the result is not a
     * PostCommentModel; the refresh spinner is stopped in every case.
     */
    override fun onApiResponse(respSuccess: Any?) {
        if (activity.postsAdapter != null) {
            if (respSuccess is PostCommentModel) {
                activity.postData = respSuccess.details
                activity.roomData = activity.postData!!.room_id

                // roomData is the same object as postData.room_id, so setting its user here also
                // changes the room held inside postData.
                if (!activity.postPreview) {
                    activity.roomData!!.user = activity.postData!!.postedBy!!
                }

                // Only the notification entry fills the header, caption and slider here; other
                // entries get just the counts, listeners and owner list below.
                if (activity.isFromNotification) {
                    activity.roomId = activity.postData!!.room_id!!.id

                    // The room image loads only when room_image_id exists and its fileName is not
                    // blank; otherwise imgProfilePicture is left unchanged.
                    if (activity.postData!!.room_id!!.room_image_id != null && !(activity.postData!!.room_id!!.room_image_id.fileName.isBlank()) && activity.postData!!.room_id!!.room_image_id.fileName.isNotEmpty()) {
                        Glide.with(activity)
                            .load(activity.postData!!.room_id!!.room_image_id!!.fileName)
                            .transform(CenterCrop(), RoundedCorners(10))
                            .placeholder(R.drawable.default_user_profile)
                            .into(activity.imgProfilePicture)
                    }

                    activity.tvPostTitle.text = activity.postData!!.room_id!!.name
                    activity.tvDateLocation.text = activity.updateLabel(
                        activity.postData!!.room_id!!.created_at
                    ) + " " + activity.postData!!.room_id!!.user!!.country

                    activity.tvCountLike.text = activity.postData!!.totalLikes.toString()
                    activity.tvCountComment.text = activity.postData!!.totalComments.toString()
                    activity.tvCountShare.text = activity.postData!!.totalShare.toString()


                    val mediaImages: ArrayList<String> = ArrayList()
                    val mediaModels: ArrayList<PostDataModel> = ArrayList()

                    if (activity.postData!!.post_details.size > 0) {
                        for (i in 0 until activity.postData!!.post_details.size) {
                            // Only post_type 1 sets the caption, so with several text entries the
                            // last one wins. Every other type is treated as a slider item.
                            if (activity.postData!!.post_details[i].post_type == 1) {  //if post_type: 1- Text
                                // the caption is the part before the "^~T~^" separator
                                if (activity.postData!!.post_details[i].post_data.contains("^~T~^")) {
                                    // For example, "Hello^~T~^rest" gives the caption "Hello".
                                    activity.tvPostCaption.text =
                                        activity.postData!!.post_details[i].post_data.split("^~T~^")[0]
                                } else {
                                    activity.tvPostCaption.text =
                                        activity.postData!!.post_details[i].post_data
                                }
                            } else {
                                // The same post_data string becomes both the item's title and the
                                // URL passed to the slider.
                                activity.cardViewContent.visibility = View.VISIBLE
                                val postDataModel = PostDataModel()
                                postDataModel.title = activity.postData!!.post_details[i].post_data
                                postDataModel.isDeleted = false
                                val imgUrl =
                                    activity.postData!!.post_details[i].post_data

                                mediaModels.add(postDataModel)
                                mediaImages.add(imgUrl)

                            }
                        }
                    }

                    // The slider gets a new adapter even when mediaModels is empty;
                    // cardViewContent is shown only when at least one media entry exists.
                    activity.postImage.setSliderAdapter(
                        PostSliderAdapter(
                            activity, mediaModels, mediaImages,
                            activity.postData!!.room_id!!.name
                        )
                    )

                    // Turning infinite mode off keeps the slider from wrapping from the last item
                    // back to the first.
                    activity.postImage.isInfiniteAdapterEnabled = false

                    activity.postsAdapter!!.notifyDataSetChanged()
                }


                // These counts are written on every successful response, so they stay current even
                // when the notification block above was skipped.
                activity.postData?.totalComments = respSuccess.details.totalComments
                activity.tvCountComment.text = activity.postData!!.totalComments.toString()
                activity.tvCountLike.text = respSuccess.details.totalLikes.toString()
                activity.tvCountShare.text = respSuccess.details.totalShare.toString()

                activity.GoToRoomProfile.setOnClickListener(RoomProfileClickListenerOne(activity))

                activity.imgProfilePicture.setOnClickListener(RoomProfileClickListenerTwo(activity))


                // Keeps every room member whose userOwner is 1; a null member in roomMembers
                // throws here.
                activity.roomOwnerUser =
                    activity.postData!!.room_id!!.roomMembers.filter { it!!.userOwner == 1 }

                // This runs on Dispatchers.Default in a scope not tied to the activity, so
                // onApiResponse returns before updateFullList(1) finishes.
                CoroutineScope(Dispatchers.Default).launch {
                    activity.updateFullList(1)
                }

            }
        }

        activity.swipeContainer!!.isRefreshing = false
    }

    /**
     * A String failure is shown word for word only when ApiConsts.DEBUG is set; null and every
     * other failure show the generic something_went_wrong text.
     */
    override fun onApiFailure(respFail: Any?) {


        if (respFail == null) {
            Toast.makeText(
                LanneRoApplication.instance,
                activity.resources.getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            if (respFail is String) {
                if (ApiConsts.DEBUG) {
                    Toast.makeText(
                        LanneRoApplication.instance,
                        respFail.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        LanneRoApplication.instance,
                        activity.resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return
            } else {
                Toast.makeText(
                    LanneRoApplication.instance,
                    activity.resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

}
