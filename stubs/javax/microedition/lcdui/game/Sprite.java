/*
 * Stand-in for the MIDP 2.0 javax.microedition.lcdui.game.Sprite of the host (MicroEmulator).
 * The host's own pixel-level collidesWith reads the wrong area of a one-row frame sheet and throws
 * for every frame after the first, so no ball ever meets the bat or the wicket. This class comes
 * first on the class path and has only the members the game calls: frames are laid left to
 * right, then down; transform 0 draws as is, TRANS_MIRROR mirrors.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite {
    public static final int TRANS_MIRROR = 2;

    private Image image;
    private int frameWidth;
    private int frameHeight;
    private int[] sequence;
    private int sequenceIndex = 0;
    private int transform = 0;
    private int x = 0;
    private int y = 0;
    private boolean visible = true;

    public Sprite(Image image, int frameWidth, int frameHeight) {
        if (frameWidth <= 0 || frameHeight <= 0 || image.getWidth() % frameWidth != 0
                || image.getHeight() % frameHeight != 0) {
            throw new IllegalArgumentException("Frame size does not divide the image");
        }
        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        setFrameSequence(null);
    }

    public void setFrameSequence(int[] sequence) {
        if (sequence == null) {
            int count = (image.getWidth() / frameWidth) * (image.getHeight() / frameHeight);
            sequence = new int[count];
            for (int i = 0; i < count; i++) {
                sequence[i] = i;
            }
        }
        this.sequence = sequence;
        sequenceIndex = 0;
    }

    public int getFrameSequenceLength() {
        return sequence.length;
    }

    public void setFrame(int index) {
        if (index < 0 || index >= sequence.length) {
            throw new IndexOutOfBoundsException("Frame " + index);
        }
        sequenceIndex = index;
    }

    public void nextFrame() {
        sequenceIndex = (sequenceIndex + 1) % sequence.length;
    }

    public void setTransform(int transform) {
        this.transform = transform;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getWidth() {
        return frameWidth;
    }

    public int getHeight() {
        return frameHeight;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    private int frameX() {
        return (sequence[sequenceIndex] % (image.getWidth() / frameWidth)) * frameWidth;
    }

    private int frameY() {
        return (sequence[sequenceIndex] / (image.getWidth() / frameWidth)) * frameHeight;
    }

    public void paint(Graphics g) {
        if (visible) {
            g.drawRegion(image, frameX(), frameY(), frameWidth, frameHeight, transform, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * True when both sprites are visible and their frames overlap; at pixel level only where a
     * pixel of each is not transparent.
     */
    public boolean collidesWith(Sprite s, boolean pixelLevel) {
        if (!visible || !s.visible) {
            return false;
        }
        int left = Math.max(x, s.x);
        int top = Math.max(y, s.y);
        int right = Math.min(x + frameWidth, s.x + s.frameWidth);
        int bottom = Math.min(y + frameHeight, s.y + s.frameHeight);
        if (left >= right || top >= bottom) {
            return false;
        }
        if (!pixelLevel) {
            return true;
        }
        int[] mine = framePixels();
        int[] theirs = s.framePixels();
        for (int py = top; py < bottom; py++) {
            for (int px = left; px < right; px++) {
                if ((mine[pixelIndex(px, py)] >>> 24) != 0 && (theirs[s.pixelIndex(px, py)] >>> 24) != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private int[] framePixels() {
        int[] data = new int[frameWidth * frameHeight];
        image.getRGB(data, 0, frameWidth, frameX(), frameY(), frameWidth, frameHeight);
        return data;
    }

    /** The index in framePixels of the screen point (px, py), mirrored under TRANS_MIRROR. */
    private int pixelIndex(int px, int py) {
        int fx = px - x;
        if (transform == TRANS_MIRROR) {
            fx = frameWidth - 1 - fx;
        }
        return (py - y) * frameWidth + fx;
    }
}
