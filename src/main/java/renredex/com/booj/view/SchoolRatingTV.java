/*
 * Text view that paints an oval behind itself, coloured by a numeric rating given as a string. The
 * colour is chosen during measurement, so the rating must be set before the view is measured for
 * the colour to match.
 */
package renredex.com.booj.view;

import renredex.com.booj.config.ColorConfigurator2;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class SchoolRatingTV extends AppCompatTextView {
    /**
     * Defaults to 0, which falls in the red band until setRating is called.
     */
    double rating;

    public SchoolRatingTV(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int desiredWidth = widthSpec;
        int desiredHeight = heightSpec;
        ShapeDrawable background = null;

        setMeasuredDimension(desiredWidth, desiredHeight);
        // A new oval drawable is built at every measure pass, sized to the measured values.
        background = new ShapeDrawable(new OvalShape());
        background.setIntrinsicWidth(desiredWidth);
        background.setIntrinsicHeight(desiredHeight);

        // Bands: below 50 red, [50, 75) orange, 75 and up green.
        if(rating < 50)
            background.getPaint().setColor(ColorConfigurator2.proximity_red);
        else if(rating < 75)
            background.getPaint().setColor(ColorConfigurator2.proximity_orange);
        else
            background.getPaint().setColor(ColorConfigurator2.proximity_green);



            setBackground(background);
    }

    public void setRating(String rating)
    {
        // Double.parseDouble throws NumberFormatException for text that is not a number and
        // NullPointerException for null.
        this.rating = Double.parseDouble(rating);
    }
}
