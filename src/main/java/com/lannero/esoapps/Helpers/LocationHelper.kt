/*
 * Finds the user's country name. It prefers a reverse-geocoded last known location and falls back
 * to the country reported by the telephony network or SIM. askLocationPermissions is the entry
 * point: with permission and both providers on it calls getLocationDirections, otherwise it runs
 * the Play services settings check, and each path falls back to getCountryNameWithoutLocation on
 * null. getLocationDirections chooses currentLocationProvider, getCurrentLocation reads that
 * provider's last fix into location, latitude and longitude, and getCountryNameWithLocation
 * geocodes them and saves them to preferences.
 */
package com.lannero.esoapps.Helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.lannero.esoapps.Util.Prefs
import java.io.IOException
import java.util.Locale

/**
 * currentActivity receives the permission dialogs and the settings resolution, and context
 * supplies the location and telephony services.
 */
class LocationHelper(var context: Context, var currentActivity: Activity) {
    // flag for location access
    var canAccessLocation = false
    // flag for network status
    private var isNetworkEnabled = false
    // flag for GPS status
    private var isGPSEnabled = false
    private var location // location
            : Location? = null
    /**
     * A read returns the current fix's value when there is one. With no fix it returns the last
     * stored value, which starts at 0.0.
     */
    var latitude // latitude
            = 0.0
        get() {
            if (location != null) {
                field = location!!.latitude
            }
            // return latitude
            return field
        }
        private set
    var longitude // longitude
            = 0.0
        get() {
            if (location != null) {
                field = location!!.longitude
            }

            // return longitude
            return field
        }
        private set

    // Declaring a Location Manager
    private var locationManager: LocationManager? = null

    private lateinit var networkLocationProvider: String
    private lateinit var gbsLocationProvider: String
    private lateinit var currentLocationProvider: String
    private lateinit var permissionsHelper: PermissionsHelper
    private lateinit var prefs: Prefs


    init {
        locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        networkLocationProvider = LocationManager.NETWORK_PROVIDER
        gbsLocationProvider = LocationManager.GPS_PROVIDER
        // GPS stays the provider until getLocationDirections picks one.
        currentLocationProvider = gbsLocationProvider
        permissionsHelper = PermissionsHelper(context, currentActivity)
        prefs= Prefs(context)
    }

    /**
     * Both checks overwrite their flag on every call, so a flag reflects only the latest query.
     * locationManager must be non-null or these calls throw.
     */
    private fun checkNetworkEnabled(): Boolean {
        isNetworkEnabled = locationManager!!.isProviderEnabled(networkLocationProvider)
        return isNetworkEnabled
    }

    private fun checkGpsEnabled(): Boolean {
        isGPSEnabled = locationManager!!.isProviderEnabled(gbsLocationProvider)
        return isGPSEnabled
    }


    //FASE 1 Vyhat ci mam povolenie lokalizicu
    fun askLocationPermissions(): String? {
        var countryNameFinal: String? = null
        // When permission is missing, this check also starts the permission request, and the call
        // still answers at once with the telephony country.
        if (permissionsHelper.checkLocationPermission(302)) {
            // A direct lookup needs both network and GPS on. If either is off, the settings check
            // runs first.
            if (checkNetworkEnabled() && checkGpsEnabled()) {
                countryNameFinal = getLocationDirections()
                Log.d("location", "Enabled$countryNameFinal")
                if (countryNameFinal == null) {
                    countryNameFinal = getCountryNameWithoutLocation()
                }
            } else {
                countryNameFinal = createGoogleLocationSettingAlertRequest()
                if (countryNameFinal == null) {
                    countryNameFinal = getCountryNameWithoutLocation()
                }

            }
        }
        //pytame sa ci mame permission tak check
        else {
            countryNameFinal = getCountryNameWithoutLocation()
        }
        return countryNameFinal
    }

