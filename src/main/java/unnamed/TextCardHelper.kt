/*
 * Draws a text card on a 720x960 bitmap. The background is scaled to fill it, the text is wrapped
 * to the width minus 120 and centered vertically, and the date sits at the bottom right. The card
 * is saved as PNG in the app's external card folder, registered with CardStore.addCard, then shown
 * with Navigator.openCardPreview, so the record exists before the preview opens.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.evnelia.dudu.ui.tools.CardBean
import java.io.File

/** 文字小卡：背景图上写文字和日期，存成图片放进我的小卡，再打开给用户看 */
object TextCardHelper {
    private const val WIDTH = 720
    private const val HEIGHT = 960

    fun showTextCard(activity: Activity, background: Bitmap, text: String, date: String, textColor: String, dateColor: String) {
        val card = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(card)
        // A null source rect draws the whole background, stretched to fill the card.
        canvas.drawBitmap(background, null, Rect(0, 0, WIDTH, HEIGHT), null)
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { color = textColor.toColor(); textSize = 56f }
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, WIDTH - 120)
            .setAlignment(Layout.Alignment.ALIGN_CENTER).build()
        canvas.save()
        // Centers vertically: a 200 px tall layout starts at (960 − 200) / 2 = 380. The 60 px x
        // offset matches the 120 px cut from the width.
        canvas.translate(60f, (HEIGHT - layout.height) / 2f)
        layout.draw(canvas)
        canvas.restore()
        val datePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = dateColor.toColor(); textSize = 36f; textAlign = Paint.Align.RIGHT }
        // The paint is right-aligned, so x is the text's right edge, 60 px in from the right, with
        // the baseline 60 px above the bottom.
        canvas.drawText(date, WIDTH - 60f, HEIGHT - 60f, datePaint)
        val file = File(activity.getExternalFilesDir("card"), "card_${System.currentTimeMillis()}.png")
        file.outputStream().use { card.compress(Bitmap.CompressFormat.PNG, 100, it) }
        CardStore.addCard(CardBean(text, date, file.absolutePath))
        Navigator.openCardPreview(file.absolutePath, activity)
    }
}
