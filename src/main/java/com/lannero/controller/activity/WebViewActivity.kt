/*
 * Inflates the binding, makes the back button finish the screen, and loads the extra into the
 * WebView once, in onCreate.
 */
package com.lannero.controller.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.lannero.databinding.ActivityWebViewBinding

/**
 * Shows the web page whose address DrawerActivity passes in the "WEB_URL" extra.
 */
class WebViewActivity : AppCompatActivity() {

    lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.imgBack.setOnClickListener { finish() }
        // With no extra, an empty string is loaded.
        binding.webView.loadUrl(intent.getStringExtra("WEB_URL") ?: "")
    }
}
