/*
 * Holds app-wide constants: integer request codes for permission and settings prompts, a base web
 * address, and string keys under which values such as credentials, tokens, names and selected
 * images are stored or passed.
 */
package com.lannero.utils

/**
 * Each request code must stay distinct so that a result callback can tell which prompt answered.
 */
const val CONTACT_READ_PERMISSION_CODE_1 = 101
const val CONTACT_READ_PERMISSION_CODE_2 = 102
const val LOCATION_PERMISSION_FOR_ALL = 302
const val LOCATION_SETTING_DIALOG_PERMISSION_FOR_ALL = 303

const val SKIP_ROOM_MAIN_URL = "https://mainsite.example"

/**
 * Changing any key string below leaves values written under the old string out of reach of lookups
 * that use the new one.
 */
const val EMAIL_LOGIN_KEY = "email_login"

const val EMAIL_SIGN_UP_KEY = "email_sign_up"
const val PASS_SIGN_UP_KEY = "pass_sign_up"
const val EMAIL_SIGN_IN_KEY = "email_sign_in"
const val PASS_SIGN_IN_KEY = "pass_sign_in"
const val FIRST_SIGNUP_KEY = "first_sign_up"

const val IS_REMEMBER_CHECKED_KEY = "remember_login"
const val USER_NAME_KEY = "user_name"
const val USER_PASSWORD_KEY = "user_password"
const val FIRST_TIME_USER_SIGN_KEY = "firstTimeLoginNotif"

const val USER_LOCATION_KEY = "current_location"
const val LAST_NAME_KEY = "last_name"
const val FIRST_NAME_KEY = "first_name"
const val ENCRYPTED_PASSWORD_KEY = "encrypted_password"
const val USER_ENCRYPTED_PASSWORD_KEY = "user_encrypted_password"
const val VERIFICATION_CODE = "code"
const val TOKEN_KEY = "token"
const val DEVICE_FIREBASE_ID_KEY = "device_id"
const val LOGIN_TOKEN_KEY = "login_token"
const val IS_SEE_JOINED_ROOMS_KEY = "is_see_joined_room"

const val ALLOW_NOTIFICATIONS_ROOM_KEY = "allowNotificationsPrefs"
const val SHOW_JOINED_ROOM_KEY = "showJoinedRoomsPrefs"
const val PREFS_GENERAL_KEY = "prefs"
const val USER_NAME_FOR_INVITATIONS = "userInvitationName"
/**
 * These intent keys work only when sender and receiver both read the same constant.
 */
const val TOTAL_IMGS_COUNT_INTENT_KEY = "total_imgs_count"
const val ALL_IMGS_SELECTED_INTENT_KEY = "all_selected_imgs"
const val USER_FILE_KEY = "user_file"

const val PICK_FILES_INTENT_KEY = "pick_files"
