// Stand-in for the SuperTextView library (com.allen.library, not served): a FrameLayout whose background is drawn by its ShapeBuilder.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.allen.library.helper.ShapeBuilder

/** FrameLayout 加一个 [shapeBuilder]: 调用方设置后 into(this) 换成生成的形状背景. */
class ShapeFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val shapeBuilder: ShapeBuilder = ShapeBuilder()
}
