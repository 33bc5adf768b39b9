// Stands in for the chat SDK (com.applozic): would fetch a user's details from the chat server; users live only in this process.
package com.applozic.mobicomkit.api.people;

import android.content.Context;
import android.content.Intent;

public class UserIntentService {
    public static void enqueueWork(Context context, Intent intent) {
    }
}
