/*
 * Static helpers that round a double to a given number of decimal places, using floor, ceiling or
 * half-up.
 */
package graph.routing;

import java.math.BigDecimal;

class DecimalRounder {

	private DecimalRounder() {
		// prevent instantiation
	}

	static double roundDown(double value, int decimals) {
		return round(value, decimals, BigDecimal.ROUND_FLOOR);
	}

	static double roundUp(double value, int decimals) {
		return round(value, decimals, BigDecimal.ROUND_CEILING);
	}

	static double roundHalfUp(double value, int decimals) {
		return round(value, decimals, BigDecimal.ROUND_HALF_UP);
	}

	private static double round(double value, int decimals, int method) {
		// Building from Double.toString uses the shortest decimal text, so 2.675 rounds half-up to
		// 2.68 rather than following its binary expansion.
		BigDecimal bd = new BigDecimal(Double.toString(value));
		bd = bd.setScale(decimals, method);
		return bd.doubleValue();
	}

}
