/*
 * Feeds a RecyclerView with chat messages, inflating a right-hand row for the user's own messages
 * and a left-hand row for everyone else's. Each row is bound as text, image or audio according to
 * the message's media type. addImage and addImageFromGallery append the user's new photos to the
 * shared message list and redraw every row. Images load through Picasso and open a popup when
 * tapped. All audio rows share one MediaPlayer and one isPlaying flag, and a Handler loop moves
 * the tapped row's seek bar once a second until pause, completion or detaching stops it.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.lannero.R
import com.lannero.helpers.PhotoFullPopupWindowHelper
import com.lannero.helpers.RoundedTransformation
import com.lannero.model.ChatConversationModel
import com.squareup.picasso.Picasso

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * init stores the same list object as listChatUserMessages rather than a copy, so messages added
 * through addImage or addImageFromGallery also appear in the caller's list.
 */
class ChatConversationAdapter(
    private val chatUserMessagesList: ArrayList<ChatConversationModel>,
    var context: Context
) : RecyclerView.Adapter<ChatConversationAdapter.ChatConversationViewHolder>() {
    /**
     * Set from the constructor context in init and used for the player, the popups and the toast;
     * it is nullable, which is why the popup calls use !!.
     */
    private var contextF: Context? = null
    /**
     * getItemViewType returns RIGHT_MSG (0) for messages with isMe and LEFT_MSG (1) for all
     * others; onCreateViewHolder treats any value other than RIGHT_MSG as a left row.
     */
    private val LEFT_MSG = 1
    private var RIGHT_MSG = 0
    /**
     * Compared against each model's mediaType in onBindViewHolder; 13 has an empty branch, and a
     * value matching none of the four only sets the sender name.
     */
    private val mediaTypeText = 11
    private val mediaTypeImage = 12
    private val mediaTypeVideo = 13
    private val mediaTypeAudio = 14
    /**
     * Replaced in init by the constructor list, so this empty list is never read.
     */
    private var listChatUserMessages = ArrayList<ChatConversationModel>()
    /**
     * Both path lists hold only the latest batch, because each add call clears its list before
     * copying in the new items.
     */
    private var cameraMediaPathList = ArrayList<String>()
    private var galleryMediaPathList = ArrayList<Uri>()
    /**
     * Posts the seek bar update loop; removeCallbacksAndMessages(null) drops every pending post at
     * once, which is how pause, completion and detaching all stop the loop.
     */
    var seekHandler: Handler = Handler()
    /**
     * Shared by all audio rows, so while the player runs every bound audio row shows the pause
     * icon rather than the play icon.
     */
    private var isPlaying = false
    val player: MediaPlayer
    /**
     * Turns each camera path into a new image message sent by "You", with image = 0 so
     * onBindViewHolder loads it as a File; two paths add two rows at the end, stamped with the
     * current time.
     */
    fun addImage(list: List<String>) {
        cameraMediaPathList.clear()
        cameraMediaPathList.addAll(list)
        val fileDiffCount = cameraMediaPathList.size
        for (i in 0 until fileDiffCount) {
            val chatConversationModel = ChatConversationModel()
            chatConversationModel.imagePath = cameraMediaPathList[i]
            chatConversationModel.image = 0
            chatConversationModel.mediaType = mediaTypeImage
            chatConversationModel.isMe = true
            chatConversationModel.userName = "You"
            chatConversationModel.timeStamp = System.currentTimeMillis()
            listChatUserMessages.add(chatConversationModel)
        }
        // Rebinds every row rather than only the inserted range.
        notifyDataSetChanged()
    }

    /**
     * Same as addImage, but each gallery Uri is stored in imageUri with image = 1, so binding
     * loads the Uri directly.
     */
    fun addImageFromGallery(list: List<Uri>) {
        galleryMediaPathList.clear()
        galleryMediaPathList.addAll(list)
        val fileDiffCount = galleryMediaPathList.size
        for (i in 0 until fileDiffCount) {
            val chatConversationModel = ChatConversationModel()
            chatConversationModel.imageUri = galleryMediaPathList[i]
            chatConversationModel.image = 1
            chatConversationModel.mediaType = mediaTypeImage
            chatConversationModel.isMe = true
            chatConversationModel.userName = "You"
            chatConversationModel.timeStamp = System.currentTimeMillis()
            listChatUserMessages.add(chatConversationModel)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatConversationViewHolder {
        var chatConversationViewHolder: ChatConversationViewHolder
        if (viewType == RIGHT_MSG) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.chat_view_right_row, parent, false)
            chatConversationViewHolder = ChatConversationViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_view_left_row, parent, false)
            chatConversationViewHolder = ChatConversationViewHolder(view)
        }
        return chatConversationViewHolder
    }

    /**
     * The row side depends only on isMe, so moving a message between sides needs that flag changed
     * and a rebind.
     */
    override fun getItemViewType(position: Int): Int {
        return if (listChatUserMessages[position].isMe) {
            RIGHT_MSG
        } else LEFT_MSG
    }

    override fun getItemCount(): Int {
        return listChatUserMessages.size
    }

    /**
     * Holders are recycled across message types, so each branch sets the visibility of every view
     * it uses; otherwise views from a previous binding would stay on screen.
     */
    override fun onBindViewHolder(holder: ChatConversationViewHolder, position: Int) {
        holder.messageSenderName.text = listChatUserMessages[position].userName
        val mMediaType = listChatUserMessages[position].mediaType
        if (mMediaType == mediaTypeText) {
            holder.micAudioImg.visibility = View.GONE
            holder.senderMediaImage.visibility = View.GONE
            holder.pauseImg.visibility = View.GONE
            holder.playImg.visibility = View.GONE
            holder.audioSeekBar.visibility = View.GONE
            holder.totalAudioTime.visibility = View.GONE
            holder.replyImg.visibility = View.GONE
            holder.messageSender.visibility = View.VISIBLE
            holder.messageSender.text = listChatUserMessages[position].message
        } else if (mMediaType == mediaTypeImage) {
            holder.pauseImg.visibility = View.GONE
            holder.playImg.visibility = View.GONE
            holder.audioSeekBar.visibility = View.GONE
            holder.totalAudioTime.visibility = View.GONE
            holder.messageSender.visibility = View.GONE
            holder.micAudioImg.visibility = View.GONE
            holder.senderMediaImage.visibility = View.VISIBLE
            holder.replyImg.visibility = View.VISIBLE
            // image: 0 = camera file path, 1 = gallery Uri, otherwise a drawable resource id
            if (listChatUserMessages[position].image == 0) {
                // Loads the camera photo from the stored file path.
                val photoFile = File(listChatUserMessages[position].imagePath)
                Picasso
                    .get()
                    .load(photoFile)
                    .fit().centerCrop()
                    .transform(RoundedTransformation(10, 0))
                    .into(holder.senderMediaImage)
            } else if (listChatUserMessages[position].image == 1) {
                Picasso
                    .get()
                    .load(listChatUserMessages[position].imageUri)
                    .fit().centerCrop()
                    .transform(RoundedTransformation(10, 0))
                    .into(holder.senderMediaImage)
            } else {
                Picasso
                    .get()
                    .load(listChatUserMessages[position].image)
                    .fit().centerCrop()
                    .transform(RoundedTransformation(10, 0))
                    .into(holder.senderMediaImage)
            }
            // The listener reads the list at click time using the position captured at bind time.
            // It passes the popup the same source selector the load used: the path with 0, the Uri
            // with 1, or the resource id itself.
            holder.senderMediaImage.setOnClickListener {
                if (listChatUserMessages[position].image == 0) {
                    PhotoFullPopupWindowHelper(
                        contextF!!,
                        null,
                        it,
                        listChatUserMessages[position].imagePath,
                        0
                    )
                } else if (listChatUserMessages[position].image == 1) {
                    PhotoFullPopupWindowHelper(
                        contextF!!,
                        listChatUserMessages[position].imageUri,
                        it,
                        "",
                        1
                    )
                } else {
                    PhotoFullPopupWindowHelper(
                        contextF!!,
                        null,
                        it,
                        "",
                        listChatUserMessages[position].image
                    )
                }
            }
        } else if (mMediaType == mediaTypeAudio) {
            holder.micAudioImg.visibility = View.GONE
            holder.messageSender.visibility = View.GONE
            holder.senderMediaImage.visibility = View.GONE
            holder.replyImg.visibility = View.GONE
            // The icons follow the shared flag, so a row rebound mid-playback shows the pause
            // icon.
            holder.pauseImg.visibility = if (isPlaying) View.VISIBLE else View.GONE
            holder.micAudioImg.visibility = View.VISIBLE
            holder.playImg.visibility = if (isPlaying) View.GONE else View.VISIBLE
            holder.audioSeekBar.visibility = View.VISIBLE
            holder.totalAudioTime.visibility = View.VISIBLE
            // The max and the progress are both in player milliseconds, so currentPosition can be
            // written to the bar directly.
            holder.audioSeekBar.max = player.duration
            val totalTime = getHumanTimeText(player.duration.toLong())
            // For a duration of 75,500 ms this shows "01:15".
            holder.totalAudioTime.text = getHumanTimeText(player.duration.toLong())
            holder.playImg.setOnClickListener {
                if (!isPlaying) {
                    // Set again on each play tap, replacing the previous listener. When playback
                    // finishes it clears the flag, stops the seek loop and swaps the icons in this
                    // holder.
                    player.setOnCompletionListener {
                        isPlaying = false
                        seekHandler.removeCallbacksAndMessages(null)
                        holder.playImg.visibility = View.VISIBLE
                        holder.pauseImg.visibility = View.GONE
                    }
                    player.start()
                    holder.playImg.visibility = View.GONE
                    holder.pauseImg.visibility = View.VISIBLE
                    isPlaying = true
                    // The first update fires after 1000 ms; from then on seekBarUpdateTime reposts
                    // itself each second.
                    seekHandler.postDelayed(object : Runnable {
                        override fun run() {
                            seekBarUpdateTime(player, holder.audioSeekBar)
                        }
                    }, 1000)
                    holder.audioSeekBar.progress = player.currentPosition
                } else {
                    // While audio is playing, a play tap only shows the toast and zeroes the bar;
                    // the next loop tick, within a second, writes the current position back.
                    Toast.makeText(
                        contextF,
                        "audio is playing",
                        Toast.LENGTH_LONG
                    ).show()
                    holder.audioSeekBar.progress = 0
                }
            }
            // The player is paused rather than stopped, so the next start continues from the
            // recorded position; removing the callbacks halts the once-a-second updates.
            holder.pauseImg.setOnClickListener {
                if (isPlaying) {
                    player.pause()
                    holder.playImg.visibility = View.VISIBLE
                    holder.pauseImg.visibility = View.GONE
                    isPlaying = false
                    holder.audioSeekBar.progress = player.currentPosition
                    seekHandler.removeCallbacksAndMessages(null)
                }
            }
        } else if (mMediaType == mediaTypeVideo) {
        }
    }

    /**
     * Takes whole minutes, then subtracts their seconds from the total seconds. For example,
     * 125,000 ms gives 2 and 125 − 120 = 5, so "02:05". Minutes do not wrap at an hour: 3,725,000
     * ms gives "62:05".
     */
    private fun getHumanTimeText(milliseconds: Long): String {
        return String.format(
            "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(milliseconds),
            TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds))
        )
    }

    // Updates the seek bar every second until the handler's callbacks are removed
    private fun seekBarUpdateTime(player: MediaPlayer, audioSeekBar: SeekBar) {
        // Each run writes the position and queues the next run, so the loop never ends on its own.
        audioSeekBar.progress = player.currentPosition
        seekHandler.postDelayed(object : Runnable {
            override fun run() {
                seekBarUpdateTime(player, audioSeekBar)
            }
        }, 1000)
    }

    // The list that showed this adapter is gone: the seek bar loop stops and the player is freed
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // The loop is cleared before release so that no queued update runs against the released
        // player.
        seekHandler.removeCallbacksAndMessages(null)
        player.release()
    }

    /**
     * Every id is looked up once, when the holder is created. Each id must exist in both row
     * layouts, because a missing one puts null into a non-null property and throws while the
     * holder is being built.
     */
    inner class ChatConversationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        internal lateinit var mAlbumImageCount: TextView
        internal lateinit var mAlbumViews: List<ImageView>
        var senderProfilePic: ImageView = itemView.findViewById(R.id.senderProfilePic)
        var senderMediaImage: ImageView = itemView.findViewById(R.id.senderMediaImage)
        var replyImg: ImageView = itemView.findViewById(R.id.replyImg)
        var seenImg: ImageView = itemView.findViewById(R.id.seenImg)
        var imagesGridLayout: LinearLayout = itemView.findViewById(R.id.imagesGridLayout)
        var multiImagePicLayout: RelativeLayout = itemView.findViewById(R.id.multiImagePicLayout)
        var mediaGridImage1: ImageView = itemView.findViewById(R.id.mediaGridImage1)
        var mediaGridImage2: ImageView = itemView.findViewById(R.id.mediaGridImage2)
        var mediaGridImage3: ImageView = itemView.findViewById(R.id.mediaGridImage3)
        var mediaGridImage4: ImageView = itemView.findViewById(R.id.mediaGridImage4)
        var transparentImageView: ImageView = itemView.findViewById(R.id.transparentImageView)
        var totalImagesTxt: TextView = itemView.findViewById(R.id.totalImagesTxt)
        var dateTimeView: TextView = itemView.findViewById(R.id.dateTimeView)
        var messageSender: TextView = itemView.findViewById(R.id.messageSender)
        var messageSenderName: TextView = itemView.findViewById(R.id.messageSenderName)
        var totalAudioTime: TextView = itemView.findViewById(R.id.totalAudioTime)
        var playImg: ImageView = itemView.findViewById(R.id.playImg)
        var pauseImg: ImageView = itemView.findViewById(R.id.pauseImg)
        var micAudioImg: ImageView = itemView.findViewById(R.id.micAudioImg)
        var audioSeekBar: SeekBar = itemView.findViewById(R.id.audioSeekBar)
    }

    /**
     * Runs after the property initializers above, so the constructor list replaces the empty
     * default, and the val player is assigned exactly once.
     */
    init {
        listChatUserMessages = chatUserMessagesList
        contextF = context
        // MediaPlayer.create returns a prepared player, so onBindViewHolder can read its duration
        // before playback has ever started.
        player = MediaPlayer.create(contextF, R.raw.file_dummy_audio)
    }
}
