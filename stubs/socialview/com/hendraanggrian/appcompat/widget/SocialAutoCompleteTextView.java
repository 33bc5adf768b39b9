// Stands in for SocialView's SocialAutoCompleteTextView (com.hendraanggrian.appcompat): an edit text that marks @mentions, #hashtags and links as typed and offers its mention adapter after '@'.
package com.hendraanggrian.appcompat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import com.hendraanggrian.appcompat.socialview.Mention;

import java.util.List;

public class SocialAutoCompleteTextView extends AppCompatMultiAutoCompleteTextView implements SocialView {
    private final Social social = new Social();
    private ArrayAdapter<Mention> mentionAdapter;

    public SocialAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThreshold(1);
        // The word being typed after '@' is what the adapter is filtered by.
        setTokenizer(new Tokenizer() {
            @Override
            public int findTokenStart(CharSequence t, int cursor) {
                // Only '@' starts a token to complete here, unlike the library, whose tokenizer
                // also completes after '#' from a separate hashtag adapter.
                for (int i = cursor; i > 0 && !Character.isWhitespace(t.charAt(i - 1)); i--)
                    if (t.charAt(i - 1) == '@') return i;
                return cursor;
            }

            @Override
            public int findTokenEnd(CharSequence t, int cursor) {
                int i = cursor;
                while (i < t.length() && !Character.isWhitespace(t.charAt(i))) i++;
                return i;
            }

            @Override
            public CharSequence terminateToken(CharSequence t) {
                return t + " ";
            }
        });
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            public void afterTextChanged(Editable s) {
                social.link(SocialAutoCompleteTextView.this, s);
            }
        });
    }

    @Override
    public List<String> getMentions() {
        return social.mentions(getText());
    }

    public boolean isMentionEnabled() {
        return social.mentionEnabled;
    }

    public void setMentionEnabled(boolean enabled) {
        social.mentionEnabled = enabled;
        social.link(this, getText());
    }

    /**
     * Only stores the listener, unlike the library, which also switches the view to a link
     * movement method so that taps reach the spans.
     */
    public void setOnMentionClickListener(SocialView.OnClickListener l) {
        social.listeners[0] = l;
    }

    public ArrayAdapter<Mention> getMentionAdapter() {
        return mentionAdapter;
    }

    public void setMentionAdapter(ArrayAdapter<Mention> adapter) {
        mentionAdapter = adapter;
        setAdapter(adapter);
    }
}
