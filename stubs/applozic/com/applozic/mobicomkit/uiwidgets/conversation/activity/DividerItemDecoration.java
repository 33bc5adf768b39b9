// Stands in for the chat SDK (com.applozic): a line between conversation rows.
package com.applozic.mobicomkit.uiwidgets.conversation.activity;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context) {
        super(context, RecyclerView.VERTICAL);
    }
}
