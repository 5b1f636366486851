package app.diagram;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.Icon;

/**
 * A port whose visual appearance is set by an icon.
 * 
 * @see Port
 */
public class IconPort extends Port {

	/**
	 * This icon represents the port in the diagram.
	 */
	Icon icon = null;

	float offsetX, offsetY;

	/**
	 * Constructor that generates an initially empty <code>IconPort</code>.
	 */
	public IconPort() {
	}

	/**
	 * Construct a new <code>IconPort</code> that uses the given icon for its visual representation.
	 */
	public IconPort(Icon icon) {
		this.icon = icon;
	}

	/**
	 * Copy constructor; the icon is taken over if the other port is an <code>IconPort</code>.
	 */
	public IconPort(Port other) {
		super(other);
		if (!(other instanceof IconPort))
			return;
		IconPort that = (IconPort) other;
		this.icon = that.icon;
		this.offsetX = that.offsetX;
		this.offsetY = that.offsetY;
	}

	public Port createCopy() {
		return new IconPort(this);
	}

	/**
	 * Set the icon and invalidate the port.
	 */
	public void setIcon(Icon icon) {
		this.icon = icon;
		invalidate();
	}

	/**
	 * Get the icon.
	 */
	public Icon getIcon() {
		return icon;
	}

	/**
	 * Adds to <code>bounds</code> the bounding box for this port. The bounding box has bounds (x-w/2, y-h/2) and (x+w/2, y+h/2),
	 * where (x, y) is the port's location in the diagram and <code>w</code> resp. <code>h</code> are the width resp. height of
	 * the icon.
	 */
	public void addBounds(Rectangle2D bounds, Diagram diagram) {
		double w = iconWidth(), h = iconHeight();
		double left = getX(diagram) - w / 2F, top = getY(diagram) - h / 2F;
		bounds.add(left, top);
		bounds.add(left + w, top + h);
		bounds.add(left, top + h);
		bounds.add(left + w, top);
	}

	/**
	 * If the diagram finds an intersection point <code>p</code> for the line (x1,y1)-(x2,y2), that point is moved towards
	 * (x2,y2) by the larger of the icon's width and height, and half of that shift is kept as the icon's offset.
	 * 
	 * @return <code>true</code> if the diagram found the point, <code>false</code> otherwise (the point is then not moved).
	 */
	public boolean pushOutOfIcon(Diagram diagram, double x1, double y1, double x2, double y2, Point2D p) {
		if (!diagram.findIntersection(x1, y1, x2, y2, p))
			return false;
		double m = Math.max(iconWidth(), iconHeight());
		double dx = x2 - p.getX();
		double dy = y2 - p.getY();
		double lsq = dx * dx + dy * dy;
		if (lsq > 0) {
			double l = Math.sqrt(lsq);
			dx = dx * m / l;
			dy = dy * m / l;
			p.setLocation(p.getX() + dx, p.getY() + dy);
			offsetX = (float) (dx / 2F);
			offsetY = (float) (dy / 2F);
		}
		return true;
	}

	public void paint(Graphics2D graphics, Diagram diagram) {
		if (icon != null) {
			Point2D location = edge.getSourcePort() == this ? edge.getSourcePoint() : edge.getTargetPoint();
			icon.paintIcon(null, graphics, (int) (location.getX() - iconWidth() / 2F - offsetX), (int) (location.getY() - iconHeight() / 2F
					- offsetY));
			if (edge.showsPorts())
				super.paint(graphics, diagram);
			return;
		}
		super.paint(graphics, diagram);
	}

	double iconWidth() {
		return this.icon != null ? icon.getIconWidth() : 1F;
	}

	double iconHeight() {
		return this.icon != null ? icon.getIconHeight() : 1F;
	}

	/**
	 * Determines whether the point is inside this port's icon. If that test fails and the edge shows its ports, the same test
	 * is made around the port's location in the diagram.
	 * 
	 * @return <code>true</code> if the point is inside one of the tested bounds.
	 */
	public boolean containsPoint(double px, double py) {
		Point2D p = edge.getSourcePort() == this ? edge.getSourcePoint() : edge.getTargetPoint();
		double cx = p.getX() - offsetX;
		double cy = p.getY() - offsetY;
		if (cx - iconWidth() / 2F <= px && cx + iconWidth() / 2F >= px && cy - iconHeight() / 2F <= py && cy + iconHeight() / 2F >= py)
			return true;
		if (!edge.showsPorts())
			return false;
		Diagram diagram = edge.getSourcePort() == this ? edge.getSourceDiagram() : edge.getTargetDiagram();
		double x = getX(diagram);
		double y = getY(diagram);
		return x - iconWidth() / 2F <= px && x + iconWidth() / 2F >= px && y - iconHeight() / 2F <= py && y + iconHeight() / 2F >= py;
	}

	public void write(ObjectOutputStream out) throws IOException {
		out.writeByte(0); // VERSION
		super.write(out);
		if (icon != null && (icon instanceof Serializable)) {
			out.writeBoolean(true);
			out.writeObject(icon);
		} else
			out.writeBoolean(false);
	}

	public void read(ObjectInputStream in) throws IOException, ClassNotFoundException {
		switch (in.readByte()) { // VERSION
			case 0:
				super.read(in);
				if (in.readBoolean())
					icon = (Icon) in.readObject();
				break;
			default:
				throw new app.io.UnsupportedVersionException();
		}
	}

	/**
	 * Get the String representation of this instance.
	 */
	public String toString() {
		return "InterfacePort: (" + getRelativeX() + ',' + getRelativeY() + ')';
	}

}
