/*
 * Lets the user take their current position from a Google map and hand it back to the calling
 * activity as a result. If either location permission is already held, onCreate registers for
 * network-provider updates and loads the map asynchronously; otherwise it requests both
 * permissions with request code 16, and a grant triggers the same map load. When the map is ready,
 * getMyLocation reads a position from GPSTracker, centres the camera on it and adds a marker, and
 * the first network update after that replaces the marker and unregisters. The coordinates live as
 * strings in latestLatitude and latestLongtitude, which every location callback writes and which
 * the send button parses into doubles for the result Intent.
 */
package com.lannero.controller.activity

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.GoogleMap.OnMyLocationChangeListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.lannero.R
import com.lannero.util.constants.GPSTracker
import timber.log.Timber

/**
 * The class's own onClick is empty; the send button gets its own anonymous listener in onCreate
 * instead.
 */
class AttachmentMenuLocationActivity : AppCompatActivity(), OnMapReadyCallback,
    LocationListener, OnMyLocationChangeListener, View.OnClickListener,
    OnMarkerClickListener {

    /**
     * Assigned only in onCreate's granted branch, the same place updates are registered, so
     * onLocationChanged can dereference it with !!.
     */
    private var locationManager: LocationManager? = null

    private var gps: GPSTracker? = null
    var sendBtn: ImageView? = null

    /**
     * Kept as strings with a "0" default, so pressing send before any fix returns latitude 0.0 and
     * longitude 0.0.
     */
    var latestLatitude = "0"
    var latestLongtitude = "0"

    /**
     * Raw doubles written only by getMyLocation from GPSTracker.
     */
    var lat = 0.0
    var longg = 0.0
    var googleMap: GoogleMap? = null
    /**
     * Minimum interval in milliseconds between updates, passed to requestLocationUpdates.
     */
    private val MIN_TIME = 100L
    private val MIN_DISTANCE = 1000f
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attachment_menu_location)
        sendBtn = findViewById(R.id.sendBtn)

        // The request is made only when both fine and coarse are denied; holding either one is
        // enough to reach the else branch.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // requestPermissions exists on Activity from API 23; below that level the branch does
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    16
                )
            }
        } else {
            try {
                // Updates come from the network provider with at least 100 ms and 10 metres
                // between them; the first one that arrives once the map is ready is handled by
                // onLocationChanged.
                locationManager = getSystemService(LOCATION_SERVICE) as LocationManager?
                locationManager!!.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    MIN_TIME,
                    10f, this
                )
                // If R.id.map is not a SupportMapFragment, the cast throws, the catch below logs
                // it, and the activity stays open without a map.
                val mapFragment =
                    supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
                mapFragment.getMapAsync(this)
                Log.e("--------location-------", "on create google map and call get my location")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        sendBtn!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Toast.makeText(applicationContext, "Send Btn Clicked", LENGTH_SHORT).show()
                Timber.e("lat==> $latestLatitude longg==> $latestLongtitude")
                Timber.e("lat==> $latestLatitude longg==> $latestLongtitude")
                Timber.e("lat==> $latestLatitude longg==> $latestLongtitude")
                Timber.e("lat==> $latestLatitude longg==> $latestLongtitude")
                val data = Intent()

// Activity finished ok, return the data
                data.putExtra("latitude", latestLatitude.toDouble())
                data.putExtra("longitude", latestLongtitude.toDouble())
                setResult(RESULT_OK, data)
                finish()
            }
        })
    }

    /**
     * Checks the same either-permission rule again. Without either permission, googleMap stays
     * null, getMyLocation never runs and onLocationChanged returns early.
     */
    override fun onMapReady(map: GoogleMap) {
        val writeBackPermissionCheck = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val writeBackPermissionCheck2 = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        if (writeBackPermissionCheck != PackageManager.PERMISSION_GRANTED && writeBackPermissionCheck2 != PackageManager.PERMISSION_GRANTED) {
            //no permission for location
        } else {
            googleMap = map!!
            googleMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
            // The built-in my-location layer is off, so the position appears only as the plain
            // marker added by this class.
            googleMap!!.isMyLocationEnabled = false
            googleMap!!.setOnMarkerClickListener(this)
            googleMap!!.uiSettings.isZoomControlsEnabled = false
            googleMap!!.uiSettings.isMyLocationButtonEnabled = true
            googleMap!!.uiSettings.isCompassEnabled = true
            googleMap!!.uiSettings.isRotateGesturesEnabled = true
            googleMap!!.uiSettings.isZoomGesturesEnabled = true

            // Clearing first leaves one marker on the map, the one getMyLocation adds.
            googleMap!!.clear()
            getMyLocation()
        }
    }

    /**
     * Dereferences googleMap with !!, so it relies on being called only from onMapReady after the
     * map is assigned. When canGetLocation() is false, nothing changes and the stored strings keep
     * their previous values.
     */
    private fun getMyLocation() {
        Log.i("-----location------", "get my location called")
        gps = GPSTracker(this)
        // check if GPS enabled
        if (gps!!.canGetLocation()) {
            lat = gps!!.getLatitude1()
            longg = gps!!.getLongitude1()
            getSharedPreferences("MyApp_Settings", Context.MODE_PRIVATE)
            Log.i("lat", "lat $lat" + "" + "longg $longg")
            // For example, lat 52.52 becomes "52.52", which is the value the send button later
            // parses.
            latestLatitude = lat.toString() + ""
            latestLongtitude = longg.toString() + ""
            val cameraPosition =
                CameraPosition.Builder().target(LatLng(lat, longg))
                    .zoom(10f)
                    .build()
            googleMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            // The marker position is parsed back from the strings and matches the camera target
            // above.
            val markerOptions =
                MarkerOptions().position(
                    LatLng(
                        latestLatitude.toDouble(),
                        latestLongtitude.toDouble()
                    )
                )
                    .icon(BitmapDescriptorFactory.defaultMarker())
            googleMap!!.addMarker(markerOptions)

        }
    }

    /**
     * A fix that arrives before the map is ready is dropped without touching the stored
     * coordinates. Updates stay registered, so the next fix is tried again.
     */
    override fun onLocationChanged(loc: Location?) {
        if (googleMap == null) return
        // Removes the GPSTracker marker so that only the newer position is shown.
        googleMap!!.clear()
        latestLatitude = loc!!.latitude.toString() + ""
        latestLongtitude = loc.longitude.toString() + ""
        val latLng = LatLng(loc.latitude, loc.longitude)
        val markerOptions = MarkerOptions().position(latLng)
        googleMap!!.addMarker(markerOptions)
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 10f)
        googleMap!!.moveCamera(cameraUpdate)

        // Unregistering makes this a one-shot update: later movement no longer moves the marker or
        // changes the result.
        locationManager!!.removeUpdates(this)
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onProviderDisabled(provider: String) {}

    override fun onMarkerClick(marker: Marker): Boolean {
        Toast.makeText(applicationContext, "marker clicked", LENGTH_SHORT).show()
        return false
    }

    override fun onClick(v: View) {}

    /**
     * Updates only the stored strings; no marker or camera change follows from this callback.
     */
    override fun onMyLocationChange(loc: Location) {
        latestLatitude = loc!!.latitude.toString() + ""
        latestLongtitude = loc.longitude.toString() + ""
        LatLng(loc.latitude, loc.longitude)
    }

    /**
     * Handles the request code 16 sent from onCreate.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            16 -> {
                // Android delivers empty result arrays when the permission interaction is
                // cancelled; in that case nothing happens.
                val countGrants = grantResults.size
                if (countGrants != 0) {
                    val locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    // Index 0 is fine location and index 1 is coarse, matching the order of the
                    // request array. Either one is enough for the map to be loaded.
                    val writeBackAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED
                    // A grant here loads the map but registers no LocationManager updates, so the
                    // position shown and returned comes from GPSTracker and, if it is delivered,
                    // onMyLocationChange.
                    if (locationAccepted || writeBackAccepted) {
                        Toast.makeText(
                            applicationContext,
                            "Permission Granted, Now you can access location",
                            LENGTH_SHORT
                        ).show()
                        try {
                            val mapFragment =
                                supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
                            mapFragment.getMapAsync(this)
                            Log.e(
                                "--------location-------",
                                "on create google map and call get my location"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(
                            applicationContext,
                            "Permission Denied, You cannot access location",
                            LENGTH_SHORT
                        ).show()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {

                                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {

                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancel has a null listener, so it only dismisses the dialog, and OK runs the supplied
     * okListener.
     */
    private fun showMessageOKCancel(message: String, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton("OK", okListener)
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }
}
