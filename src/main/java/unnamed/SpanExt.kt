/*
 * A small DSL for rich text. createSpan runs a block on a SpanTextBuilder. appendText adds plain
 * text. appendStyledText collects color, click and size into a SpanStyle, then spans only the text
 * it just appended. build returns the live SpannableStringBuilder, not a copy.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/** 一段文字的样式：颜色与点击 */
class SpanStyle {
    internal var color: Int? = null
    /**
     * Null fields mean that style is not applied.
     */
    internal var click: (() -> Unit)? = null
    internal var size: Int? = null

    fun setForegroundColor(color: Int) {
        this.color = color
    }

    fun setOnClick(block: () -> Unit) {
        click = block
    }

    /** 字号，px */
    fun textSize(px: Int) {
        size = px
    }
}

/** 拼接富文本，build() 得到可直接设给 TextView 的文字 */
class SpanTextBuilder {
    internal val text = SpannableStringBuilder()

    fun build(): CharSequence = text
}

fun createSpan(block: SpanTextBuilder.() -> Unit): SpanTextBuilder = SpanTextBuilder().apply(block)

/** 普通文字 */
fun SpanTextBuilder.appendText(str: String) {
    text.append(str)
}

/** 带颜色、可点击的文字（点击需要 TextView 设置 LinkMovementMethod） */
fun SpanTextBuilder.appendStyledText(str: String, block: SpanStyle.() -> Unit) {
    val style = SpanStyle().apply(block)
    // start is taken before appending, so the spans cover exactly str. For example, with 5
    // characters already there and a 3-character str, the spans cover 5 to 8.
    val start = text.length
    text.append(str)
    style.click?.let { click ->
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = click()

            override fun updateDrawState(ds: TextPaint) {
                // Without a super call, the link color and underline are not applied, so the text
                // keeps its own color or the ForegroundColorSpan color.
                ds.isUnderlineText = false
            }
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    style.color?.let { text.setSpan(ForegroundColorSpan(it), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    style.size?.let { text.setSpan(android.text.style.AbsoluteSizeSpan(it), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}
