// Stand-in for the SmoothCheckBox library (cn.refactor.library, not served): a round check box.
// Written in Java so that Kotlin callers can use both isChecked() and the isChecked property.
package cn.refactor.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

public class SmoothCheckBox extends View implements Checkable {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private boolean checked;

  public SmoothCheckBox(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setStrokeWidth(4f);
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public void setChecked(boolean checked) {
    this.checked = checked;
    invalidate();
  }

  /** The animation is left out: the box is redrawn at once. */
  public void setChecked(boolean checked, boolean animate) {
    setChecked(checked);
  }

  @Override
  public void toggle() {
    setChecked(!checked);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float r = Math.min(getWidth(), getHeight()) / 2f - 2f;
    paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
    paint.setColor(checked ? Color.parseColor("#FF3349") : Color.LTGRAY);
    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
  }
}