    //FASE 2 kotrola ci je zapnuty GSM a WIFI
    fun createGoogleLocationSettingAlertRequest(): String? {
        // The high-accuracy settings check runs through the activity's settings client. Its
        // listeners run when the task completes, and the method returns whatever
        // countryNameToReturn holds when the return line is reached.
        var countryNameToReturn: String? = null

        val locationSettingsRequestBuilder = LocationSettingsRequest.Builder()

        val locationRequest: LocationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationSettingsRequestBuilder.addLocationRequest(locationRequest)
        val locationSettingsRequest = locationSettingsRequestBuilder.build()
        val settingsClient = LocationServices.getSettingsClient(currentActivity)
        val task = settingsClient.checkLocationSettings(locationSettingsRequest)

        task.addOnSuccessListener { locationSettingsResponse ->
            val locationSettingsStates = locationSettingsResponse!!.locationSettingsStates!!
            // The success path goes on to a provider lookup only when a location source is
            // present.
            if (locationSettingsStates.isLocationPresent) {
                Log.d("location118", locationSettingsStates.toString())
                //zapnute vsetko
                countryNameToReturn = getLocationDirections()
                Log.d("location", "Done$countryNameToReturn")
            }
        }.addOnFailureListener { e ->
            when ((e as ApiException).statusCode) {
                // A resolvable failure shows the system dialog that asks the user to turn location
                // on. Its outcome goes to currentActivity under request code 303, not to this
                // method.
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                    val resolvable = e as ResolvableApiException
                    resolvable.startResolutionForResult(
                        currentActivity,
                        303
                    )
                } catch (sendEx: IntentSender.SendIntentException) {
                    Log.d("location", "GPSUnable to execute request.")
                }

                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> Log.d(
                    "location",
                    "GPSLocation settings are inadequate, and cannot be fixed here. Fix in Settings."
                )
            }
        }.addOnCanceledListener {
                Log.d("location","GPS checkLocationSettings Canceled");
        }
        Log.d("location", "Done22$countryNameToReturn")
        return countryNameToReturn
    }


    //FASE 3  GSM i WIFI je zapnuty tak chceme sadu z GPS alebo ked tyeb uz daco
    fun getLocationDirections(): String? {
        // With both providers off it goes straight to the telephony country. Otherwise the network
        // provider wins over GPS, so with both on the network provider's last fix is used.
        var test: String? = null
        if (!checkNetworkEnabled() && !checkGpsEnabled()) {
            test = getCountryNameWithoutLocation()
            Log.d("Location", "||$test")
        } else {
            // Once set, this flag is never reset in this class.
            canAccessLocation = true
            if (checkNetworkEnabled()) {
                currentLocationProvider = networkLocationProvider
                test = getCurrentLocation()
                Log.d("Location", "Network$test")
            } else if (checkGpsEnabled()) {
                currentLocationProvider = gbsLocationProvider
                test = getCurrentLocation()
                Log.d("Location", "Gps$test")
            } else {
                test = getCountryNameWithoutLocation()
            }
        }
        return test
    }


    /**
     * Returns null when permission is missing or the provider has no last known fix. latitude and
     * longitude change only when a fix exists.
     */
    fun getCurrentLocation(): String? {
        var switchCountryName: String? = null
        if (permissionsHelper.checkLocationPermission(302)) {
            if (locationManager != null) {
                Log.d("Location", "locationManager not null")
                location =
                    locationManager!!.getLastKnownLocation(currentLocationProvider)
                Log.d("Location",currentLocationProvider)
                if (location != null) {
                    Log.d("Location", "location not null")
                    this.latitude = location!!.latitude
                    this.longitude = location!!.longitude
                    Log.d("Location", latitude.toString() + " " + longitude)
                    // A latitude of exactly 0.0 goes to the telephony lookup. For example, a fix
                    // at 0.0, 12.5 gives the telephony country, while 48.1, 17.1 is geocoded.
                    if (latitude != 0.0) {
                        switchCountryName = getCountryNameWithLocation()
                    } else {
                        switchCountryName = getCountryNameWithoutLocation()
                    }
                }
            }
        } else {
            //permissions not granted
            Log.d("Location", "No Permission")
        }
        return switchCountryName
    }


    fun getCountryNameWithLocation(): String? {
        val geocoder: Geocoder
        var addresses: List<Address>? = null
        geocoder = Geocoder(context, Locale.getDefault())
        try {
            // getFromLocation asks for at most one address and can block on network I/O. An
            // IOException is logged and null is returned.
            addresses = geocoder.getFromLocation(latitude, longitude, 1) as List<Address>
            // The coordinates are saved as text such as 48.1/17.1, only after the geocoder returns
            // without throwing, even when it finds no address.
            prefs.setAllStrings("current_location", latitude.toString()+"/"+longitude )
            if (addresses.isNotEmpty()) {
                val country = addresses.get(0).countryName
                return country
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    // Function to get Country Name in case of no Location / No GPS / Airplane mode Enabled
    fun getCountryNameWithoutLocation(): String? {
        // The network country code comes first, and the SIM code is used only when the network one
        // is empty. The code becomes a country name in the default locale, for example sk gives
        // Slovakia under an English locale.
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val countryCodeValue = tm.networkCountryIso
        val countryCodeDefault = tm.simCountryIso // SIMa
        var countryName: String? = Locale("", countryCodeValue.ifEmpty { countryCodeDefault }).displayCountry
        if (countryName == null) {
            countryName = askLocationPermissions()
        }
        Log.d("locationC", "countyName $countryName")
        return countryName
    }


    // Function to show settings alert dialog On pressing Settings button will lauch Settings Options
    fun showSettingsAlert() {
        // The positive button opens the system location source settings through context. Cancel
        // only dismisses the dialog.
        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setTitle("GPS is settings")
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?")
        alertDialog.setPositiveButton("Settings") { dialog, which ->
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            context.startActivity(intent)
        }
        alertDialog.setNegativeButton("Cancel") { dialog, which -> dialog.dismiss() }
        alertDialog.show()
    }

    // Logs whether any location provider is enabled
    fun checkLocationEnabled() {
        // Logs 1 when both providers are off and 3 when at least one is on.
        if (!checkNetworkEnabled() && !checkGpsEnabled()) {
            Log.d("Location", "disabled")
            Log.d("Location", "1")
        } else {
            Log.d("Location", "3")
        }
    }


}
