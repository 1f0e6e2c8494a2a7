/*
 * Tests the constraint-layout parts: ConstraintResolver.applyMatchConstraints sizing a widget
 * against its parent, the bit test hasFlag, WidgetLayout measuring a child through an ancestor's
 * measurer and flagging children for a bounds update, and WidgetGroup's solver order and resets.
 * The apply helper builds a parent whose width and height are both the given size and whose
 * horizontal behaviour is the given value, runs the resolver with a fresh LinearSystem and returns
 * the same widget so checks can chain. Widgets are plain objects whose public fields the tests set
 * and read directly.
 */
package app.constraint;

import static app.constraint.ConstraintResolver.hasFlag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import solver.LinearSystem;
import solver.SolverMetrics;

public class ConstraintTest {
    private static ConstraintWidget apply(int size, int behaviour, ConstraintWidget w) {
        WidgetLayout parent = new WidgetLayout();
        parent.width = parent.height = size;
        // Only index 0 of the parent's behaviour is set; the vertical entry keeps its default.
        parent.dimensionBehaviour[0] = behaviour;
        ConstraintResolver.applyMatchConstraints(parent, new LinearSystem(), w);
        return w;
    }

    @Test
    public void matchConstraintsFillTheParent() {
        ConstraintWidget w = new ConstraintWidget();
        w.dimensionBehaviour = new int[] {4, 4};
        w.leftAnchor.margin = 10;
        w.rightAnchor.margin = 20;
        w.topAnchor.margin = 5;
        w.baselineDistance = 7;
        // Horizontal: left sits at margin 10 and width is 300 - 10 - 20 = 270, so the right anchor
        // lands at 10 + 270 = 280. Vertical: 300 - 5 = 295 with no bottom margin, and the baseline
        // is the top margin 5 plus the distance 7 = 12.
        apply(300, 0, w);
        assertEquals(10, w.resolvedLeft);
        assertEquals(270, w.width);
        assertEquals(280, w.rightAnchor.solverVariable.value);
        assertEquals(295, w.height);
        assertEquals(12, w.baselineAnchor.solverVariable.value);
        assertEquals(2, w.horizontalResolution);
        assertEquals(2, w.verticalResolution);
    }

    @Test
    public void matchConstraintsBranchesAndHasFlag() {
        // Parent behaviour 2, or own behaviour other than 4, leaves the axis unresolved.
        ConstraintWidget w = new ConstraintWidget();
        w.dimensionBehaviour = new int[] {4, 1};
        // Both start at 5 so the check proves the resolver writes -1, rather than leaving the
        // fields untouched.
        w.horizontalResolution = w.verticalResolution = 5;
        apply(100, 2, w);
        assertEquals(-1, w.horizontalResolution);
        assertEquals(-1, w.verticalResolution);
        // Raised to the minimum size; baseline pinned only when distance > 0 or GONE.
        w.dimensionBehaviour = new int[] {4, 4};
        // Minimums of 150 exceed the 100 available, so both sizes are raised to 150.
        w.minWidth = w.minHeight = 150;
        w.topAnchor.margin = 3;
        apply(100, 0, w);
        assertEquals(150, w.width);
        assertEquals(150, w.height);
        // The distance is still 0 and the widget is visible, so no baseline variable is created.
        assertNull(w.baselineAnchor.solverVariable);
        w.visibility = View.GONE;
        // Once GONE, the baseline is pinned at the top margin 3 even with a distance of 0.
        assertEquals(3, apply(100, 0, w).baselineAnchor.solverVariable.value);

        // The three checks agree with the second value's bits all being set in the first: 0b0100
        // lies inside 0b0110, 0b0011 has bit 0 outside it, and 0 lies inside anything.
        assertTrue(hasFlag(0b0110, 0b0100));
        assertFalse(hasFlag(0b0110, 0b0011));
        assertTrue(hasFlag(0, 0));
    }

    /**
     * The 5-second timeout fails the test if the walk up the parents never ends.
     */
    @Test(timeout = 5000)
    public void measureWidgetUsesTheNearestMeasurerAbove() {
        WidgetLayout l = new WidgetLayout();
        l.parent = new WidgetLayout();
        // The direct parent has none either, so the grandparent's is taken.
        l.parent.parent = new WidgetLayout();
        ((WidgetLayout) l.parent.parent).measurer = (widget, m) -> {
            // The measurer adds the behaviour to the requested size, so 40 + 1 = 41 and 30 + 2 =
            // 32 show each argument reached the right field.
            m.measuredWidth = m.width + m.horizontalBehavior;
            m.measuredHeight = m.height + m.verticalBehavior;
            m.measuredHasBaseline = true;
            m.measuredBaseline = widget.minHeight;
        };
        ConstraintWidget w = new ConstraintWidget();
        w.minHeight = 9;
        l.measureWidget(w, 1, 40, 2, 30);
        assertEquals(41, w.width);
        assertEquals(32, w.height);
        assertEquals(9, w.baselineDistance);
        assertTrue(w.hasBaseline);
        w.minHeight = 0; // a baseline of 0 means none
        l.measureWidget(w, 1, 40, 2, 30);
        assertFalse(w.hasBaseline);
    }

    @Test
    public void resetAnchorsOnlyFlagsChildren() {
        WidgetLayout l = new WidgetLayout();
        ConstraintWidget a = new ConstraintWidget();
        ConstraintWidget b = new ConstraintWidget();
        l.leftAnchor.margin = a.leftAnchor.margin = 4;
        l.children = new ConstraintWidget[] {a, null, b};
        // childCount 2 limits the pass to the first two slots, so the null in slot 1 is passed
        // over and b in slot 2 is never reached.
        l.childCount = 2;
        l.resetAnchors();
        assertTrue(a.needsBoundsUpdate);
        assertFalse(b.needsBoundsUpdate);
        // Margins on the layout and on its child are kept; only the update flag changes.
        assertEquals(4, l.leftAnchor.margin);
        assertEquals(4, a.leftAnchor.margin);
    }

    @Test
    public void groupSolverOrderAndResets() {
        List<String> order = new ArrayList<>();
        WidgetGroup g = new WidgetGroup();
        WidgetGroup inner = new WidgetGroup();
        // Each named widget records its name when added to the solver, so order shows the
        // traversal.
        ConstraintWidget plain = named("a", order);
        plain.width = 8;
        inner.children.add(named("b", order));
        g.children.addAll(List.of(plain, inner, named("c", order)));
        g.addToSolver(new SolverMetrics());
        // The nested group's child b comes between a and c, so groups are entered depth-first in
        // list order.
        assertEquals(List.of("a", "b", "c"), order);

        g.resetChildren(); // only recurses into groups
        assertEquals(8, plain.width);
        assertEquals(1, inner.children.size());
        g.topAnchor.margin = 6;
        // reset empties the children and sets the anchor margins back to 0.
        g.reset();
        assertTrue(g.children.isEmpty());
        assertEquals(0, g.topAnchor.margin);
        // A null children list must not throw when resetChildren runs.
        g.children = null;
        g.resetChildren();
    }

    private static ConstraintWidget named(String name, List<String> order) {
        return new ConstraintWidget() {
            @Override
            public void addToSolver(SolverMetrics m) {
                order.add(name);
            }
        };
    }
}
