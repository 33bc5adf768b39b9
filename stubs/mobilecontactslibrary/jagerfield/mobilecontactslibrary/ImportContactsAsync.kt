// Stands in for Mobile-Contacts-Library's ImportContactsAsync (jagerfield.mobilecontactslibrary): reads the device's contacts provider off the main thread and hands the contacts back on it.
package jagerfield.mobilecontactslibrary

import android.app.Activity
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import jagerfield.mobilecontactslibrary.Contact.Contact
import jagerfield.mobilecontactslibrary.ElementContainers.EmailContainer
import jagerfield.mobilecontactslibrary.ElementContainers.NumberContainer

class ImportContactsAsync(private val activity: Activity, private val callback: ICallback) {
    interface ICallback {
        fun mobileContacts(contacts: ArrayList<Contact>?)
    }

    fun execute() {
        Thread {
            val contacts = LinkedHashMap<Long, Contact>()
            activity.contentResolver.query(Data.CONTENT_URI, arrayOf(Data.CONTACT_ID, Data.MIMETYPE, Data.DATA1, Data.DATA2, Data.DATA3, Data.PHOTO_URI),
                "${Data.MIMETYPE} IN (?, ?, ?)", arrayOf(StructuredName.CONTENT_ITEM_TYPE, Phone.CONTENT_ITEM_TYPE, Email.CONTENT_ITEM_TYPE), null)?.use { c ->
                while (c.moveToNext()) {
                    val contact = contacts.getOrPut(c.getLong(0)) { Contact() }
                    contact.photoUri = c.getString(5)
                    val value = c.getString(2) ?: continue
                    when (c.getString(1)) {
                        StructuredName.CONTENT_ITEM_TYPE -> { contact.firstName = c.getString(3) ?: ""; contact.lastName = c.getString(4) ?: "" }
                        Phone.CONTENT_ITEM_TYPE -> contact.numbers.add(NumberContainer(value))
                        Email.CONTENT_ITEM_TYPE -> contact.emails.add(EmailContainer(value))
                    }
                }
            }
            activity.runOnUiThread { callback.mobileContacts(ArrayList(contacts.values)) }
        }.start()
    }
}
