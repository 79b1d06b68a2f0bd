// Stand-in for the miuix UI library's RecyclerView: androidx's RecyclerView (the library's
// overscroll and touch effects are not reproduced).
package miuix.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
