package renredex.com.booj.view;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Square ring whose arc, from the top and clockwise, shows a proximity rating out of 10. A rating
 * of 7.5 ends at 270 degrees. setRating only sets the target angle; ProximityCircleAnimation moves
 * the drawn angle there. The arc colour follows the rating: below 3.4 red, below 6.7 orange,
 * otherwise green.
 */
public class ProximityCircleWidget extends View {
    private static final int START_ANGLE = -90;
    private final int strokeWidth;
    private float angle = 0;
    private int newAngle = 0;
    private double rating = 0;
    private Paint ringPaint = new Paint();
    private Paint arcPaint = new Paint();
    private RectF rect = new RectF();

    public ProximityCircleWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = (int) getResources().getDimension(R.dimen.rating_height);
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(ColorConfigurator2.grey_background);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square, as wide as the parent allows.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval, so half of it is inset to stay inside the view.
        float inset = strokeWidth / 2f;
        float size = Math.min(getWidth(), getHeight());
        rect.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(rect, 0, 360, false, ringPaint);

        if (rating < 3.4)
            arcPaint.setColor(ColorConfigurator2.proximity_red);
        else if (rating < 6.7)
            arcPaint.setColor(ColorConfigurator2.proximity_orange);
        else
            arcPaint.setColor(ColorConfigurator2.proximity_green);
        canvas.drawArc(rect, START_ANGLE, angle, false, arcPaint);
    }

    public float getAngle() {
        return angle;
    }

    /**
     * The drawn sweep in degrees. It shows on the next draw.
     */
    public void setAngle(float angle) {
        this.angle = angle;
        invalidate();
    }

    public int getNewAngle() {
        return newAngle;
    }

    public void setRating(Double rating) {
        this.rating = rating;
        this.newAngle = (int) Math.round(this.rating * 36.0);
    }
}
