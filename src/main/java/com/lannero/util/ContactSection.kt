/*
 * Defines three fixed contact sections, each constructed with a display label.
 */
package com.lannero.util

enum class ContactSection(name: String) {
    SKIP_ROOM_FRIENDS(name = "Privada Friends"),
    MY_CONTACTS(name = "My Contacts"),
    EMAIL_CONTACTS(name = "Email Contacts")
}
