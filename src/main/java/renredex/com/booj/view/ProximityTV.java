package renredex.com.booj.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * The score label in the middle of a proximity circle, in the app's font. Its text is centred, so
 * a score keeps its place in the ring while it counts up.
 */
public class ProximityTV extends CustomFontTextView {

    public ProximityTV(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
