/*
 * A constraint widget that adds a four-slot child array, with childCount starting at zero.
 */
package app.constraint;

public class WidgetContainer extends ConstraintWidget
{
    public ConstraintWidget[] children = new ConstraintWidget[4];
    public int childCount = 0;
}
