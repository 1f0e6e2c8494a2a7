// Stand-in for the constraint layout's measuring types: the MeasureSpec and Measurer app.constraint uses.
package measure;

import app.constraint.ConstraintWidget;

public final class ConstraintSet {
    /** What to measure (behaviours and sizes) and what the measurer reports back. */
    public static class MeasureSpec {
        public int horizontalBehavior;
        public int verticalBehavior;
        public int width;
        public int height;
        public int measuredWidth;
        public int measuredHeight;
        public boolean measuredHasBaseline;
        public int measuredBaseline;
    }

    public interface Measurer {
        void measure(ConstraintWidget widget, MeasureSpec measure);
    }
}
