package ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Pads every item of a list or grid on its left and right by the same amount.
 */
public class RecyclerViewHPad extends RecyclerView.ItemDecoration {
    private final int hPad;

    /**
     * @param hPad the padding on each side, in pixels
     */
    public RecyclerViewHPad(int hPad) {
        this.hPad = hPad;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(hPad, 0, hPad, 0);
    }
}
