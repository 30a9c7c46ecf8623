package renredex.com.booj.view;

import renredex.com.booj.R;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.TextView;

/**
 * Text view in the client's font when R.bool.custom_fonts is on. Bold text gets the header font
 * and other text the body font. The fonts ship as assets/fonts/NAME.ttf, where NAME is the
 * R.string.header_font or R.string.body_font value, the same files the toolbars use.
 */
public class CustomFontTextView extends AppCompatTextView {

    // Loaded once per font resource, because every createFromAsset call reads the file again.
    private static final SparseArray<Typeface> fonts = new SparseArray<>();

    public CustomFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(this);
    }

    /**
     * Keeps the view's style. Does nothing when the client has no custom fonts.
     */
    static void applyCustomFont(TextView view) {
        Context context = view.getContext();
        if (!context.getResources().getBoolean(R.bool.custom_fonts)) {
            return;
        }
        int style = view.getTypeface() == null ? Typeface.NORMAL : view.getTypeface().getStyle();
        int fontRes = (style & Typeface.BOLD) != 0 ? R.string.header_font : R.string.body_font;
        Typeface font = fonts.get(fontRes);
        if (font == null) {
            font = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s.ttf", context.getString(fontRes)));
            fonts.put(fontRes, font);
        }
        view.setTypeface(font, style);
    }
}
