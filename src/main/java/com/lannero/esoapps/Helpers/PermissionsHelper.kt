/*
 * Wraps runtime permission checks for storage, camera, location and contacts around
 * currentActivity. Each check returns true at once when the permission is already held. Otherwise
 * most of them start a request and return false, so the user's answer never shows in the result
 * and the caller has to check again later. checkContactPermissionFromFrag reports a grant through
 * the FragmentPermission callback instead.
 */
package com.lannero.esoapps.Helpers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission

class PermissionsHelper(var context: Context, var currentActivity: Activity) {

    private var appHelper: AppHelper? = null

    /**
     * From API 33 the separate image and video permissions are checked, and holding either one
     * counts as granted. Below 33 both checks read the same external storage permission.
     */
    fun checkReadStoragePermission(requestCode: Int): Boolean {
        val permissionState = ContextCompat.checkSelfPermission(
            context,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

        )
        val permissionState2 = ContextCompat.checkSelfPermission(
            context,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE

        )
        // If the storage permission is granted, then do nothing
        return if (permissionState == PackageManager.PERMISSION_GRANTED ||
            permissionState2 == PackageManager.PERMISSION_GRANTED
        ) true
        else {

            // If the permission is not available, then request it
            // After it will automatically call onRequestPermissionsResult method
            // for taking action based on user's response on the permission request
            // dialog
            ActivityCompat
                .requestPermissions(
                    currentActivity,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                    else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    requestCode
                )

            false
        }
    }

    fun checkCameraPermission(requestCode: Int): Boolean {
        return if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat
                .requestPermissions(
                    currentActivity,
                    arrayOf(Manifest.permission.CAMERA),
                    requestCode
                )
            false
        } else true
    }

    /**
     * Holding either fine or coarse location counts as granted, so coarse alone returns true. With
     * neither, both are requested on API 23 and above; below that, false is returned without a
     * request.
     */
    fun checkLocationPermission(requestCode: Int): Boolean {

        return if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.d("Location", "false")
                ActivityCompat
                    .requestPermissions(
                        currentActivity,
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ), requestCode
                    )
            }
            false
        } else {
            Log.d("Location", "true")
            true
        }
    }

    fun checkContactPermission(requestCode: Int): Boolean {
        return if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            // Up to SDK 31 the standard request is used. Above it TedPermission prompts, but its
            // grant and denial callbacks do nothing, so this call returns false either way and the
            // result is seen only on a later check.
            if (android.os.Build.VERSION.SDK_INT <= 31) {
                ActivityCompat
                    .requestPermissions(
                        currentActivity,
                        arrayOf(Manifest.permission.READ_CONTACTS),
                        requestCode
                    )
            } else {
                // Build.VERSION.SDK_INT >= 32 fix is that this permissions dialog inc need ask the user
                //fix just use TED. A ted ma toyto process k dispozicii

                val permissionListener: PermissionListener = object : PermissionListener {
                    override fun onPermissionGranted() {

                    }

                    override fun onPermissionDenied(deniedPermissions: List<String>) {

                    }
                }

                TedPermission.create()
                    .setPermissionListener(permissionListener)
                    .setPermissions(Manifest.permission.READ_CONTACTS)
                    .setDeniedMessage("This permission is required to show Contact Pictures and Email Address Suggestions.\n\nPlease turn on this permissions at [Setting] > [Permission]")
                    .check()
            }


            false
        } else true
    }



    /**
     * registerForActivityResult must run before fra reaches the STARTED state. Each call registers
     * a new launcher.
     */
    fun checkContactPermissionFromFrag( fra: FragmentActivity, requestCode: Int,fragmentPermission: FragmentPermission
    ) {
        val requestPermissionLauncher = fra.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                fragmentPermission.granted(isGranted)
            }
        }

        requestPermissionLauncher.launch(  Manifest.permission.READ_CONTACTS )
    }

    /**
     * Lets a caller receive the contact grant from checkContactPermissionFromFrag.
     */
    interface FragmentPermission {
        fun granted(permissionGranted: Boolean)
    }


}
