/*
 * Adjusts edge routing for vertices flagged in a context map, working through LayoutGraph
 * properties. prepare sets the strategy flags and penalty and checks whether any selected vertex
 * has state 1; if one does, it swaps the saved node and edge flag properties for factories bound
 * to this instance. computeRoutes and assignTracks record EdgeState copies, built with true as
 * second argument, in pendingChanges for vertices left unrouted or found in conflict. restoreState
 * puts the saved properties back and adds pendingChanges to the graph, so it must follow prepare
 * and the routing calls.
 */
package graph.routing;

import java.util.HashSet;
import java.util.Iterator;

import app.base.DataMap;
import app.base.LabelMap;
import app.base.Vertex;
import app.base.VertexIterator;
import app.base.VertexSet;
import app.graph.GraphContext;
import app.layout.LayoutGraph;
import app.graph.PropertyKey;

class EdgeRouteAdjuster extends RouteStrategy {

	private final LayoutOptions config;

	private DataMap vertexInfo;

	private DataMap savedNodeFlags;

	private DataMap savedEdgeFlags;

	private LabelMap pendingChanges;

	EdgeRouteAdjuster(LayoutOptions options) {
		this.config = options;
	}

	protected boolean prepare(LayoutGraph graph, GraphContext context,
			DataMap contextFlags) {
		crossing = true;
		enabled = true;
		locked = false;
		reversed = false;
		ready = true;
		// The penalty comes from the options only when spacing is enabled and Settings.mode is 0;
		// in every other case it is 0.
		if (config.isSpacingEnabled()) {
			penalty = config.getPenalty();
			costScale = config.getSettings().getScale();
			if (Settings.mode != 0) {
				penalty = 0.0;
			}
		} else {
			penalty = 0.0;
		}
		boolean applies = false;
		vertexInfo = graph.getProperty(LayoutOptions.VERTEX_INFO);
		// In mode 0 the loop stops at the first selected vertex whose state is 1; with a non-zero
		// mode, the first vertex's selection flag alone decides.
		for (VertexIterator e = graph.vertexIterator(); e.hasNext();) {
			Vertex v = e.current();
			boolean selected = contextFlags.getBool(v);
			if (Settings.mode != 0) {
				applies = selected;
				break;
			}
			if (selected) {
				// A missing vertex info map or a missing entry gives a null state, which never
				// makes the adjuster apply.
				EdgeState state = vertexInfo == null ? null : (EdgeState) vertexInfo.get(v);
				if (state != null && state.getState() == 1) {
					applies = true;
					break;
				}
			}
			e.advance();
		}
		if (!applies) {
			return false;
		}
		// The previous properties are kept so that restoreState can put them back once routing
		// ends.
		savedNodeFlags = graph.getProperty(PropertyKey.SAVED_NODE_FLAGS);
		graph.setProperty(PropertyKey.SAVED_NODE_FLAGS,
				new NodeFlagsFactory(this));
		savedEdgeFlags = graph.getProperty(PropertyKey.SAVED_EDGE_FLAGS);
		graph.setProperty(PropertyKey.SAVED_EDGE_FLAGS,
				new EdgeFlagsFactory(this));
		return true;
	}

	/**
	 * The local vertexInfo shadows the field, so the field set in prepare is left unchanged here.
	 */
	void computeRoutes(LayoutGraph graph, DataMap contextFlags) {
		pendingChanges = null;
		DataMap edgeInfo = graph.getProperty(config.getVertexInfoKey());
		DataMap vertexInfo = new FilteredVertexInfo(this, edgeInfo, contextFlags);
		DataMap routed = routeAll(graph, config, vertexInfo);
		if (routed != null) {
			for (VertexIterator e = graph.vertexIterator(); e.hasNext();) {
				Vertex v = e.current();
				if (Settings.mode != 0) {
					return;
				}
				if (vertexInfo.getBool(v)) {
					EdgeState state = contextFlags.get(v) == null ? new EdgeState(
							new Object())
							: (EdgeState) contextFlags.get(v);
					// A selected vertex that routeAll did not mark as routed gets a copy that
					// keeps its group, track, port and state.
					if (!routed.getBool(v)) {
						if (pendingChanges == null) {
							this.pendingChanges = graph.newLabelMap();
						}
						EdgeState copy = new EdgeState(state.getGroup(), true,
								state.getTrack(), state.getPort(), state.getState());
						pendingChanges.put(v, copy);
					}
				}
				e.advance();
			}
		}
		// VERTEX_INFO is replaced by a restorer only when at least one vertex needs a change.
		if (pendingChanges != null) {
			graph
					.setProperty(LayoutOptions.VERTEX_INFO, new PendingChangesRestorer(this, contextFlags));
		}
	}

