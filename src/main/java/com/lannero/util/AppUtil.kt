/*
 * Apart from dialog, the instance members keep no state, and the companion members need no
 * instance at all. Database writes fetch the shared AppDatabase from DatabaseClient and each run
 * on an IO coroutine of its own, so callers never wait and never learn of a failure. The two
 * scroll helpers work as a pair: onScrollPlayVideo writes the row position into the player it
 * starts, and onScrollReleaseAllVideos reads it back to judge whether that row has left the range.
 * The upload helpers build the text and file parts that one multipart request sends together.
 */
package com.lannero.util

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd
import com.applozic.mobicommons.people.contact.Contact
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.google.gson.Gson
import com.lannero.R
import com.lannero.database.DatabaseClient
import com.lannero.database.Entity.NotificationDetailEntity
import com.lannero.database.Entity.PhoneCallEntity
import com.lannero.model.ContactModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonDialogInterface

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The screens' shared helpers: the progress and message dialogs, the network check, rounded image
 * loading, opening the room, profile, post, chat and media screens, the call and notification
 * history rows, video autoplay in lists, and (static) the parts of multipart uploads.
 *
 * `dialog` holds the progress dialog last shown through this instance; hideprogressAlertDialog
 * closes it. The screens sit above this package, so they are opened by class name.
 */
class AppUtil {
    /**
     * Each AppUtil instance has one handle, so a progress dialog shown through another instance
     * can't be closed from this one.
     */
    var dialog: Dialog? = null

    fun showprogressAlertDialog(activity: Activity?, message: String) {
        // Closing the previous dialog first keeps two from stacking, and keeps one from being left
        // open with no handle.
        dialog?.dismiss()
        dialog = Dialog(activity!!, R.style.AlertDialogTheme)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Neither Back nor an outside touch closes this dialog; only hideprogressAlertDialog does.
        dialog!!.setCancelable(false)
        dialog!!.setContentView(R.layout.item_loading_dialog)
        dialog!!.findViewById<TextView>(R.id.loadingMessageText).text = message
        dialog!!.show()
    }

    /**
     * Closes the progress dialog shown last, whichever activity is passed.
     */
    fun hideprogressAlertDialog(activity: Activity?) {
        dialog?.dismiss()
        // Cleared so that a second hide, or a hide with no dialog shown, does nothing.
        dialog = null
    }

