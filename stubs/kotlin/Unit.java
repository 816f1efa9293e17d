// Stand-in for Kotlin's kotlin.Unit, as the app's compiled Java calls it (no Kotlin library on the class path).
package kotlin;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
