// Stand-in for the SuperTextView library (com.allen.library, not served): an AppCompatTextView whose background is drawn by its ShapeBuilder.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.allen.library.helper.ShapeBuilder

/** AppCompatTextView 加一个 [shapeBuilder]: 调用方设置后 into(this) 换成生成的形状背景. */
class ShapeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    val shapeBuilder: ShapeBuilder = ShapeBuilder()
}