    /**
     * A message with an OK button; from a context that can't hold a dialog, a toast.
     */
    fun showDialog(context: Context, message: String) {
        // An AlertDialog needs an activity's window, so an application or service context gets a
        // toast instead.
        if (context !is Activity) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            return
        }
        AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setMessage(message)
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * A message under the app's name as title.
     */
    fun showDialogWithTitleMessage(context: Context, message: String) {
        AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setTitle(context.getString(R.string.app_name))
            .setMessage(message)
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * The positive button calls listener.onPositiveClick, the negative one onNegativeClick.
     */
    fun showAlertDialog(
        activity: Activity, title: String, message: String, listener: CommonDialogInterface,
        positive: String, negative: String
    ) = confirm(activity, title, message, listener, positive, negative) { listener.onPositiveClick() }

    /**
     * Asks before sharing item with contact; the positive button hands both to
     * listener.onCustomPositiveClick.
     */
    fun showCustomAlertDialog(
        activity: Activity, message: String, listener: CommonDialogInterface, positive: String,
        negative: String, item: RoomDetailModel, contact: ContactModel
    ) = confirm(activity, null, message, listener, positive, negative) { listener.onCustomPositiveClick(item, contact) }

    /**
     * As showCustomAlertDialog, for a room of a post: listener.onCustomRoomPositiveClick.
     */
    fun showRoomCustomAlertDialog(
        activity: Activity, message: String, listener: CommonDialogInterface, positive: String,
        negative: String, item: GetRoomAllPostResponseModel.RoomIdModel, contact: ContactModel
    ) = confirm(activity, null, message, listener, positive, negative) { listener.onCustomRoomPositiveClick(item, contact) }

    /** A dialog only its buttons close: positive dismisses it and runs onYes, negative goes to listener.onNegativeClick. */
    private fun confirm(
        activity: Activity, title: String?, message: String, listener: CommonDialogInterface,
        positive: String, negative: String, onYes: () -> Unit
    ) {
        // A null title, which the custom variants pass, gives a dialog with no title shown.
        AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(positive) { dialog, _ ->
                dialog.dismiss()
                onYes()
            }
            .setNegativeButton(negative) { dialog, _ -> listener.onNegativeClick(dialog) }
            .show()
    }

    /** The server refused the request's sign-in. */
    fun showToastwithauth(context: Context) {
        Toast.makeText(context, "Your session has expired, please sign in again", Toast.LENGTH_LONG).show()
    }

    /** The server answered 410: this device's sign-in is no longer valid. */
    fun showExpiredDeviceDialoge(context: Context) {
        showDialogWithTitleMessage(context, "Your sign-in on this device has expired. Please sign in again.")
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives null and so false; a network that exists but is not connected
        // also gives false.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    fun isValidEmail(email: String): Boolean {
        // An empty string is rejected before the pattern runs.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun hideKeyboard(activity: Activity) {
        // With nothing focused, a new unattached View stands in, so the token lookup never works
        // on a null view.
        val view = activity.currentFocus ?: View(activity)
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The language of the device, e.g. "en". */
    fun getCurrentDeviceLocal(): String = Locale.getDefault().language

    /**
     * Java sees this getter as currentDeviceLocal(), because its default name
     * getCurrentDeviceLocal would clash with the function above.
     */
    @get:JvmName("currentDeviceLocal")
    val currentDeviceLocal: String
        get() = getCurrentDeviceLocal()

    /** The web addresses in text, in order. */
    fun pullLinks(text: String): ArrayList<String> {
        val links = ArrayList<String>()
        // Every match is kept in order of appearance, repeats included; text with no match gives
        // an empty list.
        val matcher = Patterns.WEB_URL.matcher(text)
        while (matcher.find()) {
            links.add(matcher.group())
        }
        return links
    }

    /**
     * True when storage can be read; otherwise asks for it (the answer comes to the activity under
     * requestCode) and returns false.
     */
    fun checkPermission(activity: Activity, requestCode: Int): Boolean {
        // From Android 13, storage access is split into separate image and video permissions, and
        // both are asked for.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Both permissions must be granted; if either one is missing, the whole set is requested
        // again.
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            return true
        }
        // The request is asynchronous: the answer reaches the activity's
        // onRequestPermissionsResult under requestCode, after this method has already returned
        // false.
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
        return false
    }

    /** As checkPermission, for the camera. */
    fun checkCameraPermission(activity: Activity, requestCode: Int): Boolean {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), requestCode)
        return false
    }

    /**
     * A Glide target that shows the loaded bitmap in imageView with corners rounded by radius.
     */
    fun getRoundedImageTarget(context: Context, imageView: ImageView, radius: Float): BitmapImageViewTarget? {
        return object : BitmapImageViewTarget(imageView) {
            /**
             * Glide calls this with the loaded bitmap. Showing a rounded drawable in its place
             * gives the rounded corners without changing the bitmap itself.
             */
            override fun setResource(resource: Bitmap?) {
                val drawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
                drawable.cornerRadius = radius
                imageView.setImageDrawable(drawable)
            }
        }
    }

    /** Opens the room profile of room (a room model), sent as JSON under "identifier". */
    fun gotoRoomProfile(activity: Activity, postItemPosition: String, room: Any) {
        // The class is named by string, so moving or renaming that activity still compiles and
        // fails only when this intent is started.
        val intent = Intent().setClassName(activity, "com.lannero.controller.activity.RoomProfileActivity")
        // room is serialized by Gson, so its property names become the JSON keys.
        intent.putExtra("identifier", Gson().toJson(room))
        intent.putExtra("postItemPosition", postItemPosition)
        intent.putExtra("is_Preview_Screen", false)
        activity.startActivity(intent)
    }

    fun gotoUserProfile(context: Context, userId: String) {
        val intent = Intent().setClassName(context, "com.lannero.controller.activity.FriendProfileActivity")
        intent.putExtra("id", userId)
        context.startActivity(intent)
    }

    /** Opens the post of a notification at its comment. */
    fun gotoPostCommentActivity(context: Context, commentId: Int, postId: Int, postDetailId: Int) {
        val intent = Intent().setClassName(context, "com.lannero.controller.activity.PostCommentsOrLikesActivity")
        intent.putExtra("FromPostLink", false)
        intent.putExtra("fromnotification", true)
        intent.putExtra("postPreview", false)
        // commentId travels under the key "10", so the opened screen must read that same key.
        intent.putExtra("10", commentId)
        intent.putExtra("postid", postId)
        intent.putExtra("detailid", postDetailId)
        context.startActivity(intent)
    }

    /** Opens the chat with the user userId. */
    fun goToChatConvertation(name: String, userId: String, profileImage: String?, activity: Activity) {
        val contact = Contact()
        // The Contact carries the id, name and picture, and userId is also sent on its own under
        // USER_ID.
        contact.userId = userId
        contact.fullName = name
        contact.imageURL = profileImage
        val intent = Intent().setClassName(activity, "com.lannero.controller.activity.NewChatConversationActivity")
        intent.putExtra("CONTACT", contact)
        intent.putExtra("USER_ID", userId)
        activity.startActivity(intent)
    }

    /** Opens the post's media full screen at position, a video at currentPosition. */
    fun loadPostVideoImage(view: View, position: Int, context: Context, urls: ArrayList<String>, currentPosition: Long) {
        val intent = Intent().setClassName(context, "com.lannero.controller.activity.ImageAndVideoActivity")
        intent.putStringArrayListExtra("URL_ARRAY_LIST", urls)
        intent.putExtra("position", position)
        // position picks which entry of urls shows first, and currentplay is the playback position
        // to resume from.
        intent.putExtra("currentplay", currentPosition)
        context.startActivity(intent)
    }

    /**
     * Once a list settles: plays the first video (the view viewId of a row between first and last)
     * that is wholly on screen, unless it already plays.
     */
    fun onScrollPlayVideo(recyclerView: RecyclerView, viewId: Int, first: Int, last: Int) {
        // Without a layout manager no row can be found, so nothing plays.
        val layoutManager = recyclerView.layoutManager ?: return
        for (position in first..last) {
            // Rows that are not laid out, or that have no Jzvd at viewId, are skipped.
            val player = layoutManager.findViewByPosition(position)?.findViewById<View>(viewId) as? Jzvd ?: continue
            val rect = Rect()
            // Only a fully visible player counts: a player 300 px high with 250 px on screen has a
            // rect 250 high, so it is passed over.
            if (player.visibility != View.VISIBLE || !player.getLocalVisibleRect(rect) || rect.height() < player.height) continue
            if (player.state != Jzvd.STATE_PLAYING) {
                // onScrollReleaseAllVideos later checks positionInList against the visible range.
                player.positionInList = position
                player.startButton.performClick()
            }
            // The loop returns at the first fully visible player, even one already playing, so at
            // most one video starts and no player further down is tried.
            return
        }
    }

    /**
     * Stops the playing video of a list once its row has left the rows first to last, or less than
     * percent of it is still on screen.
     */
    fun onScrollReleaseAllVideos(first: Int, last: Int, percent: Float) {
        // With no current player, nothing is playing and there is nothing to stop.
        val player = Jzvd.CURRENT_JZVD ?: return
        // A full-screen video is left playing whatever the list does.
        if (player.screen == Jzvd.SCREEN_FULLSCREEN) return
        val rect = Rect()
        // For example, with percent 0.5, a 400 px player showing 150 px is released because 150 <
        // 200, while one showing 250 px keeps playing.
        if (player.positionInList !in first..last || !player.getLocalVisibleRect(rect) || rect.height() < player.height * percent) {
            Jzvd.releaseAllVideos()
        }
    }

    /** Adds a notification to the history, off the main thread. */
    fun saveToRoomDatabase(context: Context, notification: NotificationDetailEntity) {
        // Room refuses queries on the main thread, so the write runs on an IO coroutine. The scope
        // is not kept, so the call returns at once and an error is never reported back.
        CoroutineScope(Dispatchers.IO).launch {
            DatabaseClient.getInstance(context).appDatabase.notificationDetailDao().insert(notification)
        }
    }

    fun updateNotifiactionRoomDatabase(context: Context, notification: NotificationDetailEntity) {
        CoroutineScope(Dispatchers.IO).launch {
            DatabaseClient.getInstance(context).appDatabase.notificationDetailDao().update(notification)
        }
    }

    fun deleteNotificationRoomDatabase(context: Context, notification: NotificationDetailEntity) {
        CoroutineScope(Dispatchers.IO).launch {
            DatabaseClient.getInstance(context).appDatabase.notificationDetailDao().delete(notification)
        }
    }

    /** Adds a call to the call history, off the main thread. */
    fun saveToPhoneCallRoomDatabase(context: Context, call: PhoneCallEntity) {
        CoroutineScope(Dispatchers.IO).launch {
            DatabaseClient.getInstance(context).appDatabase.phoneCallDetailDao().insert(call)
        }
    }

    companion object {
        /**
         * These are compared with the lowercased address, so they must stay lowercase.
         */
        private val IMAGE_EXTENSIONS = arrayOf(".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp")

        /** A text part of a multipart request. */
        @JvmStatic
        fun prepareFilePartString(value: String): RequestBody {
            return RequestBody.create("text/plain".toMediaTypeOrNull(), value)
        }

        @JvmStatic
        fun prepareFilePartImage(partName: String, file: File): MultipartBody.Part {
            val requestFile = RequestBody.create("image/*".toMediaTypeOrNull(), file)
            // The part's filename is the file's name with outer spaces trimmed, and the body
            // carries the file's bytes.
            return MultipartBody.Part.createFormData(partName, file.name.trim(), requestFile)
        }

        @JvmStatic
        fun prepareFilePartVideo(partName: String, file: File): MultipartBody.Part {
            val requestFile = RequestBody.create("video/*".toMediaTypeOrNull(), file)
            return MultipartBody.Part.createFormData(partName, file.name.trim(), requestFile)
        }

        /**
         * The text parts that say where uploaded files belong: type "1" a room (roomId), "2" a
         * post (postId), as the file upload of the room and post screens sends them.
         */
        @JvmStatic
        fun uploadFileMapdata(type: String, id: String): HashMap<String, RequestBody> {
            val map = HashMap<String, RequestBody>()
            // fileObjectId repeats type itself.
            map["fileObjectId"] = prepareFilePartString(type)
            var loc = ""
            // For example, type "2" with id "15" gives fileObjectId "2", postId "15", loc
            // "room/post" and an empty fieldName. Any type other than "1" or "2" sends no id part
            // and an empty loc.
            if (type == "1") {
                map["roomId"] = prepareFilePartString(id)
                loc = "room/upload"
            } else if (type == "2") {
                map["postId"] = prepareFilePartString(id)
                loc = "room/post"
            }
            map["loc"] = prepareFilePartString(loc)
            map["fieldName"] = prepareFilePartString("")
            return map
        }

        /** True for an address that does not end in a picture's file extension (a video). */
        @JvmStatic
        fun isNotImageURL(url: String): Boolean {
            val lower = url.lowercase(Locale.ROOT)
            // Case is ignored: "clip.MP4" counts as not an image and "photo.JPG" as an image. Only
            // the very end of the string is tested.
            return IMAGE_EXTENSIONS.none { lower.endsWith(it) }
        }

        /**
         * A file address of the app's server without a port gets the server's port (from
         * ApiConsts.BASE_URL); any other address stays as it is.
         */
        @JvmStatic
        fun addPortToURL(url: String): String {
            val uri = Uri.parse(url)
            val base = Uri.parse(ApiConsts.BASE_URL)
            // The address stays unchanged when it already has a port, when the base has none, or
            // when it has no host or a different host, as a relative path does.
            if (uri.port != -1 || base.port == -1 || uri.host == null || uri.host != base.host) return url
            // For example, with the base on port 8080, an address on the same host without a port
            // gets ":8080". The authority is rebuilt from host and port alone, so any user info in
            // it is dropped.
            return uri.buildUpon().encodedAuthority(uri.host + ":" + base.port).build().toString()
        }

        /** A new empty picture file for the camera to write into. */
        @JvmStatic
        fun createCameraImageFile(context: Context): File {
            // createTempFile adds random digits after the prefix, so two pictures taken in the
            // same second still get different names.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            // This is null when shared storage is unavailable, and createTempFile then falls back
            // to the system temp directory.
            val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
        }

        /** The length of the video at uri in whole seconds; 0 when it can't be read. */
        @JvmStatic
        fun getVideoDurationInSec(context: Context, uri: Uri?): Long {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, uri)
                // A missing or non-numeric duration becomes 0. Whole seconds come from integer
                // division, so 61999 ms gives 61.
                val millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
                return millis / 1000
            } catch (e: RuntimeException) {
                // setDataSource throws when the uri can't be read, and that case also reports 0.
                return 0L
            } finally {
                // The retriever is released on every path, the returns in try and catch included.
                retriever.release()
            }
        }

        /** "john smith" becomes "John Smith". */
        @JvmStatic
        fun capitalizeWords(text: String): String {
            // The text is split on single spaces, so double spaces and empty words are kept. Only
            // the first character of each word changes, so "mcDONALD x" becomes "McDONALD X".
            return text.split(" ").joinToString(" ") { word ->
                word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            }
        }
    }
}
