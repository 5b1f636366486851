/*
 * Tests IconPort, a port drawn as an icon at an edge end. The cases cover painting, bounds, hit
 * tests, pushing an end point out of the icon, and a stream round trip that includes a bad version
 * byte.
 */
package app.diagram;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.*;
import javax.swing.Icon;
import org.junit.jupiter.api.Test;

class IconPortTest {
    /**
     * A 10x6 filled box that is Serializable, so it can be written out with the port.
     */
    static class Box implements Icon, Serializable {
        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.fillRect(x, y, 10, 6);
        }

        public int getIconWidth() {
            return 10;
        }

        public int getIconHeight() {
            return 6;
        }
    }

    private final Diagram node = new Diagram(50, 50, 20, 20);
    private final EdgeView edge = new EdgeView(node, new Diagram(200, 50, 20, 20));
    private final IconPort port = new IconPort(new Box());

    IconPortTest() {
        edge.setSourcePort(port);
        edge.setSourcePoint(new Point2D.Double(60, 50));
    }

    @Test
    void paintsBoundsAndHitTest() {
        BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
        port.paint(img.createGraphics(), node);
        // Painting fills the pixel at the source point (60,50) but not the one at (70,50).
        assertNotEquals(0, img.getRGB(60, 50));
        assertEquals(0, img.getRGB(70, 50));
        Rectangle2D r = new Rectangle2D.Double(50, 50, 0, 0);
        port.addBounds(r, node);
        // The grown rectangle (45,47,10,6) is the icon's 10x6 box centred on (50,50).
        assertEquals(new Rectangle2D.Double(45, 47, 10, 6), r);
        assertTrue(port.containsPoint(63, 52));
        // (40,50) misses while ports are hidden; once they are shown, (46,50) near the port's
        // location hits.
        assertFalse(port.containsPoint(40, 50), "outside, ports not shown");
        edge.setShowsPorts(true);
        assertTrue(port.containsPoint(46, 50), "around the port's own location");
    }

    @Test
    void pushesTheEndOutOfTheIcon() {
        Point2D p = new Point2D.Double();
        // Moving from (50,50) toward (150,50), the end is pushed to x=70; a start at (100,50)
        // gives false.
        assertTrue(port.pushOutOfIcon(node, 50, 50, 150, 50, p));
        assertEquals(70, p.getX(), 1e-6);
        assertFalse(port.pushOutOfIcon(node, 100, 50, 150, 50, p));
    }

    @Test
    void streamRoundTripAndUnknownVersion() throws Exception {
        port.setIcon(new Box());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            port.write(out);
        }
        IconPort copy = new IconPort();
        copy.read(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals(10, copy.getIcon().getIconWidth());
        // The read icon keeps its width of 10, and toString reports location (0,0).
        assertEquals("InterfacePort: (0.0,0.0)", copy.toString());
        bytes.reset();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // A stream whose first byte is 7 carries an unknown version, so read throws
            // UnsupportedVersionException.
            out.writeByte(7);
        }
        assertThrows(app.io.UnsupportedVersionException.class,
                () -> copy.read(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))));
    }
}
