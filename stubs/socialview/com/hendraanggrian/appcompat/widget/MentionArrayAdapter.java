// Stands in for SocialView's MentionArrayAdapter (com.hendraanggrian.appcompat): a drop-down list of mentions.
package com.hendraanggrian.appcompat.widget;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.hendraanggrian.appcompat.socialview.Mention;

public class MentionArrayAdapter extends ArrayAdapter<Mention> {
    public MentionArrayAdapter(Context context) {
        super(context, android.R.layout.simple_dropdown_item_1line);
    }
}
