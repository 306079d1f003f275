/*
 * Lists the students held in CallingKit.studentData and offers ways to add, edit, share and audit
 * them. init requests the student list and parent applications, then builds the adapter and
 * subscribes to studentData, then wires the header buttons. Each update replaces studentList and
 * redraws every row. A row opens the edit dialog or a QR share dialog for its student, or pushes
 * StudentInfoTab with it. The observer is registered with observeForever and removed in
 * onDestroyView.
 */
package com.dorrivan.setting.student

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentStudentBinding
import com.dorrivan.setting.databinding.ItemStudentBinding
import com.dorrivan.setting.student.dialog.AuditDialog
import com.dorrivan.setting.student.dialog.ShareDialog
import com.dorrivan.setting.student.dialog.StudentAddEditDialog

class StudentTab : BaseBindFrag<EmptyVM, FragmentStudentBinding>(), View.OnClickListener {

    private val studentList = ArrayList<StudentInfo>()
    private lateinit var studentAdapter: StudentAdapter

    /**
     * Copies every emitted student without filtering, so the list mirrors studentData exactly, and
     * an empty emission clears the screen.
     */
    private val student = Observer<ArrayList<StudentInfo>> { data ->
        studentList.clear()
        studentList.addAll(data)
        studentAdapter.notifyDataSetChanged()
    }

    override fun init(savedInstanceState: Bundle?) {
        fragmentName = javaClass.simpleName

        bind.tvHeadline.text = LangKit.getString("header_title_student")

        lifecycle
        CallingKit.getCallingStudentList()
        CallingKit.getParentApplyList()

        // Assigned before observeForever below, because the observer calls notifyDataSetChanged on
        // it and may run as soon as it is registered.
        studentAdapter = StudentAdapter()

        bind.listStudent.adapter = studentAdapter

        CallingKit.studentData.observeForever(student)

        bind.ivAddStudent.setOnClickListener(this)
        bind.ivAudit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Compares the clicked view by identity with the binding's buttons, and a click from any
        // other view does nothing.
        when (v) {
            bind.ivAddStudent -> {
                val manager = mActivity.supportFragmentManager
                // Add mode passes a null mStudent, which sets it apart from the edit dialog opened
                // from a row even though both share the same fragment tag.
                val dialog = StudentAddEditDialog.newInstance()
                dialog.apply {
                    mTitle = LangKit.getString("student_add")
                    mStudent = null
                    mConfirm = LangKit.getString("user_confirm")
                    mCancel = LangKit.getString("user_cancel")
                }
                dialog.show(manager, "UserReNameDialog")
            }
            bind.ivAudit -> {
                showAuditDialog()
            }
        }
    }

    fun showQrDialog() {
        // Built on the application context rather than the activity, with an overlay window type,
        // which Android shows only when the app holds the draw-over-other-apps permission; the
        // window is centred before showing.
        val dialog = ShareDialog(Utils.getApp(), R.style.FloatingDialog)
        dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        val lp: WindowManager.LayoutParams = dialog.window!!.attributes
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        dialog.show()
    }

    fun showAuditDialog() {
        // Uses the same overlay window setup and centring as showQrDialog, applied to AuditDialog.
        val dialog = AuditDialog(Utils.getApp(), R.style.FloatingDialog)
        dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        val lp: WindowManager.LayoutParams = dialog.window!!.attributes
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        dialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the forever observer, so updates stop reaching this adapter once the view is
        // gone.
        CallingKit.studentData.removeObserver(student)
    }

    inner class StudentAdapter : RecyclerView.Adapter<StudentAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val bind = ItemStudentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(bind)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bingView(studentList[position])
        }

        override fun getItemCount(): Int {
            return studentList.size
        }

        inner class ViewHolder(private val bindStudent: ItemStudentBinding) : RecyclerView.ViewHolder(bindStudent.root) {
            /**
             * Listeners are set again on each bind, so a recycled holder always acts on the
             * student now at its position, not on the one it first showed.
             */
            fun bingView(student: StudentInfo) {
                bindStudent.tvStudentName.isSelected = true
                bindStudent.tvStudentName.text = student.stu_name
                bindStudent.ivEdit.setOnClickListener {
                    val manager = mActivity.supportFragmentManager
                    val dialog = StudentAddEditDialog.newInstance()
                    dialog.apply {
                        mTitle = LangKit.getString("student_edit_info")
                        mStudent = student
                        mConfirm = LangKit.getString("user_confirm")
                        mCancel = LangKit.getString("user_cancel")
                    }
                    dialog.show(manager, "UserReNameDialog")
                }
                bindStudent.ivQr.setOnClickListener {
                    showQrDialog()
                }
                itemView.setOnClickListener {
                    // Pushes the detail tab onto the back stack with the StudentInfo this row was
                    // bound to.
                    mActivity.addFragmentWithStack(StudentInfoTab(student))
                }
            }
        }
    }

    override fun msg(code: Int, msg: String) {}

    override fun destroy() {}

    override fun refreshData() {}

}
