/*
 * Draws a horizontal bar with rounded ends whose length and colour show a rating on a scale of 0
 * to 5. percentFill turns the rating into a length in pixels from the width saved in
 * onSizeChanged, and onDraw picks a colour band. A negative rating, including the default of -1,
 * draws a grey bar across the full width. setRating only stores the value, which takes effect at
 * the next onDraw.
 */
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

public class RatingWidget extends View {
    /**
     * Negative means no rating: full length and grey colour.
     */
    private double rating = -1;
    private int rectWidth;
    private final int strokeHeight;
    private Paint paint;
    private RectF rect;

    public RatingWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        strokeHeight = (int) getResources().getDimension(R.dimen.rating_height);
        paint = new Paint();
        paint.setAntiAlias(true);
        rect = new RectF(0, 0, 0, 0);
    }


    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int desiredWidth = widthSpec;
        // The height is always the rating_height dimension, whatever the parent offers.
        setMeasuredDimension(desiredWidth, strokeHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar's full length is the laid-out width, used by percentFill.
        rectWidth = w;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(0 ,0, percentFill(), strokeHeight);
        // Colour bands: below 0 grey, [0, 1.7) red, [1.7, 3.4) orange, 3.4 and up green.
        if (rating < 0)
            paint.setColor(ColorConfigurator2.grey_background);
        else if (rating < 1.7)
            paint.setColor(ColorConfigurator2.proximity_red);
        else if (rating < 3.4)
            paint.setColor(ColorConfigurator2.proximity_orange);
        else
            paint.setColor(ColorConfigurator2.proximity_green);
        // Corner radii equal the bar height, so the ends are fully rounded.
        canvas.drawRoundRect(rect, strokeHeight, strokeHeight, paint);
    }


    private int percentFill() {
        int drawLength = rectWidth;
        if(rating >= 0)
            drawLength = (int) Math.ceil((rectWidth * rating)/5);
        return drawLength;
    }

    public void setRating(double rating){
        this.rating = rating;
    }
}
