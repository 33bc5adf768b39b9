// Stands in for the chat SDK (com.applozic): its chat fragment, which the app only names in a callback.
package com.applozic.mobicomkit.uiwidgets.conversation.fragment;

import androidx.fragment.app.Fragment;

public class ConversationFragment extends Fragment {
}
