package com.lannero

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.lannero.R
import com.lannero.controller.activity.DrawerChangePasswordActivity
import com.lannero.controller.activity.ForgotPasswordActivity
import com.lannero.database.DatabaseClient
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import org.junit.Assert.*
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.U

@RunWith(RobolectricTestRunner::class)
/** J4 and J5: forgot and change password, against the stub server. */
class AuthJobsTest {
    companion object {
        val server: StubServer by lazy {
            System.setProperty("java.vm.name", "Dalvik") // Retrofit then answers on the main looper, as on a device
            StubServer.start(0).also { System.setProperty("lannero.base.url", it.baseUrl) }
        }
        var uid = 5000
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = SharedPreferencesUtil(app)

    @Before fun setUp() {
        server; AppUpdateManagerFactory.setUpdateAvailable(false)
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
    }
    @After fun tearDown() { DatabaseClient::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null) } // each test has a new app

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun until(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!cond()) { idle(); if (System.currentTimeMillis() > end) fail("timed out: $what"); Thread.sleep(20) }
    }
    private fun next(): Intent? = shadowOf(app).nextStartedActivity
    private fun waitNext(): Intent { var i: Intent? = null; until("next screen") { i = next(); i != null }; return i!! }
    private fun waitToast(text: String) = until("toast $text (last: ${ShadowToast.getTextOfLatestToast()})") { ShadowToast.showedToast(text) }
    private fun <T : Activity> open(c: Class<T>, i: Intent = Intent()): T = Robolectric.buildActivity(c, i.setClass(app, c)).setup().get().also { idle() }
    private fun Activity.type(id: Int, s: String) = findViewById<EditText>(id).setText(s)
    private fun Activity.click(id: Int) { findViewById<android.view.View>(id).performClick(); idle() }
    private fun user(name: String, pw: String, firstLogin: Boolean = true, verified: Boolean = true): U =
        U(++uid, name, pw).also { it.firstLogin = firstLogin; it.verified = verified; server.users[it.id] = it }
    private fun location() = shadowOf(app.getSystemService(android.location.LocationManager::class.java))
        .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)


    // J4 ----------------------------------------------------------------------------------------
    @Test fun forgotPasswordSendsAndChecksTheCode() {
        val u = user("lost@x.org", "old")
        val a = open(ForgotPasswordActivity::class.java)
        a.type(R.id.emailId, "nobody@x.org"); a.click(R.id.resetPassword)
        waitToast("No account for this e-mail")
        a.type(R.id.emailId, "lost@x.org"); a.click(R.id.resetPassword)
        until("code dialog") { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.verificationcode) != null }
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(R.id.verificationcode).setText("000000x")
        d.findViewById<Button>(R.id.continueBtn).performClick()
        waitToast("Invalid verification code")
        assertTrue(d.isShowing); assertEquals("old", u.pw)
        d.findViewById<EditText>(R.id.verificationcode).setText(server.otps["lost@x.org"])
        d.findViewById<Button>(R.id.continueBtn).performClick()
        waitToast("A new password has been sent to lost@x.org")
        assertNotEquals("old", u.pw); assertFalse(d.isShowing); assertTrue(a.isFinishing)
    }

    // J5 ----------------------------------------------------------------------------------------
    private fun signedIn(u: U) {
        val t = "t" + u.id; server.tokens[t] = u.id to System.currentTimeMillis()
        prefs.setStringPreferences("token", t); prefs.setStringPreferences("UserEmailId", u.userName)
        prefs.setStringPreferences("Password_Encrypted", PasswordEncryptDecrypt.encrypt(u.pw))
    }
    private fun change(old: String, new: String, confirm: String = new) = open(DrawerChangePasswordActivity::class.java).also {
        it.type(R.id.currentPasswordEditText, old); it.type(R.id.newPasswordEditText, new); it.type(R.id.confirmPasswordEditText, confirm)
        it.click(R.id.updateBtn)
    }

    @Test fun changePasswordKeepsTheNewOneForTokenRefresh() {
        val u = user("ch@x.org", "one"); signedIn(u)
        change("one", "two")
        waitToast("Password changed")
        assertEquals("two", u.pw)
        assertEquals("two", PasswordEncryptDecrypt.decrypt(prefs.getStringPreferences("Password_Encrypted")))
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.okBtn).performClick()
        // an expired token is refreshed with the kept password and the change is sent again
        server.tokens["t" + u.id] = u.id to 0L; location()
        ShadowToast.reset()
        change("two", "three")
        waitToast("Password changed")
        assertEquals("three", u.pw)
    }

    @Test fun changePasswordRefusesAWrongOldPasswordAndAMismatch() {
        val u = user("ch2@x.org", "one"); signedIn(u)
        change("bad", "two"); waitToast("Old password is incorrect")
        assertEquals("one", u.pw)
        val a = change("one", "two", "three")
        assertEquals("Password not match", a.findViewById<EditText>(R.id.confirmPasswordEditText).error)
        assertEquals("Required", change("", "x").findViewById<EditText>(R.id.currentPasswordEditText).error)
        assertEquals("one", u.pw)
    }
}
