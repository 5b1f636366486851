/*
 * Paints a 16 by 16 icon: a filled black triangle on a white square, pointing the way chosen by
 * the direction byte given at construction.
 */
package app.diagram;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.Icon;

class ArrowIcon implements Icon {
    private final byte direction;
    private final DirectionControl owner;

    ArrowIcon(DirectionControl owner, byte direction) {
        this.owner = owner;
        this.direction = direction;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Drawing goes to a copy of the Graphics, so the colour and antialiasing changes stay off
        // the caller's Graphics; the copy is disposed at the end.
        Graphics g2d = g.create();
        g2d.setColor(Color.white);
        // The fill starts one pixel in and is 14 wide, so a one-pixel unpainted margin stays
        // inside the 16-pixel bounds.
        g2d.fillRect(x + 1, y + 1, 14, 14);
        g2d.setColor(Color.black);
        ((Graphics2D)g2d).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Polygon pg = new Polygon();
        switch(this.direction) {
            // Any value other than 2, 4 or 8 draws a triangle pointing up, with its tip at (x+8,
            // y+2).
            default:
                pg.addPoint(x + 4, y + 12);
                pg.addPoint(x + 12, y + 12);
                pg.addPoint(x + 8, y + 2);
                g2d.fillPolygon(pg);
                break;
            // A value of 2 points the tip down, 4 points it right and 8 points it left.
            case 2:
                pg.addPoint(x + 4, y + 4);
                pg.addPoint(x + 12, y + 4);
                pg.addPoint(x + 8, y + 14);
                g2d.fillPolygon(pg);
                break;
            case 4:
                pg.addPoint(x + 4, y + 4);
                pg.addPoint(x + 4, y + 12);
                pg.addPoint(x + 14, y + 8);
                g2d.fillPolygon(pg);
                break;
            case 8:
                pg.addPoint(x + 12, y + 4);
                pg.addPoint(x + 12, y + 12);
                pg.addPoint(x + 2, y + 8);
                g2d.fillPolygon(pg);
        }

        g2d.dispose();
    }

    public int getIconWidth() {
        return 16;
    }

    public int getIconHeight() {
        return 16;
    }
}
