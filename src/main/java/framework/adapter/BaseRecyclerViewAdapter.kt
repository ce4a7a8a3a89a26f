/*
 * Backs a RecyclerView with a private list, creating each row's holder from the subclass's binding
 * and handing item and position to onBindDefViewHolder.
 */
package framework.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list adapter whose rows are bound through a ViewBinding. setData replaces the rows.
 */
abstract class BaseRecyclerViewAdapter<T, VB : ViewBinding> :
    RecyclerView.Adapter<BaseBindViewHolder<VB>>() {

    private val items = mutableListOf<T>()
    val data: List<T> get() = items

    private var onItemClickListener: ((View, Int) -> Unit)? = null

    abstract fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): VB

    abstract fun onBindDefViewHolder(holder: BaseBindViewHolder<VB>, item: T?, position: Int)

    /**
     * Copies the list, so later changes to the caller's list do not reach the adapter, and redraws
     * every row.
     */
    fun setData(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T? = items.getOrNull(position)

    /**
     * Matches by equals and gives -1 when the item is absent.
     */
    fun getItemPosition(item: T): Int = items.indexOf(item)

    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindViewHolder<VB> =
        BaseBindViewHolder(getViewBinding(LayoutInflater.from(parent.context), parent, viewType))

    override fun onBindViewHolder(holder: BaseBindViewHolder<VB>, position: Int) {
        // The position is read at click time, not bind time, so it follows moves; for a row
        // already removed it is -1, and getItem then gives null.
        holder.itemView.setOnClickListener { view ->
            onItemClickListener?.invoke(view, holder.bindingAdapterPosition)
        }
        onBindDefViewHolder(holder, getItem(position), position)
    }

    override fun getItemCount(): Int = items.size
}
