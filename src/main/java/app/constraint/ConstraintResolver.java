/*
 * Pins a widget's edges in a linear system to fixed values taken from its container's size and the
 * widget's own margins, one axis at a time. It also stores the resulting position and size on the
 * widget. An axis is handled only when the container's behaviour for it is not 2 and the widget's
 * behaviour is 4; otherwise that axis's resolution stays -1.
 */
package app.constraint;

import android.view.View;

import solver.LinearSystem;

public final class ConstraintResolver
{
    public static boolean[] flags = new boolean[3];

    /**
     * True only when every bit of mask is set in flag: flag 6 with mask 2 gives true, but mask 3
     * gives false because 6 & 3 is 2.
     */
    public static final boolean hasFlag(int flag, int mask)
    {
        return (flag & mask) == mask;
    }

    public static void applyMatchConstraints(WidgetLayout container, LinearSystem system,
                                               ConstraintWidget widget)
    {
        // Both resolutions are reset first, so an axis skipped below reads -1 afterwards.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;

        if(container.dimensionBehaviour[0] != 2
           && widget.dimensionBehaviour[0] == 4)
        {
            int left = widget.leftAnchor.margin;
            // The right edge is measured from the container's far side: a width of 100 with
            // margins 8 and 12 gives left 8, right 88 and width 80.
            int right = container.getWidth() - widget.rightAnchor.margin;

            widget.leftAnchor.solverVariable = system.createObjectVariable(widget.leftAnchor);
            widget.rightAnchor.solverVariable = system.createObjectVariable(widget.rightAnchor);

            system.addEquality(widget.leftAnchor.solverVariable, left);
            system.addEquality(widget.rightAnchor.solverVariable, right);

            widget.horizontalResolution = 2;

            widget.resolvedLeft = left;

            widget.width = right - left;

            // A minimum width larger than the span wins, so the width can exceed right minus left.
            if(widget.width < widget.minWidth) widget.width = widget.minWidth;
        }

        if(container.dimensionBehaviour[1] != 2
           && widget.dimensionBehaviour[1] == 4)
        {
            int top = widget.topAnchor.margin;
            int bottom = container.getHeight() - widget.bottomAnchor.margin;

            widget.topAnchor.solverVariable = system.createObjectVariable(widget.topAnchor);
            widget.bottomAnchor.solverVariable = system.createObjectVariable(widget.bottomAnchor);

            system.addEquality(widget.topAnchor.solverVariable, top);
            system.addEquality(widget.bottomAnchor.solverVariable, bottom);

            // The baseline is pinned at top plus baselineDistance only when that distance is
            // positive or the widget is GONE.
            if(widget.baselineDistance > 0 || widget.visibility == View.GONE)
            {
                widget.baselineAnchor.solverVariable = system.createObjectVariable(widget.baselineAnchor);
                system.addEquality(widget.baselineAnchor.solverVariable, top + widget.baselineDistance);
            }

            widget.verticalResolution = 2;

            widget.resolvedTop = top;

            widget.height = bottom - top;

            if(widget.height < widget.minHeight) widget.height = widget.minHeight;
        }
    }
}
