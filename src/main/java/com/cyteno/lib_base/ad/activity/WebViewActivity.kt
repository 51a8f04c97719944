/*
 * Shows one web page, titled and addressed by the starting intent. initView creates the WebView
 * and keeps it in webView, and initData loads the address into it. onDestroy takes the view out of
 * the container, destroys it and clears the field.
 */
package com.cyteno.lib_base.ad.activity

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cyteno.lib_base.base.BaseActivity
import com.cyteno.lib_base.databinding.ActivityWebViewBinding

/**
 * Shows one page in a WebView under the header: title from "extra_page_title", address from
 * "extra_page_url" (the user agreement and privacy policy, see AppUtils).
 */
class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {

    private var webView: WebView? = null

    override fun initView() {
        binding.ilHeader.title.text = intent.getStringExtra("extra_page_title")
        val view = WebView(this)
        // A plain WebViewClient makes links load inside this view instead of being handed to
        // another app.
        view.webViewClient = WebViewClient()
        binding.webContainer.addView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        webView = view
    }

    override fun initData() {
        val url = intent.getStringExtra("extra_page_url")
        // A missing or empty address leaves the page blank.
        if (!url.isNullOrEmpty()) {
            webView?.loadUrl(url)
        }
    }

    override fun observeData() {
    }

    override fun setListeners() {
        binding.ilHeader.imageReturn.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        webView?.let {
            binding.webContainer.removeView(it)
            it.destroy()
        }
        webView = null
        super.onDestroy()
    }
}
