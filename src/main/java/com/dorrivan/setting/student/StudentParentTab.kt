/*
 * Shows the parents linked to a single student in a list. The student comes back out of the
 * fragment arguments and supplies both the headline and the student number used for filtering.
 * init builds the adapter first and then subscribes to CallingKit.parentData. Each update refills
 * parentList and redraws the list, and onDestroyView has to remove the subscription because it is
 * not tied to the view lifecycle.
 */
package com.dorrivan.setting.student

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentStudentParentBinding
import com.dorrivan.setting.databinding.ItemStudentParentBinding

/**
 * Shows the parents linked to one student; the constructor puts the student in the arguments, so the
 * page can be restored when the activity is recreated.
 */
class StudentParentTab() : BaseBindFrag<EmptyVM, FragmentStudentParentBinding>(), View.OnClickListener {

    constructor(student: StudentInfo) : this() {
        arguments = Bundle().apply { putSerializable("student", student) }
    }

    /**
     * Read from the arguments on every access, not cached; requireArguments throws if no arguments
     * were ever set, as with the bare no-argument constructor.
     */
    private val student get() = requireArguments().getSerializable("student") as StudentInfo

    /**
     * Shared with the adapter, which reads the size and the items straight from this list.
     */
    private val parentList = ArrayList<ParentInfo>()
    private lateinit var studentAdapter: StudentParentAdapter

    /**
     * The list is rebuilt from scratch on each update, so three incoming entries of which only one
     * matches both checks leave a single row.
     */
    private val parent = Observer<ArrayList<ParentInfo>> { data ->
        parentList.clear()
        // Only parents with status "1.0" that belong to this student
        parentList.addAll(data.filter { it.status == "1.0" && it.stu_no == student.stu_no })
        studentAdapter.notifyDataSetChanged()
    }

    override fun init(savedInstanceState: Bundle?) {
        fragmentName = javaClass.simpleName

        // Must be assigned before the observer is registered below, because the observer calls
        // notifyDataSetChanged on it and may run as soon as it is added.
        studentAdapter = StudentParentAdapter()

        bind.tvHeadline.text = student.stu_name
        bind.tvHeadline.isSelected = true
        bind.back.setOnClickListener {
            mActivity.popBackStack()
        }

        bind.listStudentParent.adapter = studentAdapter

        // observeForever is not bound to the view lifecycle, so updates keep arriving until
        // removeObserver in onDestroyView.
        CallingKit.parentData.observeForever(parent)
    }

    override fun onClick(v: View?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        CallingKit.parentData.removeObserver(parent)
    }

    inner class StudentParentAdapter : RecyclerView.Adapter<StudentParentAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val bind = ItemStudentParentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(bind)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bingView(parentList[position])
        }

        override fun getItemCount(): Int {
            return parentList.size
        }

        inner class ViewHolder(private val bindStudent: ItemStudentParentBinding) : RecyclerView.ViewHolder(bindStudent.root) {
            /**
             * The titles are fetched from LangKit on each bind, while the values come directly
             * from the ParentInfo at this position.
             */
            fun bingView(parent: ParentInfo) {
                bindStudent.tvNameTitle.text = LangKit.getString("student_name")
                bindStudent.tvPhoneTitle.text = LangKit.getString("parent_phone")
                bindStudent.tvEmailTitle.text = LangKit.getString("parent_email")
                bindStudent.tvRelationTitle.text = LangKit.getString("parent_relationship")
                bindStudent.tvCodeTitle.text = LangKit.getString("parent_code")
                bindStudent.tvName.text = parent.par_name
                bindStudent.tvPhone.text = parent.mobile
                bindStudent.tvEmail.text = parent.email
                bindStudent.tvRelation.text = parent.relation
                bindStudent.tvCode.text = parent.unoque_code
            }
        }
    }

    override fun msg(code: Int, msg: String) {}

    override fun destroy() {}

    override fun refreshData() {}

}
