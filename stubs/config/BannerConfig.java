/* Stand-in for the mediation SDK's banner size: its name (BANNER, LARGE, RECTANGLE, SMART, CUSTOM) and dp size. */
package config;

public final class BannerConfig {
    public final String sizeDescription;
    public final int width;
    public final int height;

    public BannerConfig(String sizeDescription, int width, int height) {
        this.sizeDescription = sizeDescription;
        this.width = width;
        this.height = height;
    }
}
