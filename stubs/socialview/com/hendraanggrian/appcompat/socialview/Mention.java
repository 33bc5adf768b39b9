// Stands in for SocialView's Mention (com.hendraanggrian.appcompat): a user name that can be mentioned.
package com.hendraanggrian.appcompat.socialview;

public class Mention {
    private final String username;

    public Mention(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return username;
    }
}
