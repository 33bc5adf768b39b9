/*
 * Gives helpers for device media and location. getPath turns a picked media Uri into a filesystem
 * path and uses getDataColumn to read the MediaStore data column. getLocation fills the coordinate
 * strings from a Gps tracker. The private helpers put a bitmap in the gallery and build a
 * multipart video part for upload. The only state is the tracker and the last coordinates, which
 * keep their initial values until getLocation succeeds.
 */
package com.lannero.esoapps.Helpers

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.lannero.util.services.Gps
import java.io.ByteArrayOutputStream
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import timber.log.Timber

class Later {


    /**
     * A new tracker replaces this one on each getLocation call.
     */
    private var gpsTracker: Gps? = null
    /**
     * Coordinates are kept as text and written only when the tracker reports that it can get a
     * location.
     */
    private var latestLatitude: String? = ""
    private var latestLongtitude: String? = ""




    private fun getImageUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 1, bytes)
        // insertImage stores the bitmap in the shared gallery and returns its Uri as a string,
        // which is parsed into the result.
        val path =
            MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }

    private fun prepareFilePartVideo(
        partName: String,
        file: File
    ): MultipartBody.Part {
        // The file is sent unchanged with a wildcard video media type, and its trimmed name
        // becomes the form-data filename under partName.
        val requestFile = RequestBody.create("video/*".toMediaTypeOrNull(), file)
        return MultipartBody.Part.createFormData(partName, file.name.trim(), requestFile)
    }


    fun getLocation(context: Context) {
        gpsTracker = Gps(context)
        // When no location is available, the tracker's settings alert is shown and the stored
        // coordinates keep their previous values.
        if (gpsTracker!!.canGetLocation()) {
            latestLatitude = gpsTracker!!.latitude.toString()
            latestLongtitude = gpsTracker!!.longitude.toString()
            Timber.i("get my location called")
            Timber.i("lat " + latestLatitude + "longg " + latestLongtitude)
        } else {
            gpsTracker!!.showSettingsAlert()
        }
    }

    fun getPath(context: Context, uri: Uri): String? {
        val stringUri = "" + uri
        var contentUri: Uri? = null
        var selection: String? = null
        var selectionArgs: Array<String>? = null
        if (stringUri.contains("media.documents")) {
            var id: String? = null
            // The last path segment carries the type and id joined by an encoded colon. For
            // example, image%3A42 splits into type image and id 42, which selects the images table
            // with the argument 42.
            val ary = stringUri.split("/").toTypedArray()
            val b: Int = ary.size - 1
            val ary2 = ary[b].split("%3A").toTypedArray()
            id = ary2[1]
            val type = ary2[0]
            when (type) {
                "image" -> {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }

                "video" -> {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }

                "audio" -> {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                else -> return null
            }
            selection = "_id=?"
            selectionArgs = arrayOf(ary2[1])
            return getDataColumn(context, contentUri, selection, selectionArgs)
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            return getDataColumn(context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }

    /**
     * Returns the data column of the first matching row, or null when the query gives no cursor or
     * no rows, and uri must be non-null. The finally block closes the cursor on every exit,
     * including when getColumnIndexOrThrow throws.
     */
    fun getDataColumn(
        context: Context,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val columnName = MediaStore.MediaColumns.DATA
        val projection = arrayOf(columnName)
        try {
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            if (cursor == null || !cursor.moveToFirst()) {
                return null
            }
            val column_index: Int = cursor.getColumnIndexOrThrow(columnName)
            return cursor.getString(column_index)
        } finally {
            if (cursor != null) cursor.close()
        }
    }
}
