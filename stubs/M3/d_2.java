// Stand-in for HighlightPro's rounded-rectangle shape (not served here): corner radii and blur.
package M3;

public class d_2 {
    public d_2(float radiusX, float radiusY, float blurRadius) {
    }
}
