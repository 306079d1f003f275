package com.dorrivan.setting.utils

import com.blankj.utilcode.util.LogUtils

object CheckUtils {

    /**
     * WebViewFactory refuses to create a WebView in a process running as the system uid. This
     * creates the WebView provider the same way WebViewFactory would and stores it as its cached
     * instance, so WebViewFactory never reaches that check. Does nothing once a provider exists;
     * failures are only logged, and WebView then stays unavailable.
     */
    fun hookWebView() {
        try {
            val factoryClass = Class.forName("android.webkit.WebViewFactory")
            val field = factoryClass.getDeclaredField("sProviderInstance")
            field.isAccessible = true
            if (field.get(null) != null) return

            val getProviderClass = factoryClass.getDeclaredMethod("getProviderClass")
            getProviderClass.isAccessible = true
            val providerClass = getProviderClass.invoke(factoryClass) as Class<*>
            val delegateClass = Class.forName("android.webkit.WebViewDelegate")
            val delegateConstructor = delegateClass.getDeclaredConstructor()
            delegateConstructor.isAccessible = true
            val delegate = delegateConstructor.newInstance()
            val provider = providerClass.getMethod("create", delegateClass).invoke(null, delegate)
            if (provider != null) {
                field.set(null, provider)
            }
        } catch (e: Throwable) {
            LogUtils.e("hookWebView", e)
        }
    }
}
