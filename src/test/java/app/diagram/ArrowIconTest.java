/*
 * Checks that ArrowIcon points its arrow where the direction code says. Each case paints the icon
 * onto a 16x16 image and samples single pixels.
 */
package app.diagram;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class ArrowIconTest {
    private static BufferedImage paint(int direction) {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        new ArrowIcon(new DirectionControl(), (byte) direction).paintIcon(null, img.getGraphics(), 0, 0);
        return img;
    }

    @Test
    void pointsWhereTheDirectionSays() {
        int black = Color.black.getRGB(), white = Color.white.getRGB();
        // Code 4 points right, so a pixel near the middle row is black and one to its left is
        // white; code 8 mirrors this.
        BufferedImage right = paint(4);
        assertEquals(16, new ArrowIcon(null, (byte) 4).getIconWidth());
        assertEquals(black, right.getRGB(6, 8));
        assertEquals(white, right.getRGB(2, 8));
        BufferedImage left = paint(8);
        assertEquals(black, left.getRGB(9, 8));
        assertEquals(white, left.getRGB(13, 8));
        // Code 2 draws downward; code 5 is no known direction and falls back to upward.
        BufferedImage down = paint(2), other = paint(5);
        assertEquals(black, down.getRGB(8, 6));
        assertEquals(black, other.getRGB(8, 9), "any other code draws upwards");
        assertEquals(white, other.getRGB(8, 14));
    }
}
