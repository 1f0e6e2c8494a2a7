/*
 * A layout container that hands widget measuring to a measurer and copies the measured size and
 * baseline back onto the widget. When it has no measurer of its own, it takes one from the nearest
 * ancestor. A single MeasureSpec is reused for every call, so results must be read before the next
 * measurement.
 */
package app.constraint;

import measure.ConstraintSet;

public class WidgetLayout extends WidgetContainer
{
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public int paddingRight = 0;
    public int paddingBottom = 0;

    public int paddingStart = 0;
    public int paddingEnd = 0;

    public boolean wrapContent = false;
    public int measuredWidth = 0;
    public int measuredHeight = 0;
    public ConstraintSet.MeasureSpec measure = new ConstraintSet.MeasureSpec();
    public ConstraintSet.Measurer measurer = null;

    public final void measureWidget(ConstraintWidget widget, int horizontalBehavior, int w, int verticalBehavior, int h)
    {
        ConstraintWidget parent = this;

        // When no measurer is set, the nearest one up the parents is taken.
        while(measurer == null && parent != null)
        {
            if(parent.parent == null)
            {
                break;
            }

            // The ancestor's measurer is cached in this layout's own field, so once one is found,
            // later calls skip the walk.
            measurer = ((WidgetLayout) parent.parent).measurer;
            parent = parent.parent;
        }

        measure.horizontalBehavior = horizontalBehavior;
        measure.verticalBehavior = verticalBehavior;
        measure.width = w;
        measure.height = h;

        // The measurer writes its results into the same spec, and the next lines read them back.
        measurer.measure(widget, measure);

        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);

        widget.hasBaseline = measure.measuredHasBaseline;
        widget.baselineDistance = measure.measuredBaseline;
        // The final hasBaseline value depends only on whether the baseline distance is positive.
        widget.hasBaseline = widget.baselineDistance > 0;
    }

    public void setBounds(int left, int top, int right, int bottom)
    {

    }

    @Override
    public final void resetAnchors()
    {
        // Only the first childCount slots are visited, and null slots are skipped.
        for(int i = 0; i < childCount; i++)
        {
            ConstraintWidget widget = children[i];

            if(widget == null) continue;

            widget.needsBoundsUpdate = true;
        }
    }
}
