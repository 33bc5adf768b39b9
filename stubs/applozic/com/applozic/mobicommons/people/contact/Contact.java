// Stands in for the chat SDK (com.applozic): a chat user as this device knows it.
package com.applozic.mobicommons.people.contact;

import android.text.TextUtils;
import java.io.Serializable;

public class Contact implements Serializable {
    private String userId;
    private String fullName;
    private String email;
    private String imageURL;
    private String status;
    private boolean blocked;
    private boolean blockedBy;

    public Contact() {
    }

    /** id is the numeric user id; it becomes userId until one is set. */
    public Contact(String fullName, String email, String imageURL, Number id) {
        this.fullName = fullName;
        this.email = email;
        this.imageURL = imageURL;
        this.userId = String.valueOf(id);
    }

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    /** A one-to-one conversation is keyed by the other user's id. */
    public String getContactIds() { return userId; }
    public String getFullName() { return fullName; }
    public void setFullName(String fullName) { this.fullName = fullName; }
    public String getDisplayName() { return TextUtils.isEmpty(fullName) ? userId : fullName; }
    public void setEmail(String email) { this.email = email; }
    public String getImageURL() { return imageURL; }
    public void setImageURL(String imageURL) { this.imageURL = imageURL; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public boolean isBlocked() { return blocked; }
    public boolean isBlockedBy() { return blockedBy; }
}
