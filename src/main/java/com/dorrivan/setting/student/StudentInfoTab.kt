/*
 * Shows one student's name, sex, number and remark on a fragment page, and offers buttons to go
 * back, to open the parent page, or to raise a delete dialog. The student travels in the fragment
 * arguments and is read back from them on each access. After a deletion, the page closes through
 * the shared CallingKit.deleteResult value. init resets that value and registers an observer, and
 * onDestroyView removes it again.
 */
package com.dorrivan.setting.student

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentStudentInfoBinding
import com.dorrivan.setting.student.dialog.DeleteDialog

class StudentInfoTab() : BaseBindFrag<EmptyVM, FragmentStudentInfoBinding>(), View.OnClickListener {

    // The student is kept in the arguments, so the page can be restored when the activity is recreated.
    constructor(student: StudentInfo) : this() {
        // The "student" key must match the one the student getter reads.
        arguments = Bundle().apply { putSerializable("student", student) }
    }

    /**
     * This getter re-reads and casts the arguments on every access, so it throws if the fragment
     * was created without arguments.
     */
    private val student get() = requireArguments().getSerializable("student") as StudentInfo

    override fun init(savedInstanceState: Bundle?) {
        fragmentName = javaClass.simpleName
        bind.tvHeadline.text = student.stu_name
        bind.tvHeadline.isSelected = true

        bind.tvStudentTitle.text = LangKit.getString("header_title_student")
        bind.tvNameTitle.text = LangKit.getString("student_name")
        bind.tvSexTitle.text = LangKit.getString("student_sex")
        bind.tvIdTitle.text = LangKit.getString("student_id")
        bind.tvRemarkTitle.text = LangKit.getString("student_remark")

        bind.tvName.text = student.stu_name
        bind.tvSex.text = student.sex
        bind.tvId.text = student.stu_no
        bind.tvRemark.text = student.remark

        bind.back.setOnClickListener {
            mActivity.popBackStack()
        }
        bind.ivParent.setOnClickListener {
            mActivity.addFragmentWithStack(StudentParentTab(student))
        }
        bind.ivDelete.setOnClickListener {
            showDeleteDialog(student)
        }
        // This reset comes before observing because observeForever delivers the current value at
        // once, so a true value left by an earlier deletion would pop this page right away.
        CallingKit.deleteResult.value = false
        CallingKit.deleteResult.observeForever(delete)
    }

    fun showDeleteDialog(student: StudentInfo) {
        // The dialog uses the application context with an overlay window type, so it is not
        // attached to the activity's window.
        val dialog = DeleteDialog(Utils.getApp() as Context, R.style.FloatingDialog, student)
        if (dialog.window != null) {
            dialog.window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        }
        val lp = dialog.window!!.attributes
        lp.gravity = Gravity.CENTER
        dialog.window!!.setAttributes(lp)
        dialog.show()
    }

    override fun destroy() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // observeForever is not bound to a lifecycle, so without this removal the observer would
        // outlive the view and could pop the back stack later.
        CallingKit.deleteResult.removeObserver(delete)
    }

    // Leaves this screen once the student has been deleted
    private val delete = Observer<Boolean> { aBoolean ->
        if (aBoolean) {
            mActivity.popBackStack()
        }
    }

    override fun refreshData() {

    }

    override fun msg(code: Int, msg: String) {

    }

    override fun onClick(v: View?) {

    }
}
