/*
 * Draws a bar of fixed height whose width is a fraction of the view's width. A percentage of -1
 * means the bar fills the whole width. The width is recomputed both when the view is resized and
 * when the percentage changes.
 */
package renredex.com.booj.view;

import renredex.com.booj.R;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class MortgageCalculatorWidget extends View {
	
	/**
	 * Used both as the measured height and as the bottom edge of the drawn bar.
	 */
	private final int strokeHeight = (int) getResources().getDimension(R.dimen.rating_height);
	
	private double percentage = -1;
	
	private int rectWidth, color;
	
	private Paint paint = new Paint();
	
	private RectF rect;
	
	public MortgageCalculatorWidget(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		rect = new RectF(0, 0, 0, 0);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measured height is always strokeHeight, whatever the parent offers.
		setMeasuredDimension(widthMeasureSpec, strokeHeight);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (percentage != -1) {
			// Rounded up, so a width of 300 at 0.333 gives ceil(99.9) = 100 pixels.
			rectWidth = (int) Math.ceil(w * percentage);
		}
		
		else {
			rectWidth = w;
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		rect.set(0, 0, rectWidth, strokeHeight);
		paint.setColor(color);
		canvas.drawRect(rect, paint);
	}
	
	public void setPercentage(double perc) {
		percentage = perc;
		// Before the first layout getWidth() is 0, so onSizeChanged recomputes the width once a
		// size is known.
		rectWidth = percentage != -1 ? (int) Math.ceil(getWidth() * percentage) : getWidth();
		invalidate();
	}
	
	public void setColor(int color) {
		// Only stored; it takes effect at the next onDraw.
		this.color = color;
	}
	
	@SuppressWarnings("unused")
	@BindingAdapter("percentage")
	public void updatePercentage(MortgageCalculatorWidget view, double percent) {
		
		view.setPercentage(percent);
		view.invalidate();
	}
	
	
}
