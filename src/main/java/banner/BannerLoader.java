/*
 * Empty class with no fields or methods.
 */
package banner;

public class BannerLoader {
}
