/*
 * Robolectric tests drive the settings drawer, the account screen and the profile editor against
 * the in-process stub server. Each test checks what the server's user record ends up holding and
 * what the device keeps in shared preferences and in the local user table. setUp resets everything
 * with Jobs.fresh and signs one user in, and that user's server record, me, is then both arranged
 * and checked directly. Screen changes are read from the activity starts Robolectric records, and
 * results that land later on the server or in the database are waited for with until instead of
 * asserted at once. Every database access goes through bg, which runs it on another thread and
 * blocks for the result.
 */
package com.lannero

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference
import com.lannero.Jobs.app
import com.lannero.Jobs.click
import com.lannero.Jobs.idle
import com.lannero.Jobs.nextScreen
import com.lannero.Jobs.open
import com.lannero.Jobs.server
import com.lannero.Jobs.toast
import com.lannero.Jobs.until
import com.lannero.Jobs.yes
import com.lannero.controller.activity.*
import com.lannero.database.DatabaseClient
import com.lannero.util.LocaleHelper
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.theartofdev.edmodo.cropper.CropImage
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.U
import java.io.File

/** Edit profile, settings drawer, account settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /**
     * A getter, so every use builds a new wrapper and reads the preferences as they stand at that
     * moment.
     */
    private val prefs get() = SharedPreferencesUtil(app)
    /**
     * Also a getter: each access queries the user table afresh through bg, so a check made after a
     * save sees the latest rows.
     */
    private val rows get() = bg { DatabaseClient.getInstance(app).appDatabase.userDetailDao().getAllData() }
    /**
     * The server's own record of the signed-in user; tests set its fields to arrange what the
     * server holds and read them to see what the app sent.
     */
    private lateinit var me: U

    @Before fun setUp() {
        // Runs before signIn so the sign-in starts from a reset state; the id signIn returns keys
        // server.users, and !! fails setUp if the server has no such user.
        Jobs.fresh()
        me = server.users[Jobs.signIn(Jobs.user("Mia")).id]!!
    }

    /**
     * Runs f on a new thread and joins it, so the caller blocks until f ends; runCatching keeps an
     * exception thrown by f and getOrThrow rethrows it here, so a failing query fails the test
     * instead of only the worker thread. r is set before join returns, which is what makes r!!
     * hold.
     */
    private fun <T> bg(f: () -> T): T { var r: Result<T>? = null; Thread { r = runCatching(f) }.apply { start(); join() }; return r!!.getOrThrow() }
    /**
     * Takes the next activity start Robolectric recorded for the application, or null when none is
     * left; each call consumes one, so later calls see later starts.
     */
    private fun next(): Intent? = shadowOf(app).nextStartedActivity
    /**
     * The checks every sign-out path has to pass: the sign-in screen, a cleared task, no token and
     * no stored user rows.
     */
    private fun signedOut(i: Intent) {
        assertEquals(SignInActivity::class.java.name, i.component!!.className)
        // Infix and binds tighter than !=, so the flags are masked first; the check passes only
        // when FLAG_ACTIVITY_CLEAR_TASK is among them.
        assertTrue(i.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("", prefs.getStringPreferences("token") ?: "")
        assertTrue(rows.isEmpty())
    }

    // Settings drawer -----------------------------------------------------------------------------
    @Test fun drawerLogOutClearsTheDeviceIdAndTheSession() {
        // Gives the chat SDK, the saved password and the server each a value for log-out to clear,
        // so the checks below can see all three go.
        MobiComUserPreference.getInstance(app).userId = me.id.toString()
        prefs.setStringPreferences("Password_Encrypted", PasswordEncryptDecrypt.encrypt(me.pw))
        me.deviceId = "this device"
        open(DrawerActivity::class.java).click(R.id.tvLogOut)
        yes()
        signedOut(nextScreen())
        // Polled rather than read once, so the check does not depend on when the request reaches
        // the server.
        until("device id cleared") { me.deviceId == "" }
        assertEquals(0, prefs.getIntPreferences("id"))
        assertNull(MobiComUserPreference.getInstance(app).userId)
    }

    @Test fun drawerTogglesAreKept() {
        // Starts hidden on the server so that the single click below has to turn it on.
        me.roomsVisible = false
        val a = open(DrawerActivity::class.java)
        a.click(R.id.seeJoinedRoomsSwitch)
        // Both the server record and the local preference have to change before this wait ends.
        until("rooms visible") { me.roomsVisible && prefs.getBooleanPreferences("isSeeJoinedRooms") }
        val notify = a.findViewById<SwitchCompat>(R.id.allowNotificationSwitch)
        Jobs.tap(notify); Jobs.tap(notify)
        assertFalse(prefs.getBooleanPreferences("isAllowNotification")) // on, then off again
        // A third tap turns it back on, leaving a stored true value for the second screen to read.
        Jobs.tap(notify)
        assertTrue(prefs.getBooleanPreferences("isAllowNotification"))
        // A second drawer instance has to build its switches from what was stored.
        val b = open(DrawerActivity::class.java)
        assertTrue(b.findViewById<SwitchCompat>(R.id.seeJoinedRoomsSwitch).isChecked)
        // One click on b turns the stored value off, which shows b had read it as on.
        b.click(R.id.allowNotificationSwitch)
        assertFalse(prefs.getBooleanPreferences("isAllowNotification"))
    }

    @Test fun drawerOpensWebPagesAccountAndShare() {
        val a = open(DrawerActivity::class.java)
        a.click(R.id.termsAndConditionRLayout)
        // Hands the intent the drawer started to a real WebViewActivity, so the address its
        // WebView loaded can be checked.
        val page = open(WebViewActivity::class.java, next()!!)
        assertEquals("https://chatapp.example/terms-and-conditions", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        page.click(R.id.imgBack); assertTrue(page.isFinishing)
        a.click(R.id.accountRLayout)
        assertEquals(DrawerAccountActivity::class.java.name, next()!!.component!!.className)
        a.click(R.id.shareSkipRoomsRLayout)
        val share = next()!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the send intent in EXTRA_INTENT; only that inner intent carries the
        // shared text with the store link.
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("play.google.com"))
        // Taken offline only now, after the links above have been checked; with no active network
        // the help-center row starts nothing and shows the app's error dialog instead.
        shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        a.click(R.id.helpCenterRLayout)
        assertNull("no page while offline", next())
        assertEquals(app.getString(R.string.strErrorMsg), (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    // Account settings ----------------------------------------------------------------------------
    /** Robolectric's Spinner reports onCreate's setSelection(0) twice; a device once, which the screen's counter skips. */
    private fun account(): DrawerAccountActivity {
        // Built step by step rather than with setup(), so check can be set after create and before
        // start, resume and visible.
        val c = Robolectric.buildActivity(DrawerAccountActivity::class.java, Intent(app, DrawerAccountActivity::class.java)).create()
        c.get().check = 0
        return c.start().resume().visible().get().also { idle() }
    }

    @Test fun accountDeleteRemovesTheAccountAndSignsOut() {
        val a = account()
        // Waits for the profile to load before deleting, so the delete runs on a screen that
        // already knows the account.
        until("e-mail shown") { a.findViewById<TextView>(R.id.edtEmailAddress).text.toString() == me.userName }
        a.click(R.id.deleteAccount)
        yes()
        signedOut(nextScreen())
        assertTrue(me.deleted)
    }

    @Test fun accountCountryIsSavedAndLinksOpen() {
        // The phone number goes both onto the server and into the local row, so the country save
        // below can be checked not to lose it.
        me.p.addProperty("phone_no", "0612345678")
        // single() needs exactly one stored user row; that row is changed in place and written
        // back through the DAO's update.
        bg { DatabaseClient.getInstance(app).appDatabase.userDetailDao().run { update(getAllData().single().apply { phone_no = "0612345678" }) } }
        val a = account()
        until("country shown") { a.findViewById<TextView>(R.id.edtCountry).text.toString() == "France" }
        a.click(R.id.edtCountryLayout)
        val picker = a.supportFragmentManager.findFragmentByTag("COUNTRY_PICKER") as androidx.fragment.app.DialogFragment
        // Taps the picker's first entry, whichever country that is; the chosen name is then read
        // back from the field instead of assumed.
        Jobs.tap((picker.dialog as android.app.AlertDialog).listView.getChildAt(0))
        val chosen = a.findViewById<TextView>(R.id.edtCountry).text.toString()
        // Both the server profile and the local row have to hold the chosen country.
        until("country saved") { me.p.get("country")?.asString == chosen && rows.singleOrNull()?.country == chosen }
        // A country change leaves the first name and the phone number set above untouched, on the
        // server and in the local row.
        assertEquals("Mia", me.p.get("first_name").asString)
        assertEquals("0612345678", me.p.get("phone_no").asString)
        assertEquals("0612345678", rows.single().phone_no)
        // Each pair is a row of the account screen and the activity it has to start; next()
        // consumes that start, so each turn of the loop sees only its own.
        for ((id, c) in listOf(R.id.postLikedRLayout to PostILikedActivity::class.java, R.id.deleteRoomRLayout to DeleteRoomActivity::class.java,
                R.id.friendRequestRLayout to FriendRequestTabActivity::class.java, R.id.friendblockRLayout to FriendBlockListActivity::class.java)) {
            a.click(id); assertEquals(c.name, next()!!.component!!.className)
        }
    }

    @Test fun accountLanguageChangeRestartsInFrench() {
        val a = account()
        // Nothing is started just by opening the screen; only the steps below lead to the restart.
        assertNull("the screen stays put", next())
        a.click(R.id.l_1)
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 1 of the list is the one the assertion below expects to set the language to fr.
        Jobs.tap(d.listView.getChildAt(1))
        Jobs.tap(d.getButton(DialogInterface.BUTTON_POSITIVE))
        yes()
        assertEquals("fr", LocaleHelper.getLanguage(app))
        val i = next()!!
        assertEquals(DashboardActivity::class.java.name, i.component!!.className)
        assertTrue(i.getBooleanExtra("isDashboardHomeView", false))
        // Sets English back so the French locale chosen here does not stay for later tests.
        LocaleHelper.setLocale(app, "en")
    }

    // Edit profile --------------------------------------------------------------------------------
    private fun fill(a: EditProfileActivity, first: String) {
        a.click(R.id.radioBtnFemale)
        // Clicking this field opens the date picker that the next line reads.
        a.click(R.id.edtBio)
        val dob = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        // DatePicker months count from 0, so month 2 is March: 2 March 1990, which the app stores
        // in day/month/year form as 02/03/1990.
        dob.updateDate(1990, 2, 2); Jobs.tap(dob.getButton(android.app.AlertDialog.BUTTON_POSITIVE)) // 02/03/1990
        a.findViewById<EditText>(R.id.edtFirstName).setText(first)
        a.findViewById<EditText>(R.id.edtLastName).setText("Lund")
        pickCountry(a, "Peru")
        a.findViewById<EditText>(R.id.edtAboutMe).setText("hello")
    }

    /** Taps the country field (empty: no location on a first login), scrolls the list it opens to the country and taps it. */
    private fun pickCountry(a: EditProfileActivity, name: String) {
        // The picker is found by its fragment tag right after this click.
        a.click(R.id.edtCountry)
        val list = ((a.supportFragmentManager.findFragmentByTag("COUNTRY_PICKER") as androidx.fragment.app.DialogFragment).dialog as android.app.AlertDialog).listView
        // setSelection scrolls the list so the country's row is laid out, because a ListView makes
        // child views only for rows on screen and the search below would otherwise miss a row far
        // down; first throws if the country is not in the list at all.
        list.setSelection((0 until list.count).first { list.getItemAtPosition(it) == name }); idle()
        // Children are matched by their text, because once the list has scrolled, child positions
        // no longer equal list positions.
        Jobs.tap((0 until list.childCount).map { list.getChildAt(it) }.first { (it as TextView).text.toString() == name })
        assertEquals(name, a.findViewById<TextView>(R.id.edtCountry).text.toString())
    }

    @Test fun editProfileUploadsThePhotoAndSavesTheProfile() {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val a = open(EditProfileActivity::class.java, Intent().putExtra("isEdit", false))
        // With isEdit false the screen marks itself as the first-time profile step; the save below
        // has to clear this flag again.
        assertTrue(prefs.getBooleanPreferences("isProfileUpdateScreen"))
        // A real 40 by 40 PNG in the cache directory, so both the picked path and the cropped
        // result point at a readable file.
        val img = File(app.cacheDir, "me.png").also { f -> f.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        a.click(R.id.imageViewProfilePic)
        val pick = shadowOf(a).nextStartedActivityForResult
        // Answers the picker with the file's path in a paths list, and the screen then goes on to
        // start the cropper.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("paths", arrayListOf(img.path)))
        val crop = shadowOf(a).nextStartedActivityForResult
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode)
        // The server's file id before the upload, so the check below can tell that a new one was
        // stored.
        val old = me.file
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(img))); idle()
        fill(a, "Ada")
        // Empties the record of started activities, so the screen started after the save is not
        // mistaken for an earlier start.
        while (next() != null) { }
        a.click(R.id.btnSave)
        assertEquals(CreateSocialRoomActivity::class.java.name, nextScreen().component!!.className)
        // The date is the one fill chose, 2 March 1990 in day/month/year form.
        assertEquals(listOf("Ada", "Female", "02/03/1990", "Peru", "hello"), listOf("first_name", "gender", "dob", "country", "biography").map { me.p.get(it).asString })
        assertTrue("photo stored", me.file != old && me.file in server.media)
        val row = rows.single()
        assertEquals("Ada", row.first_name)
        // The local row keeps the photo's location, whose path contains the new file id under
        // /files/.
        assertTrue(row.file!!.contains("/files/${me.file}/"))
        // The stored display name joins first and last name: Ada and Lund give Ada Lund.
        assertEquals("Ada Lund", prefs.getStringPreferences("USER_NAME"))
        assertFalse(prefs.getBooleanPreferences("isProfileUpdateScreen"))
    }

    @Test fun editProfileChecksItsFields() {
        val a = open(EditProfileActivity::class.java, Intent().putExtra("isEdit", false))
        // With nothing filled in, gender is the first check to fail.
        a.click(R.id.btnSave)
        toast("please select gender type")
        fill(a, "")
        // Now the gender is set but the first name is empty, so the error moves to that field.
        a.click(R.id.btnSave)
        assertEquals("it's Required", a.findViewById<EditText>(R.id.edtFirstName).error)
        fill(a, "Ada")
        // Everything is filled except the photo, which is checked last.
        a.click(R.id.btnSave)
        toast("Please select a profile image!")
        // None of the three attempts reached the server: the first name is still the one from
        // sign-in.
        assertEquals("Mia", me.p.get("first_name").asString)
    }

    @Test fun editProfileShowsTheStoredProfileRenewsAnExpiredTokenAndSaves() {
        // The save below is checked to leave a token that the server's token table maps to this
        // user.
        prefs.setStringPreferences("Password_Encrypted", com.lannero.util.PasswordEncryptDecrypt.encrypt("pw"))
        prefs.setStringPreferences("token", "stale")
        // deleteAble and insert replace the single stored row with a copy that also has gender,
        // birth date, biography and photo set, giving the form saved values to show.
        bg { DatabaseClient.getInstance(app).appDatabase.userDetailDao().run { val r = getAllData().single(); deleteAble()
            insert(r.apply { gender = "Male"; dob = "01/01/1990"; biography = "bio"; file = "http://127.0.0.1:1/none.png" }) } }
        val a = open(EditProfileActivity::class.java, Intent().putExtra("isEdit", true))
        // The biography is the last sign that the form was filled from the stored row.
        until("form filled") { a.findViewById<EditText>(R.id.edtAboutMe).text.toString() == "bio" }
        // Fields the test never set come from the signed-in profile; the e-mail field shows the
        // user name.
        assertEquals(listOf("Mia", "Test", "France", me.userName), listOf(R.id.edtFirstName, R.id.edtLastName, R.id.edtCountry, R.id.edtEmailAddress).map { a.findViewById<TextView>(it).text.toString() })
        a.findViewById<EditText>(R.id.edtAboutMe).setText("new bio")
        a.click(R.id.btnSave)
        // An edit save ends by finishing this screen.
        until("saved and closed") { a.isFinishing }
        assertEquals("new bio", me.p.get("biography").asString)
        // Gender was never touched on the form, so the server gets back the Male from the stored
        // row.
        assertEquals("Male", me.p.get("gender").asString)
        // The token now in the preferences has to be one the server knows, and for this user; a
        // token it does not know makes !! fail.
        assertEquals(me.id, server.tokens[prefs.getStringPreferences("token")]!!.first)
        assertEquals("new bio", rows.single().biography)
    }
}
