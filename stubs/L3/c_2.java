// Stand-in for HighlightPro's margin offset (not served here).
package L3;

public class c_2 {
}
