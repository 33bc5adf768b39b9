// Stands in for the chat SDK (com.applozic): the chat users this process knows, kept in memory.
package com.applozic.mobicomkit.contact;

import android.content.Context;
import com.applozic.mobicommons.people.contact.Contact;
import java.util.HashMap;
import java.util.Map;

public class AppContactService implements BaseContactService {
    /**
     * Contacts are kept only in memory here; the SDK stores them in its local database.
     */
    private static final Map<String, Contact> contacts = new HashMap<>();

    public AppContactService(Context context) {
    }

    /** The stored contact, or a new unstored one that has only this user id. */
    @Override
    public Contact getContactById(String userId) {
        synchronized (contacts) {
            Contact contact = contacts.get(userId);
            if (contact != null) return contact;
        }
        Contact contact = new Contact();
        contact.setUserId(userId);
        return contact;
    }

    /** Adds the contact, or replaces the one with its user id. */
    public void upsert(Contact contact) {
        synchronized (contacts) {
            contacts.put(contact.getUserId(), contact);
        }
    }
}
