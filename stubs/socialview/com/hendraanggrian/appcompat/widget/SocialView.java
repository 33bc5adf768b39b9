// Stands in for SocialView (com.hendraanggrian.appcompat): finds @mentions, #hashtags and links in a view's text and reports taps on them.
package com.hendraanggrian.appcompat.widget;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public interface SocialView {
    interface OnClickListener {
        void onClick(SocialView view, CharSequence text);
    }

    List<String> getMentions();
}

/** Kinds: 0 mention, 1 hashtag, 2 hyperlink. Mentions and hashtags are given without their '@' or '#'. */
final class Social {
    private static final Pattern[] PATTERNS = {Pattern.compile("@(\\w+)"), Pattern.compile("#(\\w+)"), Patterns.WEB_URL};
    final SocialView.OnClickListener[] listeners = new SocialView.OnClickListener[3];
    boolean mentionEnabled = true;

    List<String> mentions(CharSequence s) {
        List<String> found = new ArrayList<>();
        Matcher m = PATTERNS[0].matcher(s);
        while (mentionEnabled && m.find()) found.add(m.group(1));
        return found;
    }

    void link(final SocialView view, Spannable s) {
        for (Link old : s.getSpans(0, s.length(), Link.class)) s.removeSpan(old);
        for (int k = mentionEnabled ? 0 : 1; k < 3; k++) {
            Matcher m = PATTERNS[k].matcher(s);
            while (m.find()) s.setSpan(new Link(view, k, m.group(k < 2 ? 1 : 0)), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private final class Link extends ClickableSpan {
        private final SocialView view;
        private final int kind;
        private final String text;

        Link(SocialView view, int kind, String text) {
            this.view = view;
            this.kind = kind;
            this.text = text;
        }

        @Override
        public void onClick(View widget) {
            if (listeners[kind] != null) listeners[kind].onClick(view, text);
        }
    }
}
