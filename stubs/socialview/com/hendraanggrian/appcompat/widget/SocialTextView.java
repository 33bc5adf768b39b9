// Stands in for SocialView's SocialTextView (com.hendraanggrian.appcompat): a text view whose @mentions, #hashtags and links are tappable.
package com.hendraanggrian.appcompat.widget;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

public class SocialTextView extends AppCompatTextView implements SocialView {
    private Social social;

    public SocialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Social social() {
        return social != null ? social : (social = new Social());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        social().link(this, s);
        super.setText(s, BufferType.SPANNABLE);
    }

    @Override
    public List<String> getMentions() {
        return social().mentions(getText());
    }

    /**
     * No link movement method is set here, unlike the library, so taps reach these spans only if
     * the caller sets one.
     */
    public void setOnMentionClickListener(SocialView.OnClickListener l) {
        social().listeners[0] = l;
    }

    public void setOnHashtagClickListener(SocialView.OnClickListener l) {
        social().listeners[1] = l;
    }

    public void setOnHyperlinkClickListener(SocialView.OnClickListener l) {
        social().listeners[2] = l;
    }
}
