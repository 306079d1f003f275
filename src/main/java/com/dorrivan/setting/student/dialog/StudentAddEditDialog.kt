/*
 * Shows a dialog for adding a new student or editing an existing one. Labels come from LangKit,
 * and when mStudent is set its values fill the fields. While the view exists, the dialog observes
 * CallingKit.studentData into a local list, which confirm uses to reject an ID that another
 * student already holds. Confirm checks the name and ID, deletes the old record if an edited ID
 * changed, saves through CallingKit.setConfigStudent, then calls the confirm callback and
 * dismisses. Set the texts, mStudent and the callbacks before showing, because setView reads them
 * only once.
 */
package com.dorrivan.setting.student.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.dialog.BaseFragmentDialog
import com.dorrivan.setting.databinding.DialogStudentAddEditBinding
import com.dorrivan.setting.student.CallingKit
import com.dorrivan.setting.student.StudentInfo

open class StudentAddEditDialog : BaseFragmentDialog() {

    companion object {
        fun newInstance(): StudentAddEditDialog {
            return StudentAddEditDialog()
        }
    }

    /**
     * Set through confirmClick and called with the entered name after a successful save.
     */
    protected var confirmClicks: ((name: String) -> Unit)? = null
    protected var cancelClicks: (() -> Unit)? = null

    var mTitle: String? = null
    var mConfirm: String? = null
    var mCancel: String? = null
    /**
     * Null means add mode. Otherwise the fields are prefilled, and this student's id is left out
     * of the duplicate-ID check.
     */
    var mStudent: StudentInfo? = null

    /**
     * Set the first time show runs and never reset, so any later show call on the same instance
     * does nothing.
     */
    private var isDialogShowing = false


    override fun setView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding: DialogStudentAddEditBinding = DialogStudentAddEditBinding.inflate(inflater, container, false)

        binding.tvTitle.text = mTitle
        binding.tvConfirm.text = mConfirm
        binding.tvCancel.text = mCancel

        binding.tvName.text = LangKit.getString("student_name")
        binding.tvSex.text = LangKit.getString("student_sex")
        binding.tvBoy.text = LangKit.getString("student_sex_boy")
        binding.tvGirl.text = LangKit.getString("student_sex_girl")
        binding.tvId.text = LangKit.getString("student_id")
        binding.tvRemark.text = LangKit.getString("student_remark")

        // Registered without a lifecycle owner, so it stays active until dismiss removes it. Until
        // the first value arrives, studentList is empty and no duplicate is found.
        CallingKit.studentData.observeForever(student)

        // In add mode, boy is selected by default.
        binding.swBoy.isChecked = true
        binding.swGirl.isChecked = false

        if (mStudent != null) {
            binding.etName.setText(mStudent!!.stu_name)
            binding.etId.setText(mStudent!!.stu_no)
            binding.etRemark.setText(mStudent!!.remark)
            // The stored sex is compared with the localized boy label, and any other value selects
            // girl.
            if (mStudent!!.sex == LangKit.getString("student_sex_boy")) {
                binding.swBoy.isChecked = true
                binding.swGirl.isChecked = false
            } else {
                binding.swBoy.isChecked = false
                binding.swGirl.isChecked = true
            }
        } else {
            binding.etName.hint = LangKit.getString("student_input_name")
            binding.etId.hint = LangKit.getString("student_input_id")
        }

        // The two switches act as a radio pair. Checking one unchecks the other, and unchecking
        // one while the other is off turns it back on. For example, if boy is on and the user
        // turns it off, girl is still off, so boy is checked again.
        binding.swBoy.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.swGirl.isChecked = false
            } else {
                if (!binding.swGirl.isChecked) {
                    binding.swBoy.isChecked = true
                }
            }
        }

        binding.swGirl.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.swBoy.isChecked = false
            } else {
                if (!binding.swBoy.isChecked) {
                    binding.swGirl.isChecked = true
                }
            }
        }

        binding.tvConfirm.setOnClickListener {

            // The checks run in order and stop at the first failure, showing a toast.
            if (binding.etName.text.toString() == "") {
                ToastUtils.showShort(LangKit.getString("student_input_name"))
                return@setOnClickListener
            }

            if (binding.etId.text.toString() == "") {
                ToastUtils.showShort(LangKit.getString("student_input_id"))
                return@setOnClickListener
            }

            // In add mode, any existing student with the same stu_no blocks the save.
            if (mStudent == null) {
                for (i in studentList) {
                    if (binding.etId.text.toString() == i.stu_no) {
                        ToastUtils.showShort(LangKit.getString("student_exists_id"))
                        return@setOnClickListener
                    }
                }
            }
            else {
                // The student's own id is skipped, so keeping the same number passes the check.
                for (i in studentList) {
                    if (mStudent!!.id != i.id && binding.etId.text.toString() == i.stu_no) {
                        ToastUtils.showShort(LangKit.getString("student_exists_id"))
                        return@setOnClickListener
                    }
                }

                // If the number changed, the entry under the old number is deleted before the new
                // number is saved.
                if (binding.etId.text.toString() != mStudent!!.stu_no) {
                    CallingKit.setDeleteStudent(mStudent!!.stu_no)
                }
            }

            // Sex is encoded as "1" for boy and "2" for girl.
            CallingKit.setConfigStudent(
                binding.etName.text.toString(),
                binding.etId.text.toString(),
                if (binding.swBoy.isChecked) "1" else "2",
                binding.etRemark.text.toString()
            )

            confirmClicks?.invoke(binding.etName.text.toString())
            dismiss()
        }

        binding.tvCancel.setOnClickListener {
            cancelClicks?.invoke()
            dismiss()
        }

        return binding.root
    }

    fun confirmClick(onClick: (name: String) -> Unit) {
        confirmClicks = onClick
    }

    fun cancelClick(onClick: () -> Unit) {
        cancelClicks = onClick
    }

    /**
     * Both the confirm and cancel paths end here, which detaches the studentData observer.
     */
    override fun dismiss() {
        super.dismiss()
        CallingKit.studentData.removeObserver(student)
    }

    // Skip when the host activity is gone, and add the fragment only once per instance
    override fun show(manager: FragmentManager, tag: String?) {
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            return
        }
        if (!isDialogShowing) {
            isDialogShowing = true
            val transaction: FragmentTransaction = manager.beginTransaction()
            if (manager.findFragmentByTag(tag) == null) {
                transaction.add(this, tag)
            }
            transaction.commitAllowingStateLoss()
        }
    }


    /**
     * Holds the latest studentData list, replaced in full on each change.
     */
    private val studentList = ArrayList<StudentInfo>()

    private val student = Observer<ArrayList<StudentInfo>> {
        studentList.clear()
        studentList.addAll(it)
    }

}
