/*
 * Displays the agora_chat_act layout and does nothing else; it holds no state and handles no
 * events.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.lannero.R

class AgoraChatAct : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.agora_chat_act)

    }
}
