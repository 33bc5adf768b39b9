// Stands in for the chat SDK (com.applozic): updates the logged-in user's own contact.
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;
import com.applozic.mobicomkit.contact.AppContactService;
import com.applozic.mobicommons.people.contact.Contact;
import java.util.Map;

public class UserService {
    private final Context context;

    private UserService(Context context) {
        this.context = context;
    }

    public static UserService getInstance(Context context) {
        return new UserService(context);
    }

    /** Null values leave that field as it is; localImageUri, contactNumber and metadata are not kept. */
    public void updateDisplayNameORImageLink(String displayName, String imageLink, String localImageUri, String status, String contactNumber, Map<String, String> metadata) {
        // Updates only the local contact; the SDK also sends these fields to its chat server.
        MobiComUserPreference preference = MobiComUserPreference.getInstance(context);
        AppContactService contacts = new AppContactService(context);
        Contact me = contacts.getContactById(preference.getUserId());
        if (displayName != null) me.setFullName(displayName);
        if (imageLink != null) me.setImageURL(imageLink);
        if (status != null) me.setStatus(status);
        contacts.upsert(me);
    }
}
