/*
 * Robolectric tests that drive the start-up, sign-up, sign-in, forgot-password and change-password
 * screens end to end through the helpers in Jobs. They check started intents, toasts, dialogs,
 * saved preferences and the server's user records. Each test begins with Jobs.fresh, no app update
 * offered and the location permissions granted. Helpers open a screen, type into its fields and
 * click; the tests then wait with until, waitNext or waitToast, because server replies arrive off
 * the main thread. Users are put straight into server.users with ids from a shared counter, so an
 * id is never reused within a run.
 */
package com.lannero

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Intent
import android.media.MediaPlayer
import android.widget.Button
import android.widget.EditText
import android.widget.VideoView
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.lannero.Jobs.click
import com.lannero.Jobs.idle
import com.lannero.Jobs.open
import com.lannero.Jobs.server
import com.lannero.Jobs.type
import com.lannero.Jobs.until
import com.lannero.controller.activity.*
import com.lannero.controller.activity.NewUi.Activities.OTPVerificationActivity
import com.lannero.database.DatabaseClient
import com.lannero.esoapps.Util.Prefs
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.services.MyFirebaseMessagingService
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.U

/** Start-up, sign up, sign in, forgot and change password, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    /**
     * Kept in the companion object because JUnit builds a new instance for each test, so the
     * counter carries on across tests instead of restarting.
     */
    companion object { var uid = 5000 }
    /**
     * Computed on every access rather than captured when the test instance is built.
     */
    private val app get() = Jobs.app
    private val prefs get() = SharedPreferencesUtil(app)

    @Before fun setUp() {
        // No update is offered here, so the splash routes normally; only the update test turns it
        // on.
        Jobs.fresh(); AppUpdateManagerFactory.setUpdateAvailable(false)
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * Removes and returns the next activity start that Robolectric recorded, or null if there is
     * none, so each call consumes one start.
     */
    private fun next(): Intent? = shadowOf(app).nextStartedActivity
    private fun waitNext() = Jobs.nextScreen()
    private fun waitToast(text: String) = Jobs.toast(text)
    /**
     * The counter is pre-incremented, so the first user gets 5001. The user is stored in
     * server.users under its id before any screen talks to the server; firstLogin defaults to
     * true.
     */
    private fun user(name: String, pw: String, firstLogin: Boolean = true): U =
        U(++uid, name, pw).also { it.firstLogin = firstLogin; server.users[it.id] = it }
    /**
     * Turns the GPS provider on in the shadow LocationManager so screens that check it find
     * location available.
     */
    private fun location() = shadowOf(app.getSystemService(android.location.LocationManager::class.java))
        .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)

    // Start-up ----------------------------------------------------------------------------------
    private fun splashEnds(): Intent {
        // Started as the launcher starts it; the null check proves that nothing is routed before
        // the intro video finishes.
        val a = open(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        assertNull(next())
        // Calling the VideoView's completion listener directly ends the video at once, and that is
        // what triggers routing.
        shadowOf(a.findViewById<VideoView>(R.id.videoView)).onCompletionListener.onCompletion(MediaPlayer())
        return waitNext()
    }

    @Test fun splashSendsANewUserToSignUp() {
        // With no saved preferences at all, the splash sends the user to sign-up.
        assertEquals(SkipUpActivity::class.java.name, splashEnds().component!!.className)
    }

    @Test fun splashRoutesBySavedState() {
        // Each step adds one flag on top of the earlier ones, so a later flag wins: remember alone
        // gives sign-in; adding verified gives the dashboard with isDashboardHomeView; adding the
        // social-room flag gives create-room; adding the profile-update flag gives edit profile.
        prefs.setBooleanPreferences("isremember", true)
        assertEquals(SignInActivity::class.java.name, splashEnds().component!!.className)
        prefs.setBooleanPreferences("isVerified", true)
        val i = splashEnds()
        assertEquals(DashboardActivity::class.java.name, i.component!!.className)
        assertTrue(i.getBooleanExtra("isDashboardHomeView", false))
        prefs.setBooleanPreferences("isSocialRoomScreen", true)
        assertEquals(CreateSocialRoomActivity::class.java.name, splashEnds().component!!.className)
        prefs.setBooleanPreferences("isProfileUpdateScreen", true)
        assertEquals(EditProfileActivity::class.java.name, splashEnds().component!!.className)
    }

    @Test fun splashWithAnUpdateAsksAndGoesNowhere() {
        // With an update available, the splash shows an AlertDialog instead of routing, and its
        // positive button starts an ACTION_VIEW intent.
        AppUpdateManagerFactory.setUpdateAvailable(true)
        val a = open(SplashActivity::class.java)
        shadowOf(a.findViewById<VideoView>(R.id.videoView)).onCompletionListener.onCompletion(MediaPlayer())
        idle()
        assertNull(next())
        val d = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(d.isShowing)
        Jobs.tap(d.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        assertEquals(Intent.ACTION_VIEW, next()!!.action)
    }

    @Test fun splashOpensTheScreenAPushNames() {
        // A push's extras bypass the video: the screen named by type starts straight away, and
        // postId is passed on under the key postid.
        open(SplashActivity::class.java, Intent().putExtra("type", "9").putExtra("postId", "42"))
        val post = next()!!
        assertEquals(PostCommentsOrLikesActivity::class.java.name, post.component!!.className)
        assertEquals("42", post.getStringExtra("postid"))
        // a friend request pushed while the app is in the background: the tap on its notification opens the splash,
        // which runs in the background or, once the app has come up, in the foreground
        val am = shadowOf(app.getSystemService(ActivityManager::class.java))
        // Replaces the running-process list with this app alone at importance i, so code that
        // reads the process list sees the app as cached or foreground.
        fun importance(i: Int) = am.setProcesses(listOf(ActivityManager.RunningAppProcessInfo(app.packageName, 1, arrayOf(app.packageName)).apply { importance = i }))
        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)
        SharedPreferencesUtil(app).setBooleanPreferences("isAllowNotification", true) // pushes are shown once the drawer's switch is on
        // The messaging service is created and run for one command with the push's data; until
        // waits for it to stop itself.
        val push = Robolectric.buildService(MyFirebaseMessagingService::class.java, Intent().putExtra("type", "3").putExtra("title", "Ann Lee").putExtra("message", "hi")
            .putExtra("userId", "7").putExtra("firstName", "Ann").putExtra("lastName", "Lee").putExtra("userFriendRequestId", "99")).create().startCommand(0, 1).get()
        until("notified") { shadowOf(push).isStoppedBySelf }
        // The intent saved inside the last notification's content PendingIntent is what tapping
        // that notification would send.
        val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last().contentIntent).savedIntent
        // The same tap intent must reach the dashboard with the same extras whether the app is
        // cached or in the foreground.
        for (i in listOf(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED, ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)) {
            importance(i)
            open(SplashActivity::class.java, Intent(tap))
            val req = next()!!
            assertEquals(DashboardActivity::class.java.name, req.component!!.className)
            // USER_NAME is the first and last name joined with no space between them.
            assertEquals(listOf("7", "99", "hi", "AnnLee"), listOf("id", "userFriendRequestId", "Message_Data", "USER_NAME").map { req.getStringExtra(it) })
        }
        open(SplashActivity::class.java, Intent().putExtra("type", "8").putExtra("roomId", "5"))
        // A push of type 8 hands its roomId on as isSelectedRoomId.
        assertEquals("5", next()!!.getStringExtra("isSelectedRoomId"))
    }

    // Sign up -----------------------------------------------------------------------------------
    private fun signUp(email: String, pw: String, accept: Boolean = true): SkipUpActivity {
        // Location is enabled before the screen opens. The terms checkbox is clicked only when
        // accept is true, and every call opens a fresh activity.
        location()
        val a = open(SkipUpActivity::class.java)
        a.type(R.id.emailId, email); a.type(R.id.passwordEditText, pw)
        if (accept) a.click(R.id.acceptCheckBox)
        a.click(R.id.skipUp)
        return a
    }

    @Test fun signUpEndsOnSignInAndTheMailedLinkVerifiesTheAccount() {
        signUp("new@x.org", "pw1")
        // Polled rather than asserted, because the sign-up reply arrives off the main thread.
        until("success dialog") { ShadowDialog.getLatestDialog()?.findViewById<Button>(R.id.continueBtn) != null }
        val u = server.users.values.first { it.userName == "new@x.org" }
        assertFalse(u.verified)
        Jobs.tap(ShadowDialog.getLatestDialog().findViewById(R.id.continueBtn))
        assertEquals(SignInActivity::class.java.name, next()!!.component!!.className)
        // An unverified account gets a toast and no screen starts.
        signIn("new@x.org", "pw1"); waitToast("Please verify your email")
        assertNull(next())
        // The link is taken from the mail the server recorded for the address, and then requested
        // as a GET with the server's base URL stripped off.
        val link = Regex("http://\\S+/signup/verify\\S+").find(server.mail["new@x.org"]!!)!!.value
        Jobs.call(link.removePrefix(server.baseUrl)) // opened from the mail, a GET
        assertTrue(u.verified)
        signIn("new@x.org", "pw1")
        assertEquals(EditProfileActivity::class.java.name, waitNext().component!!.className)
    }

    /** A sign-up waiting for its code, as the OTP screen reads it (no built screen stores it; the left-out old splash opened this one). */
    private fun awaitingCode(email: String, pw: String): U {
        // Creates the account through the API without any screen. The returned token goes to
        // SharedPreferencesUtil, while the email and password go to the separate Prefs store.
        prefs.setStringPreferences("signuptoken", Jobs.call("/createuser", mapOf("userName" to email, "password" to pw)).asJsonObject.get("token").asString)
        Prefs(app).setAllStrings("email_sign_up", email); Prefs(app).setAllStrings("pass_sign_up", pw)
        return server.users.values.first { it.userName == email }
    }

    @Test fun otpScreenVerifiesTheCodeThenSignsIn() {
        val u = awaitingCode("otp@x.org", "pw1")
        // Fixes the expected code under the signup key, so the test knows which code is right.
        server.otps["signup:otp@x.org"] = "1234"
        val otp = open(OTPVerificationActivity::class.java)
        // A wrong code leaves the user unverified. The right code verifies the user, starts edit
        // profile with isEdit false, and saves the id both in the preferences and as the chat
        // SDK's user id.
        otp.type(R.id.edtPinOtpAct, "9999"); otp.click(R.id.confirmBtnOtpAct)
        waitToast("Invalid verification code")
        assertFalse(u.verified)
        otp.type(R.id.edtPinOtpAct, "1234"); otp.click(R.id.confirmBtnOtpAct)
        val i = waitNext()
        assertTrue(u.verified)
        assertEquals(EditProfileActivity::class.java.name, i.component!!.className)
        assertFalse(i.getBooleanExtra("isEdit", true))
        assertTrue(prefs.getBooleanPreferences("isSocialRoomScreen")) // no room yet
        assertEquals(u.id, prefs.getIntPreferences("id"))
        assertEquals(u.id.toString(), MobiComUserPreference.getInstance(app).userId)
    }

    @Test fun otpResendsTheCode() {
        awaitingCode("again@x.org", "pw")
        // Cleared so that the check below proves the resend produced a new mail, not the first
        // one.
        server.mail.clear()
        open(OTPVerificationActivity::class.java).click(R.id.resendPassCodeOtpAct)
        waitToast("A new verification code has been sent to again@x.org")
        assertTrue(server.mail.containsKey("again@x.org"))
    }

    @Test fun signUpRefusesBadInput() {
        // These cases fail in the screen itself with a toast shown at once, so no wait is needed
        // and ShadowToast's latest text is read directly.
        signUp("", "pw"); assertEquals("Please provide your email!", ShadowToast.getTextOfLatestToast())
        signUp("not-an-email", "pw"); assertEquals("Invalid email address", ShadowToast.getTextOfLatestToast())
        signUp("a@x.org", ""); assertEquals("Please provide your password!", ShadowToast.getTextOfLatestToast())
        signUp("a@x.org", "pw", accept = false); assertEquals("Please, accept terms & conditions!", ShadowToast.getTextOfLatestToast())
        // An existing user with that address makes the server refuse the sign-up; the refusal
        // comes back asynchronously, hence waitToast.
        user("taken@x.org", "pw")
        signUp("taken@x.org", "pw")
        waitToast("An account already exists for taken@x.org")
        assertNull(next())
    }

    // Sign in -----------------------------------------------------------------------------------
    private fun signIn(email: String, pw: String): SignInActivity {
        val a = open(SignInActivity::class.java)
        a.type(R.id.emailId, email); a.type(R.id.passwordEditText, pw)
        a.click(R.id.skipIn)
        return a
    }

    @Test fun signInKeepsTheTokenAndOpensEditProfileOnFirstLogin() {
        val u = user("first@x.org", "secret", firstLogin = false)
        // With firstLogin set to false on the server record, sign-in starts edit profile.
        val i = signIn("first@x.org", "secret").let { waitNext() }
        assertEquals(EditProfileActivity::class.java.name, i.component!!.className)
        val token = prefs.getStringPreferences("token")!!
        // On the server, the stored token maps to a pair whose first element is the user id.
        assertEquals(u.id, server.tokens[token]!!.first)
        // The password is stored encrypted, and decrypting it gives the typed text back.
        assertEquals("secret", PasswordEncryptDecrypt.decrypt(prefs.getStringPreferences("Password_Encrypted")))
        assertTrue(prefs.getBooleanPreferences("isVerified"))
        assertEquals(u.id.toString(), MobiComUserPreference.getInstance(app).userId)
        // Room forbids queries on the main thread, so the DAO read runs on a single-thread
        // executor and get blocks until the answer arrives.
        assertTrue(java.util.concurrent.Executors.newSingleThreadExecutor().submit<Boolean> { DatabaseClient.getInstance(app)!!.appDatabase!!.userDetailDao().getAllData().any { it.userId == u.id } }.get())
    }

    @Test fun signInSendsThisDevicesPushToken() {
        val u = user("push@x.org", "pw")
        signIn("push@x.org", "pw"); waitNext()
        // The deviceId preference holds the push token that was sent to the server; the chat SDK's
        // registration finishes later, hence until.
        val token = prefs.getStringPreferences("deviceId")!!
        assertEquals(token, u.deviceId)
        until("chat push registration") { MobiComUserPreference.getInstance(app).deviceRegistrationId == token }
    }

    @Test fun signInOpensCreateRoomWithoutARoomElseTheDashboard() {
        user("old@x.org", "pw")
        // The same sign-in goes to create-room while isSocialRoomScreen is true and to the
        // dashboard once it is false.
        prefs.setBooleanPreferences("isSocialRoomScreen", true)
        signIn("old@x.org", "pw")
        assertEquals(CreateSocialRoomActivity::class.java.name, waitNext().component!!.className)
        prefs.setBooleanPreferences("isSocialRoomScreen", false)
        signIn("old@x.org", "pw") // same device, no log-out between
        assertEquals(DashboardActivity::class.java.name, waitNext().component!!.className)
    }

    @Test fun signInRefusesAWrongPasswordAndBadInput() {
        user("me@x.org", "right")
        val a = signIn("me@x.org", "wrong")
        waitToast("Invalid user name or password")
        // A wrong password gives a toast, starts nothing and leaves the sign-in activity open.
        assertNull(next()); assertFalse(a.isFinishing)
        signIn("", "pw"); assertEquals("Please provide your email!", ShadowToast.getTextOfLatestToast())
        // A password made of a single space is refused as missing.
        signIn("me@x.org", " "); assertEquals("Please provide your password!", ShadowToast.getTextOfLatestToast())
    }

    // Forgot password ---------------------------------------------------------------------------
    @Test fun forgotPasswordSendsAndChecksTheCode() {
        val u = user("lost@x.org", "old")
        val a = open(ForgotPasswordActivity::class.java)
        // An address with no account gets a toast and no code dialog.
        a.type(R.id.emailId, "nobody@x.org"); a.click(R.id.resetPassword)
        waitToast("No account for this e-mail")
        a.type(R.id.emailId, "lost@x.org"); a.click(R.id.resetPassword)
        until("code dialog") { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.verificationcode) != null }
        val d = ShadowDialog.getLatestDialog()
        // A code that cannot match keeps the dialog open and leaves the password unchanged.
        d.findViewById<EditText>(R.id.verificationcode).setText("000000x")
        Jobs.tap(d.findViewById(R.id.continueBtn))
        waitToast("Invalid verification code")
        assertTrue(d.isShowing); assertEquals("old", u.pw)
        // Forgot-password codes are stored under the bare address, unlike sign-up codes, which use
        // the signup: prefix.
        d.findViewById<EditText>(R.id.verificationcode).setText(server.otps["lost@x.org"])
        Jobs.tap(d.findViewById(R.id.continueBtn))
        waitToast("A new password has been sent to lost@x.org")
        // Success replaces the password on the server, closes the dialog and finishes the
        // activity.
        assertNotEquals("old", u.pw); assertFalse(d.isShowing); assertTrue(a.isFinishing)
    }

    // Change password ---------------------------------------------------------------------------
    private fun signedIn(u: U) {
        // Signs in without the UI: it registers a token named t plus the id with the current time,
        // then stores the token, email and encrypted password as a signed-in app holds them; for
        // example, id 5003 gives the token t5003.
        val t = "t" + u.id; server.tokens[t] = u.id to System.currentTimeMillis()
        prefs.setStringPreferences("token", t); prefs.setStringPreferences("UserEmailId", u.userName)
        prefs.setStringPreferences("Password_Encrypted", PasswordEncryptDecrypt.encrypt(u.pw))
    }
    /**
     * confirm defaults to new, so only the mismatch case passes a third value.
     */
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
        // Dismisses the success dialog before the second change.
        Jobs.tap(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn))
        // an expired token is refreshed with the kept password and the change is sent again
        server.tokens["t" + u.id] = u.id to 0L; location()
        // Toasts are cleared so that waitToast cannot match the message left by the first change.
        ShadowToast.reset()
        change("two", "three")
        waitToast("Password changed")
        // The retried change went through, so the server now holds the third password.
        assertEquals("three", u.pw)
    }

    @Test fun changePasswordRefusesAWrongOldPasswordAndAMismatch() {
        val u = user("ch2@x.org", "one"); signedIn(u)
        change("bad", "two"); waitToast("Old password is incorrect")
        assertEquals("one", u.pw)
        val a = change("one", "two", "three")
        // A mismatch is reported as an error on the confirm field and an empty current password as
        // Required; neither reaches the server.
        assertEquals("Password not match", a.findViewById<EditText>(R.id.confirmPasswordEditText).error)
        assertEquals("Required", change("", "x").findViewById<EditText>(R.id.currentPasswordEditText).error)
        assertEquals("one", u.pw)
    }
}
