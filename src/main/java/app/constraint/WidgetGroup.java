/*
 * A widget that owns a list of child widgets and passes reset and solver registration down to
 * them.
 */
package app.constraint;

import java.util.ArrayList;

import solver.SolverMetrics;

public class WidgetGroup extends ConstraintWidget
{
    public ArrayList<ConstraintWidget> children = new ArrayList<ConstraintWidget>();

    @Override
    public void reset()
    {
        children.clear();

        super.reset();
    }

    public void resetChildren()
    {
        if(children == null) return;

        // Recurses only into nested groups; plain children are not touched.
        for(int i = 0, n = children.size(); i < n; i++)
        {
            ConstraintWidget child = children.get(i);

            if(child instanceof WidgetGroup)
                ((WidgetGroup) child).resetChildren();
        }
    }

    @Override
    public final void addToSolver(SolverMetrics optimisationMetrics)
    {
        // The group itself is added to the solver before its children, which follow in list order.
        super.addToSolver(optimisationMetrics);

        for(int i = 0, n = children.size(); i < n; i++)
            children.get(i).addToSolver(optimisationMetrics);
    }
}
