/*
 * Applies the result of a single-post fetch to a PostCommentsOrLikesActivity and reports fetch
 * failures as toasts. On success it copies the post and its room, post and first-detail ids into
 * the activity's fields and hides imgmore for the user's own posts. When the screen was opened
 * from a chat link, it also fills the header, counters, caption and image slider itself. It then
 * stores the room data, wires the room-profile click listeners and collects the room owners, all
 * of which the activity reads later. Nothing is applied unless the activity already has
 * postsAdapter set.
 */
package com.lannero.controller.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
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

class PostdataFromChatResponseHandler(val activity: PostCommentsOrLikesActivity) : CommonApiResponseInterface {
    @SuppressLint("NotifyDataSetChanged")
    override fun onApiResponse(respSuccess: Any?) {
        // The current user's id comes from the int preference "id" and is compared with the post
        // author's id below.
        val myUserId = activity.sharedPreferencesUtil!!.getIntPreferences("id")
        // Responses of any other type, or ones that arrive while postsAdapter is null, are dropped
        // without feedback.
        if (activity.postsAdapter != null && respSuccess is PostCommentModel) {
            activity.postData = respSuccess.details
            activity.roomId = activity.postData!!.room_id.id
            activity.postId = activity.postData!!.id

            // Takes the first detail's id, so the response must carry at least one post detail.
            activity.detailId = activity.postData!!.post_details[0].id

            if (activity.postData!!.postedBy!!.id == myUserId) {
                activity.imgmore.visibility = View.GONE
            }
            if (activity.isFromChatLink) {
                // The room picture is loaded only when an image record exists and its fileName is
                // not blank; otherwise the view keeps whatever it already shows.
                if ((activity.postData!!.room_id!!.room_image_id != null) && !(activity.postData!!.room_id.room_image_id.fileName.isBlank()) && (activity.postData!!.room_id.room_image_id.fileName.isNotEmpty())) {
                    // The image is cropped to fill the view with corners rounded by a 10 pixel
                    // radius, and the default profile drawable shows while it loads.
                    Glide.with(activity).load(activity.postData!!.room_id.room_image_id.fileName)
                        .transform(CenterCrop(), RoundedCorners(10))
                        .placeholder(R.drawable.default_user_profile).into(activity.imgProfilePicture)
                }
                activity.tvPostTitle.text = activity.postData!!.room_id.name
                // The header line is the room's creation date as formatted by updateLabel, then a
                // space, then the country of the room's user.
                activity.tvDateLocation.text = (activity.updateLabel(activity.postData!!.room_id.created_at) + " " + activity.postData!!.room_id.user.country)
                activity.tvCountLike.text = activity.postData!!.totalLikes.toString()
                activity.tvCountComment.text = activity.postData!!.totalComments.toString()
                activity.tvCountShare.text = activity.postData!!.totalShare.toString()
                val imageList = ArrayList<String>()
                val postData = ArrayList<PostDataModel>()
                if (activity.postData!!.post_details.size > 0) {
                    for (a in 0 until activity.postData!!.post_details.size) {
                        // Type 1 details hold caption text, and if several exist the last one's
                        // caption is the one left showing. Every other type is treated as slider
                        // media, and its post_data is kept both as a model title and as an image
                        // entry.
                        if (activity.postData!!.post_details[a].post_type == 1) {
                            // Only the text before the first "^~T~^" marker is shown, so "Sunset
                            // walk^~T~^extra" becomes "Sunset walk".
                            if (activity.postData!!.post_details[a].post_data.contains("^~T~^")) {
                                activity.tvPostCaption.text = activity.postData!!.post_details[a].post_data.split("^~T~^")[0]
                            } else {
                                activity.tvPostCaption.text = activity.postData!!.post_details[a].post_data
                            }
                        } else {
                            // The content card becomes visible as soon as any non-caption detail
                            // is found.
                            activity.cardViewContent.visibility = View.VISIBLE
                            val model = PostDataModel()
                            model.title = activity.postData!!.post_details[a].post_data
                            model.isDeleted = false
                            imageList.add(activity.postData!!.post_details[a].post_data)
                            postData.add(model)
                        }
                    }
                }
                // The slider is rebuilt from these lists on each response, with the room name
                // passed in, and looping past the last slide is turned off.
                val postSliderAdapter = PostSliderAdapter(activity, postData, imageList, activity.postData!!.room_id.name)
                activity.postImage.setSliderAdapter(postSliderAdapter)
                activity.postImage.isInfiniteAdapterEnabled = false
                CoroutineScope(Dispatchers.Default).launch {
                }
                // The posts list is fully refreshed after the header has been rebuilt.
                activity.postsAdapter!!.notifyDataSetChanged()
            }

            activity.roomData = activity.postData!!.room_id
            // Outside preview mode the room's user is overwritten with the post author, while in
            // preview the room keeps its own user.
            if (!activity.postPreview) {
                activity.roomData!!.user = activity.postData!!.postedBy!!
            }

            // The room header and picture open the room's profile.
            activity.GoToRoomProfile.setOnClickListener(ChatRoomProfileClickListener(this))

            activity.imgProfilePicture.setOnClickListener(ChatRoomProfileClickListener(this))

            // Owners are the members whose userOwner equals 1; the result can be empty, and each
            // member must be non-null.
            activity.roomOwnerUser = activity.postData!!.room_id.roomMembers.filter { it!!.userOwner == 1 }

        }
    }

    /**
     * A null failure and any non-string failure show the generic message. A string message is
     * shown verbatim only when ApiConsts.DEBUG is on.
     */
    override fun onApiFailure(respFail: Any?) {
        if (respFail == null) {
            Toast.makeText(
                LanneRoApplication.instance,
                activity.resources.getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        } else if (respFail is String && ApiConsts.DEBUG) {
            Toast.makeText(
                LanneRoApplication.instance,
                respFail,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                LanneRoApplication.instance,
                activity.resources.getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
