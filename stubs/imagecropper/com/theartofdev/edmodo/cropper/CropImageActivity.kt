// Stands in for Android-Image-Cropper's crop screen (com.theartofdev.edmodo.cropper): crops the given image and returns the cropped JPEG's uri.
package com.theartofdev.edmodo.cropper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import java.io.File

class CropImageActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The image is decoded whole and shown as stored, without the EXIF rotation the library
        // applies.
        val bitmap = contentResolver.openInputStream(intent.data!!).use { BitmapFactory.decodeStream(it) }
        val view = CropImageView(this, bitmap, intent.getSerializableExtra("guidelines") as CropImageView.Guidelines?, intent.getBooleanExtra("multiTouch", false))
        val done = Button(this).apply { text = "Crop" }
        done.setOnClickListener {
            val file = File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg")
            file.outputStream().use { view.croppedImage.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
            finish()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(done)
        })
    }
}
