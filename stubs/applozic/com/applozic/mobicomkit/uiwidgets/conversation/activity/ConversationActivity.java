// Stands in for the chat SDK (com.applozic): its own chat screen, which the app names but never opens.
package com.applozic.mobicomkit.uiwidgets.conversation.activity;

import android.app.Activity;

public class ConversationActivity extends Activity {
}
