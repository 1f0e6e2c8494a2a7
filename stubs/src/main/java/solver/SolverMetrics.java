// Stand-in for the constraint solver's metrics: only the type that addToSolver passes along.
package solver;

public class SolverMetrics {
}
