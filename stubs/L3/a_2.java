// Stand-in for HighlightPro's tip constraints (not served here): j_2 puts the tip under the highlighted
// view, g_2 lines it up with the view's start.
package L3;

public class a_2 {
    public static final class j_2 {
        public static final a_2 a = new a_2();
    }

    public static final class g_2 {
        public static final a_2 a = new a_2();
    }
}
