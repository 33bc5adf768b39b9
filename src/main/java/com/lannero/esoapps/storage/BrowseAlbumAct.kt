/*
 * Lists device images from MediaStore, newest first, and returns the picked ones to the caller as
 * a Parcelable list in the "all_selected_imgs" extra with RESULT_OK. The adapter is built on the
 * first pre-draw pass, because cell size depends on the RecyclerView's measured width. Images are
 * then queried on a worker thread and appended to imageList on the UI thread. checkedImages is
 * shared with the adapter, which fills it on clicks. With a count of 1, the activity finishes from
 * onCellClickListener; otherwise the user confirms with the floating button.
 */
package com.lannero.esoapps.storage

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.lannero.databinding.BrowseAlbumActBinding
import kotlin.concurrent.thread

class BrowseAlbumAct : AppCompatActivity(), AlbumAdapter.CellClickListener {

    val imageList = ArrayList<Image>()
    val checkedImages = HashMap<String, Image>()
    var totalImgsCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: BrowseAlbumActBinding = BrowseAlbumActBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        val pickFiles = intent.getBooleanExtra("pick_files", false)
        // Defaults to 1 (single-pick mode) when the caller gives no count.
        totalImgsCount = intent.getIntExtra("total_imgs_count", 1)

        title = "Pick "

        binding.recyclerView.viewTreeObserver
            .addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Unregisters itself so the adapter is created only once.
                    binding.recyclerView.viewTreeObserver.removeOnPreDrawListener(this)

                    // Three columns share the width: a 1080 px wide list gives 360 px cells.
                    val imageSize: Int = binding.recyclerView.width / 3
                    // Set up the AlbumAdapter
                    val adapter =
                        AlbumAdapter(
                            this@BrowseAlbumAct,
                            imageList,
                            checkedImages,
                            imageSize,
                            pickFiles,
                            totalImgsCount,
                            this@BrowseAlbumAct
                        )
                    binding.recyclerView.layoutManager = GridLayoutManager(this@BrowseAlbumAct, 3)
                    binding.recyclerView.adapter = adapter

                    loadImages(adapter)
                    // Returning false cancels this frame's draw; the next frame draws with the
                    // adapter attached.
                    return false
                }
            })

        if(totalImgsCount == 1) { binding.fab.visibility = View.VISIBLE }
        binding.fab.setOnClickListener { _ ->
            if (checkedImages.isEmpty())
                Toast.makeText(this@BrowseAlbumAct, "You didn't choose any image", Toast.LENGTH_SHORT)
                    .show()
            else {
                val imgsList: ArrayList<Image> = ArrayList()
                // HashMap iteration order is unspecified, so the returned list is not in tap
                // order.
                for (key in checkedImages.keys) imgsList.add(checkedImages[key]!!)
                // With 9 or more selected, a toast is shown and the activity stays open.
                if (imgsList.size > 8)
                    Toast.makeText(
                        this@BrowseAlbumAct,
                        "Maximum 8 pictures allowed",
                        Toast.LENGTH_LONG
                    ).show()
                else {
                    val intent = Intent()
                    intent.putExtra("all_selected_imgs", imgsList)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }

        // The button is also shown whenever picking is enabled, in addition to the single-pick
        // case above.
        if(pickFiles) binding.fab.visibility = View.VISIBLE
    }

    @Suppress("DEPRECATION")
    fun loadImages(adapter: AlbumAdapter) {

        val uri: Uri = MediaStore.Images.Media.getContentUri("external")

        // Query all columns
        val projection = null

        // The query runs off the main thread; imageList itself is touched only inside
        // runOnUiThread.
        thread {
            val loaded = ArrayList<Image>()
            // A null projection returns all columns; sorting by DATE_ADDED descending puts the
            // newest images first.
            val imageCursor: Cursor? = contentResolver.query(
                uri, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " desc"
            )
            // A null cursor leaves the grid empty.
            if (imageCursor != null) {
                while (imageCursor.moveToNext()) {
                    val thumbnailId =
                        imageCursor.getLong(imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                    // The name field of Image is filled from DISPLAY_NAME.
                    val fullPath =
                        imageCursor.getString(imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                    val thumbnailUri = ContentUris.withAppendedId(uri, thumbnailId)
                    // DATA holds a file path string, which the adapter passes to Glide and uses as
                    // the selection key.
                    val path = imageCursor.getString(imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))

                    loaded.add(Image(thumbnailId, fullPath, path))

                }
                imageCursor.close()
            }
            runOnUiThread {
                // Appends rather than replaces, so each call adds to whatever imageList already
                // holds.
                imageList.addAll(loaded)
                adapter.notifyDataSetChanged()
            }
        }
    }

    @Suppress("DEPRECATION")
    fun getPath(uri: Uri): String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        // Returns the DATA column of the first row of the result for the given uri.
        val cursor: Cursor = managedQuery(uri, projection, null, null, null)
        startManagingCursor(cursor)
        val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        return cursor.getString(column_index)
    }

    override fun onCellClickListener(data: Image) {
        // In multi-pick mode nothing happens here; the floating button returns the selection
        // instead.
        if (totalImgsCount == 1) {
            val imgsList: ArrayList<Image> = ArrayList()
            // The adapter has already put the clicked image into checkedImages before calling
            // this.
            for (key in checkedImages.keys) imgsList.add(checkedImages[key]!!)
            val intent = Intent()
            intent.putExtra("all_selected_imgs", imgsList)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
