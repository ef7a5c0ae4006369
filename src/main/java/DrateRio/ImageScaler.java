package DrateRio;

import javax.microedition.lcdui.Image;

/**
 * Scales images to the screen and holds the close icon drawn in the bottom right corner.
 */
public final class ImageScaler {
    public static Image closeImage;

    static {
        try {
            closeImage = Image.createImage("/res/item/controls/close.png");
        } catch (Exception e) {
        }
    }

    /**
     * Returns a w x h copy of the image, each pixel taken from the nearest source pixel, alpha
     * included.
     */
    public static Image scale(Image src, int w, int h) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        int[] srcData = new int[srcW * srcH];
        src.getRGB(srcData, 0, srcW, 0, 0, srcW, srcH);
        int[] data = new int[w * h];
        for (int y = 0; y < h; y++) {
            int row = (y * srcH / h) * srcW;
            for (int x = 0; x < w; x++) {
                data[y * w + x] = srcData[row + x * srcW / w];
            }
        }
        return Image.createRGBImage(data, w, h, true);
    }
}
