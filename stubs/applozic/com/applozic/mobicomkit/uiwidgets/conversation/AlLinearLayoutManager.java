// Stands in for the chat SDK (com.applozic): the conversation list's layout manager.
package com.applozic.mobicomkit.uiwidgets.conversation;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;

public class AlLinearLayoutManager extends LinearLayoutManager {
    public AlLinearLayoutManager(Context context) {
        super(context);
    }
}
