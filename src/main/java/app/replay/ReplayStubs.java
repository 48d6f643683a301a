/*
 * Holds a static method that does nothing; the class is abstract, so it cannot be instantiated.
 */
package app.replay;

public abstract class ReplayStubs {
    public static void noOp() {
    }
}
