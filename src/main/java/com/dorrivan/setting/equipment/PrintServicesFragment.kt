/*
 * Lists the print services that PrintManager knows, enabled or not; tapping one pushes a detail
 * fragment for that service. init sets up the header, back button and list, and hides the
 * add-service link unless the system secure settings name a search URI. It then observes the view
 * model's service list and asks it to load through a PrintServicesLoader on the activity's loader
 * manager. The remaining three overrides do nothing.
 */
package com.dorrivan.setting.equipment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.print.PrintManager
import android.print.PrintServicesLoader
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.databinding.FragmentPrinterBinding
import com.dorrivan.setting.equipment.adapter.PrintServiceAdapter
import com.dorrivan.setting.equipment.vm.PrinterViewModel

/*
 * 打印服务列表: the installed print services, enabled or not; a tap opens the service's page
 * */
class PrintServicesFragment : BaseBindFrag<PrinterViewModel, FragmentPrinterBinding>() {

    /**
     * Created with the fragment; each tap pushes PrintServiceDetailFragment for the tapped service
     * onto the back stack.
     */
    private val serviceAdapter = PrintServiceAdapter { serviceInfo ->
        mActivity.addFragmentWithStack(PrintServiceDetailFragment.newInstance(serviceInfo))
    }

    override fun init(savedInstanceState: Bundle?) {
        setFragmentName(PrintServicesFragment::class.java.simpleName)
        bind.tvHeadline.text = LangKit.getString("equipment_print")
        bind.printerServiceRv.layoutManager = LinearLayoutManager(context)
        bind.printerServiceRv.adapter = serviceAdapter
        bind.back.setOnClickListener { mActivity.popBackStack() }

        // "Add service" opens the store search for print services when the system names one.
        val searchUri = Settings.Secure.getString(
            requireContext().contentResolver, Settings.Secure.PRINT_SERVICE_SEARCH_URI
        )
        // Null or empty hides the link, so it never appears with nothing to open.
        if (searchUri.isNullOrEmpty()) {
            bind.tvAddService.visibility = View.GONE
        } else {
            bind.tvAddService.setOnClickListener {
                // Opens whichever app handles the search URI, in a new task.
                ActivityUtils.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(searchUri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }

        // Tied to the view lifecycle, so updates stop when the view is destroyed, and a recreated
        // view observes again.
        viewModel.printServiceLiveData.observe(viewLifecycleOwner) { services ->
            serviceAdapter.setData(services)
            // With no service the printer picture and status stand in for the list.
            val empty = services.isEmpty()
            bind.ivPrinter.visibility = if (empty) View.VISIBLE else View.GONE
            bind.tvPrinterStatus.visibility = if (empty) View.VISIBLE else View.GONE
        }
        // ALL_SERVICES includes disabled services as well as enabled ones.
        val printManager = requireContext().getSystemService(PrintManager::class.java) as PrintManager
        // PrintServicesLoader is a framework loader, so it runs on the activity's framework
        // LoaderManager rather than a support one.
        viewModel.loadPrinterService(
            PrintServicesLoader(printManager, requireContext(), PrintManager.ALL_SERVICES),
            requireActivity().loaderManager
        )
    }

    /**
     * Nothing to refresh; the list updates through the observer above.
     */
    override fun refreshData() {
    }

    override fun msg(code: Int, msg: String) {
    }

    override fun destroy() {
    }
}
