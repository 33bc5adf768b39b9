// Stands in for esafirm image picker's picking screen (com.esafirm.imagepicker.features): a grid of the device's images; taps select up to the limit, Done returns their paths.
package com.esafirm.imagepicker.features

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import java.io.File

class ImagePickerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        val limit = if (intent.getBooleanExtra("multi", false)) intent.getIntExtra("limit", Int.MAX_VALUE) else 1
        val selected = LinkedHashSet(intent.getStringArrayListExtra("paths").orEmpty())
        val paths = ArrayList<String>()
        // No storage permission is asked for here, unlike the library, which asks for it before
        // loading images.
        contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DATA), null, null,
            MediaStore.Images.Media.DATE_ADDED + " DESC")?.use { while (it.moveToNext()) paths.add(it.getString(0)) }
        val grid = GridView(this).apply { numColumns = 3 }
        grid.adapter = object : ArrayAdapter<String>(this, 0, paths) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val image = convertView as ImageView? ?: ImageView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                image.alpha = if (paths[position] in selected) 0.4f else 1f
                Glide.with(context).load(File(paths[position])).into(image)
                return image
            }
        }
        grid.setOnItemClickListener { _, view, i, _ ->
            if (!selected.remove(paths[i]) && selected.size < limit) selected.add(paths[i])
            view.alpha = if (paths[i] in selected) 0.4f else 1f
        }
        val done = Button(this).apply { text = intent.getStringExtra("done") ?: "Done" }
        done.setOnClickListener {
            setResult(RESULT_OK, Intent().putStringArrayListExtra("paths", ArrayList(selected)))
            finish()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(grid, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(done)
        })
    }
}
