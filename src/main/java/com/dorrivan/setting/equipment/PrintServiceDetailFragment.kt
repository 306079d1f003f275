/*
 * Shows one print service passed in through the fragment arguments: its icon, label and enabled
 * switch, a live list of the printers it has found, and buttons that open its add-printers or
 * settings activity or print a test page. init must run first, because it reads the
 * PrintServiceInfo argument and then initView creates the PrintManager and adapter that initData
 * and initListener use. Printer updates come from the view model's flow while the fragment is
 * started. Each update is filtered down to this service's package and replaces the adapter's list.
 */
package com.dorrivan.setting.equipment

import android.content.Intent
import android.os.Bundle
import android.print.PrintManager
import android.print.PrinterInfo
import android.printservice.PrintServiceInfo
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.databinding.FragmentPrintServiceDetailBinding
import com.dorrivan.setting.equipment.adapter.PrinterInfoAdapter
import com.dorrivan.setting.equipment.vm.PrinterViewModel
import kotlinx.coroutines.launch

/*
 * 打印机服务详情页
 * */
class PrintServiceDetailFragment :
    BaseBindFrag<PrinterViewModel, FragmentPrintServiceDetailBinding>() {

    companion object {
        /**
         * Bundle key under which newInstance stores the PrintServiceInfo and init reads it back.
         */
        const val EXTRA_PRINT_SERVER = "PRINT_SERVICE_INFO"
        fun newInstance(serviceInfo: PrintServiceInfo): PrintServiceDetailFragment {
            val fragment = PrintServiceDetailFragment()
            val args = Bundle().apply {
                putParcelable(EXTRA_PRINT_SERVER, serviceInfo)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * These lateinit fields are set in init and initView. Reading them before that throws, which
     * is why the later setup steps must follow initView.
     */
    private lateinit var printManager: PrintManager
    private lateinit var printServiceInfo: PrintServiceInfo
    private lateinit var printerAdapter: PrinterInfoAdapter

    override fun init(savedInstanceState: Bundle?) {
        setFragmentName(PrintServiceDetailFragment::class.java.simpleName)
        val serviceInfo = arguments?.getParcelable<PrintServiceInfo>(EXTRA_PRINT_SERVER)
        // Without the argument the fragment pops itself and returns early, so initView, initData
        // and initListener never run and the lateinit fields stay unset.
        if (serviceInfo == null) {
            mActivity.popBackStack()
            return
        }
        printServiceInfo = serviceInfo
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        // Created here because initData passes it to startDiscovery and the listeners use it to
        // print and to toggle the service.
        printManager = requireContext().getSystemService(PrintManager::class.java) as PrintManager
        printerAdapter = PrinterInfoAdapter()

        bind.btnAddService.setTitle(LangKit.getString("print_item_add_printers"))
        bind.btnSettings.setTitle(LangKit.getString("print_item_settings"))
        bind.btnPrintTest.setTitle(LangKit.getString("print_item_test_page"))
        bind.rvPrinters.layoutManager = LinearLayoutManager(context)
        bind.rvPrinters.adapter = printerAdapter
        // 加载服务信息
        val packageManager = requireContext().packageManager

        bind.ivServiceIcon.setImageDrawable(printServiceInfo.resolveInfo.loadIcon(packageManager))
        bind.tvServiceName.text = printServiceInfo.resolveInfo.loadLabel(packageManager).toString()
        bind.switchService.isChecked = printServiceInfo.isEnabled

        // 检查是否有配置界面
        if (printServiceInfo.settingsActivityName.isNullOrEmpty()) {
            bind.btnSettings.visibility = View.GONE
        }

    }

    private fun initData() {
        lifecycleScope.launch {
            // The block is cancelled when the fragment drops below STARTED and runs again on each
            // return, so startDiscovery is called once per start and collection restarts each
            // time.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.startDiscovery(printManager)
                viewModel.printerInfoFlow.collect { printerInfo ->
                    LogUtils.d("printerInfo", printServiceInfo, printerInfo)
                    // Only printers whose id names this service's package are kept. For example,
                    // printers reported by another installed service are dropped, and each
                    // emission replaces the whole list.
                    printerAdapter.setDataList(printerInfo.filter {
                        it.id.serviceName.packageName == printServiceInfo.componentName.packageName
                    })
                }
            }
        }
    }

    private fun initListener() {
        printerAdapter.onPrinterClicked = onPrinterClicked@{
            // print intent
            val infoIntent = it.infoIntent ?: return@onPrinterClicked
            mActivity.startIntentSender(infoIntent.intentSender, null, 0, 0, 0)
        }
        bind.back.setOnClickListener {
            mActivity.popBackStack()
        }
        bind.btnAddService.setOnClickListener {
            // Does nothing when the service declares no add-printers activity.
            printServiceInfo.addPrintersActivityName?.let { openPrintServiceActivity(it) }
        }
        bind.btnSettings.setOnClickListener {
            openPrintServiceActivity(printServiceInfo.settingsActivityName)
        }
        // The listener is attached after initView has set isChecked, so setting the starting state
        // does not call setPrintServiceEnabled. Only user toggles reach the PrintManager.
        bind.switchService.setOnCheckedChangeListener { _, isChecked ->
            printManager.setPrintServiceEnabled(printServiceInfo.componentName, isChecked)
        }
        bind.btnPrintTest.setOnClickListener {
            printTestPage()
        }
    }

    private fun openPrintServiceActivity(className: String, printInfo: PrinterInfo? = null) {
        // Builds an explicit intent for the given class inside the service's own package. The
        // new-task flag is added to the intent before it is started.
        val mIntent = Intent().apply {
            setClassName(printServiceInfo.componentName.packageName, className)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ActivityUtils.startActivity(mIntent)

    }

    private fun printTestPage() {
        try {
            // The WebView is never attached to a layout. It loads the bundled test page, then sets
            // the element with id device-model to the device model. Only in that script's callback
            // does it build the print adapter, so the printed page includes the model.
            val webView = WebView(requireContext())
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // 更新 WebView 中的内容
                    val script = """
                        javascript:(function() {
                            document.getElementById('device-model').textContent = '${android.os.Build.MODEL}';
                        })()
                    """.trimIndent()
                    webView.evaluateJavascript(script) {
                        // 创建 PrintDocumentAdapter
                        val printAdapter = webView.createPrintDocumentAdapter("PrintTestPage")

                        // 执行打印
                        printManager.print("PrintTestPage", printAdapter, null)
                    }
                }
            }
            webView.loadUrl("file:///android_asset/print_test_page.html")
        } catch (e: Exception) {
            LogUtils.e("Failed to print test page", e)
        }

    }

    override fun refreshData() {
    }

    override fun msg(code: Int, msg: String) {
    }


    override fun destroy() {
    }
}
