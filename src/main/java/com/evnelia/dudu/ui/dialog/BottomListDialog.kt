/*
 * A bottom sheet that shows a vertical list of strings through SimpleListTextAdapter, with a 1dp
 * light divider between rows.
 */
package com.evnelia.dudu.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evnelia.dudu.databinding.DialogCommonListBinding
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import unnamed.dpToPx
import unnamed.toColor

class BottomListDialog protected constructor(context: Context) : BottomSheetDialog(context) {

    /**
     * Created lazily on first access, which happens in onCreate when it is attached to the
     * RecyclerView.
     */
    private val adapter: SimpleListTextAdapter by lazy { SimpleListTextAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataBinding = DialogCommonListBinding.inflate(LayoutInflater.from(context))
        setContentView(dataBinding.root)
        dataBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context)
                    .color("#FEFEFE".toColor())
                    .size(dpToPx(1))
                    .build()
            )
            // The qualified this is needed because inside apply a bare adapter refers to the
            // RecyclerView's own adapter property.
            adapter = this@BottomListDialog.adapter
        }
    }


}
