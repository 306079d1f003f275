/*
 * Reviews pending parent applications: it asks CallingKit for the apply list, observes
 * CallingKit.parentData, and lists by parent name only the entries whose status is "0.0". Tapping
 * a row switches from the list layout to a detail layout filled by updateView and remembers that
 * entry in reviewPar. Pass or Refuse then sends that entry's id with "1" or "2" and returns to the
 * list through a simulated back click. The observer is added in onCreate and removed in dismiss,
 * so the dialog must be dismissed to stop receiving updates.
 */
package com.dorrivan.setting.student.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.databinding.DialogAuditBinding
import com.dorrivan.setting.databinding.ItemParentBinding
import com.dorrivan.setting.student.CallingKit
import com.dorrivan.setting.student.ParentInfo

class AuditDialog(context: Context, themeResId: Int) : Dialog(context, themeResId), View.OnClickListener {

    private val bind: DialogAuditBinding by lazy { DialogAuditBinding.inflate(layoutInflater) }
    /**
     * Backing list read by StudentAdapter; only the parent observer changes its contents.
     */
    private val parentList = arrayListOf<ParentInfo>()
    private lateinit var studentAdapter: StudentAdapter
    /**
     * Replaces the list on each emission rather than merging, so entries that are gone or no
     * longer at "0.0" drop out; for example, an emission of three entries with one at "0.0" leaves
     * one row.
     */
    private val parent = Observer<ArrayList<ParentInfo>> {
        parentList.clear()
        parentList.addAll(it.filter { it.status == "0.0" })
        studentAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bind.root)
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        bind.tvTitle1.text = LangKit.getString("student_audit")
        bind.tvTitle2.text = LangKit.getString("student_audit")
        bind.tvStuNameTitle.text = LangKit.getString("student_audit_stu_name")
        bind.tvStuIdTitle.text = LangKit.getString("student_audit_stu_id")
        bind.tvParNameTitle.text = LangKit.getString("student_audit_par_name")
        bind.tvParPhoneTitle.text = LangKit.getString("parent_phone")
        bind.tvParEmailTitle.text = LangKit.getString("parent_email")
        bind.tvParRelationTitle.text = LangKit.getString("parent_relationship")
        bind.tvParCodeTitle.text = LangKit.getString("parent_code")

        bind.tvPass.text = LangKit.getString("student_audit_pass")
        bind.tvRefuse.text = LangKit.getString("student_audit_refuse")

        bind.ivBack.setOnClickListener(this)
        bind.tvPass.setOnClickListener(this)
        bind.tvRefuse.setOnClickListener(this)

        bind.layoutParentList.visibility = View.VISIBLE
        bind.layoutParentInfo.visibility = View.GONE

        // The adapter is created before observeForever below because LiveData hands an already-set
        // value to a new observer at once, and that observer calls studentAdapter; the reverse
        // order would touch an uninitialized lateinit.
        studentAdapter = StudentAdapter()
        bind.listParent.adapter = studentAdapter

        // Results arrive through parentData, not as a return value.
        CallingKit.getParentApplyList()
        CallingKit.parentData.observeForever(parent)
    }

    /**
     * 更新页面
     */
    fun updateView(info: ParentInfo?) {
        // Switches to the detail layout; a null info fills every field with "-".
        bind.layoutParentList.visibility = View.GONE
        bind.layoutParentInfo.visibility = View.VISIBLE

        if (info == null) {
            bind.tvStuName.text = "-"
            bind.tvStuId.text = "-"
            bind.tvParName.text = "-"
            bind.tvParPhone.text = "-"
            bind.tvParEmail.text = "-"
            bind.tvParRelation.text = "-"
            bind.tvParCode.text = "-"
        } else {
            bind.tvStuName.text = info.stu_name
            bind.tvStuId.text = info.stu_no
            bind.tvParName.text = info.par_name
            bind.tvParPhone.text = info.mobile
            bind.tvParEmail.text = info.email
            bind.tvParRelation.text = info.relation
            bind.tvParCode.text = info.unoque_code
        }
    }

    /**
     * Set by a row click; Pass and Refuse read its id.
     */
    private lateinit var reviewPar: ParentInfo
    override fun onClick(v: View?) {
        when {
            v == bind.ivBack -> {
                bind.layoutParentList.visibility = View.VISIBLE
                bind.layoutParentInfo.visibility = View.GONE

                // Rebinds the rows as the list reappears; the data itself changes only through the
                // observer.
                studentAdapter.notifyDataSetChanged()
            }
            v == bind.tvPass -> {
                CallingKit.setParentApplyStatus(reviewPar.id, "1")

                // Reuses the back branch to get back to the list instead of repeating the
                // visibility switch.
                bind.ivBack.performClick()
            }
            v == bind.tvRefuse -> {
                CallingKit.setParentApplyStatus(reviewPar.id, "2")
                bind.ivBack.performClick()
            }
            else -> {
            }
        }
    }

    override fun dismiss() {
        super.dismiss()

        // observeForever is not tied to a lifecycle, so without this the observer keeps firing and
        // keeps the dialog referenced after it closes.
        CallingKit.parentData.removeObserver(parent)
    }

    inner class StudentAdapter : RecyclerView.Adapter<StudentAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemParentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bingView(parentList[position])
        }

        override fun getItemCount(): Int {
            return parentList.size
        }

        inner class ViewHolder(private val bindParent: ItemParentBinding) : RecyclerView.ViewHolder(bindParent.root) {
            fun bingView(parent: ParentInfo) {
                bindParent.tvParentName.text = parent.par_name
                // Fills the detail view and records the entry that Pass or Refuse will act on.
                itemView.setOnClickListener { updateView(parent);reviewPar = parent }
            }
        }
    }
}
