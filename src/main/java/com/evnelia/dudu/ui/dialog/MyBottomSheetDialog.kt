/*
 * A BottomSheetDialog subclass whose onStart override only defers to the superclass.
 */
package com.evnelia.dudu.ui.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

class MyBottomSheetDialog  constructor( context: Context) : BottomSheetDialog(context) {

    override fun onStart() {
        super.onStart()
    }
}
