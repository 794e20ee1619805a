// Stand-in for HighlightPro's highlight parameters (not served here): the highlighted view, the tip layout
// c and its offsets g (across) and h (down); the shape and margin are taken but not drawn.
package L3;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public View view;
    public int c, g, h;
    public List<L3.a_2> constraints = new ArrayList<>();

    public static final class a_2 {
        public final b_2 a = new b_2();

        public a_2 h(View view) {
            a.view = view;
            return this;
        }

        public a_2 f(M3.d_2 shape) {
            return this;
        }

        public a_2 d(List<L3.a_2> constraints) {
            a.constraints = constraints;
            return this;
        }

        public a_2 j(c_2 margin) {
            return this;
        }
    }
}
