// Stand-in for the constraint solver's linear system: object variables and equalities fixing their values.
package solver;

public class LinearSystem {
    /** A variable standing for one object (an anchor); value holds what an equality fixed it to. */
    public static final class Variable {
        public final Object owner;
        public int value;

        Variable(Object owner) {
            this.owner = owner;
        }
    }

    public Variable createObjectVariable(Object owner) {
        return new Variable(owner);
    }

    public void addEquality(Variable variable, int value) {
        variable.value = value;
    }
}
