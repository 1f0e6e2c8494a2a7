package app.constraint;

import android.view.View;

import solver.LinearSystem;
import solver.SolverMetrics;

public class ConstraintWidget
{
    /**
     * One side of a widget: its margin and, once solved, the solver variable fixing its position.
     */
    public static class Anchor
    {
        public int margin = 0;
        public LinearSystem.Variable solverVariable = null;
    }

    public Anchor leftAnchor = new Anchor();
    public Anchor topAnchor = new Anchor();
    public Anchor rightAnchor = new Anchor();
    public Anchor bottomAnchor = new Anchor();
    public Anchor baselineAnchor = new Anchor();

    public ConstraintWidget parent = null;
    public int[] dimensionBehaviour = new int[2];
    public int horizontalResolution = -1;
    public int verticalResolution = -1;
    public int resolvedLeft = 0;
    public int resolvedTop = 0;
    public int width = 0;
    public int height = 0;
    public int minWidth = 0;
    public int minHeight = 0;
    public int baselineDistance = 0;
    public boolean hasBaseline = false;
    public int visibility = View.VISIBLE;
    public boolean needsBoundsUpdate = false;

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    /**
     * Clears the margins and solver variables of all five anchors.
     */
    public void resetAnchors()
    {
        clearAnchors();
    }

    private void clearAnchors()
    {
        for(Anchor anchor : new Anchor[] {leftAnchor, topAnchor, rightAnchor, bottomAnchor, baselineAnchor})
        {
            anchor.margin = 0;
            anchor.solverVariable = null;
        }
    }

    /**
     * Puts the widget back to the state of a new one. Its own anchors are cleared even where a
     * subclass gives resetAnchors another meaning.
     */
    public void reset()
    {
        clearAnchors();
        parent = null;
        dimensionBehaviour[0] = dimensionBehaviour[1] = 0;
        horizontalResolution = verticalResolution = -1;
        resolvedLeft = resolvedTop = width = height = minWidth = minHeight = baselineDistance = 0;
        hasBaseline = needsBoundsUpdate = false;
        visibility = View.VISIBLE;
    }

    /**
     * A plain widget adds nothing of its own; containers add their children.
     */
    public void addToSolver(SolverMetrics optimisationMetrics)
    {
    }
}
