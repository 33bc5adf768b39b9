// Stands in for the chat SDK (com.applozic): looks up chat users.
package com.applozic.mobicomkit.contact;

import com.applozic.mobicommons.people.contact.Contact;

public interface BaseContactService {
    Contact getContactById(String userId);
}