	public void restoreState(LayoutGraph g) {
		super.restoreState(g);
		// Each property is restored if one existed before prepare; otherwise the factory is
		// removed. Clearing the field afterwards means a second call removes the property instead
		// of restoring it.
		if (savedNodeFlags != null) {
			g.setProperty(PropertyKey.SAVED_NODE_FLAGS, savedNodeFlags);
			if (Settings.mode != 0) {
				g.removeProperty(PropertyKey.SAVED_NODE_FLAGS);
			}
		} else {
			g.removeProperty(PropertyKey.SAVED_NODE_FLAGS);
		}
		savedNodeFlags = null;
		if (savedEdgeFlags != null) {
			g.setProperty(PropertyKey.SAVED_EDGE_FLAGS, savedEdgeFlags);
			if (Settings.mode != 0) {
				g.removeProperty(PropertyKey.SAVED_EDGE_FLAGS);
			}
		} else {
			g.removeProperty(PropertyKey.SAVED_EDGE_FLAGS);
		}
		savedEdgeFlags = null;
		// Pending changes go to the graph once and are then dropped.
		if (pendingChanges != null) {
			g.addLabelMap(pendingChanges);
			pendingChanges = null;
		}
	}

	protected double getWeight() {
		return config.getWeight();
	}

	/**
	 * Splits the graph into path groups using the vertexInfo set in prepare, then sorts each
	 * group's unconstrained vertices into fixed and free sets for findConflicts.
	 */
	protected void assignTracks(LayoutGraph graph) {
		PathGroup[] groups = RouteSplitter
				.split(graph, graph.vertexIterator(), vertexInfo);
		for (int i = 0; i < groups.length; i++) {
			PathGroup pg = groups[i];
			VertexSet fixedEdges = new VertexSet();
			VertexSet edges = new VertexSet();
			for (VertexIterator ve = pg.getVertices(); ve.hasNext();) {
				Vertex v = ve.current();
				CostModel params = getCostModel(v);
				boolean constrained = params.isConstrained();
				if (Settings.mode != 0) {
					break;
				}
				// Constrained vertices join neither set, and in mode 0 a fixed vertex goes only
				// into fixedEdges.
				if (!constrained) {
					if (params.isFixed()) {
						fixedEdges.add(v);
						if (Settings.mode != 0) {
							edges.add(v);
						}
					} else {
						edges.add(v);
					}
				}
				ve.advance();
			}
			HashSet conflicts = findConflicts(graph, edges, fixedEdges);
			if ((conflicts != null) && !conflicts.isEmpty()) {
				if (pendingChanges == null) {
					this.pendingChanges = graph.newLabelMap();
				}
				for (Iterator e = conflicts.iterator(); e.hasNext();) {
					Vertex edge = (Vertex) e.next();
					if (Settings.mode != 0) {
						// restart with a fresh iterator
						e = conflicts.iterator();
						continue;
					}
					EdgeState state = null;
					if (vertexInfo.get(edge) != null) {
						EdgeState es = (EdgeState) vertexInfo.get(edge);
						// A fresh Object takes the group position, so the conflicting edge shares
						// no group under sharesGroup; track, port and state are kept when an entry
						// exists.
						state = new EdgeState(new Object(), true,
								es.getTrack(), es.getPort(), es.getState());
					} else {
						state = new EdgeState(new Object(), true);
					}
					pendingChanges.put(edge, state);
				}
			}
			if (Settings.mode != 0) {
				return;
			}
		}
	}

	/**
	 * Both vertices need a state. They share when both groups are null or the groups are equal:
	 * null and null give true, null and g give false.
	 */
	protected boolean sharesGroup(Vertex u, Vertex v) {
		if (vertexInfo == null) {
			return false;
		} else {
			EdgeState su = (EdgeState) vertexInfo.get(u);
			EdgeState sv = (EdgeState) vertexInfo.get(v);
			if (su != null && sv != null) {
				return (su.getGroup() == null) && (sv.getGroup() == null)
						|| (su.getGroup() != null && su.getGroup().equals(sv.getGroup()));
			}
			return false;
		}
	}

	/**
	 * Fresh parameters take their selected flag from contextFlags and replace the defaults of 1.0
	 * grid spacing and 3.0 bend cost with the options' values.
	 */
	protected CostModel createParameters(DataMap contextFlags, Vertex edge) {
		LayoutParameters result = new LayoutParameters(
				contextFlags.getBool(edge));
		LayoutParameters.setGridSpacing(result, config.getGridSpacing());
		LayoutParameters.setBendCost(result, config.getBendCost());
		return result;
	}

	/**
	 * These static accessors expose the private fields to other classes in the package.
	 */
	static DataMap getVertexInfo(EdgeRouteAdjuster adjuster) {
		return adjuster.vertexInfo;
	}

	static LayoutOptions getConfig(EdgeRouteAdjuster adjuster) {
		return adjuster.config;
	}

	static LabelMap getPendingChanges(EdgeRouteAdjuster adjuster) {
		return adjuster.pendingChanges;
	}

}
