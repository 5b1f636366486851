package graph.routing;

/**
 * Cost model with fixed defaults. Only grid spacing and bend cost can change, through the static
 * setters, which assign and return the new value.
 */
class LayoutParameters extends CostModel {

	private double maxNodeWidth = 10.0;

	private double maxNodeHeight = 10.0;

	private double bendCost = 3.0;

	private double minBendDistance = 5.0;

	private double portSpacing = 10.0;

	private double edgeSpacing = 10.0;

	private double gridSpacing = 1.0;

	private double cornerRadius = 13.0;

	private double maxIterations = 3000;

	private double labelOffset = 13;

	private double minimumLength = 20;

	private double stepSize = 3;

	private double threshold = 4.5;

	private double timeLimit = 10000;

	public LayoutParameters(boolean selected) {
		super(selected);
	}

	/**
	 * Always false, as is isLocked.
	 */
	public boolean isEnabled() {
		return false;
	}

	protected double getMaxNodeWidth() {
		return this.maxNodeWidth;
	}

	protected double getMaxNodeHeight() {
		return this.maxNodeHeight;
	}

	protected double getBendCost() {
		return this.bendCost;
	}

	protected double getMinBendDistance() {
		return this.minBendDistance;
	}

	protected double getPortSpacing() {
		return this.portSpacing;
	}

	/**
	 * Returns the minimum spacing between edges.
	 * 
	 * <p>
	 * The default implementation returns a spacing of <code>10</code>
	 * </p>
	 * 
	 * @return the edge spacing
	 */
	protected double getEdgeSpacing() {
		return this.edgeSpacing;
	}

	protected double getGridSpacing() {
		return this.gridSpacing;
	}

	/**
	 * Follows whatever setGridSpacing last stored rather than a separate constant.
	 */
	protected double getDefaultGridSpacing() {
		return getGridSpacing();
	}

	protected double getCornerRadius() {
		return this.cornerRadius;
	}

	protected double getMaxIterations() {
		return this.maxIterations;
	}

	protected double getLabelOffset() {
		return this.labelOffset;
	}

	protected double getMinimumLength() {
		return this.minimumLength;
	}

	protected double getStepSize() {
		return this.stepSize;
	}

	protected double getThreshold() {
		return this.threshold;
	}

	protected double getTimeLimit() {
		return this.timeLimit;
	}

	protected boolean isLocked() {
		return false;
	}

	/**
	 * Sets the grid spacing of the given parameters.
	 * 
	 * @return the new grid spacing
	 */
	static double setGridSpacing(LayoutParameters params, double grid) {
		return params.gridSpacing = grid;
	}

	/**
	 * Sets the bend cost of the given parameters.
	 * 
	 * @return the new bend cost
	 */
	static double setBendCost(LayoutParameters params, double cost) {
		return params.bendCost = cost;
	}

}
