/*
 * Asks the user to confirm deleting one student, with a title built from a localized template and
 * the student's name. Confirm sends the student's stu_no to CallingKit.setDeleteStudent and
 * closes. Cancel, a tap outside or the back key only closes, with no delete.
 */
package com.dorrivan.setting.student.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.databinding.DialogDeleteBinding
import com.dorrivan.setting.student.CallingKit
import com.dorrivan.setting.student.StudentInfo

class DeleteDialog(context: Context, themeResId: Int, private val student: StudentInfo) : Dialog(context, themeResId), View.OnClickListener {

    private val bind: DialogDeleteBinding by lazy { DialogDeleteBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bind.root)
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // The localized template takes stu_name through its format placeholder.
        bind.tvTitle.text = String.format(LangKit.getString("student_delete"), student.stu_name)

        bind.tvConfirm.text = LangKit.getString("confirm")
        bind.tvCancel.text = LangKit.getString("cancel")

        bind.tvCancel.setOnClickListener(this)
        bind.tvConfirm.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when {
            v == bind.tvCancel -> {
                dismiss()
            }
            v == bind.tvConfirm -> {
                CallingKit.setDeleteStudent(student.stu_no)
                dismiss()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()

    }
}
