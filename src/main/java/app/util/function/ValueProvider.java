/*
 * Supplies a value of type T on demand through its one no-argument get method.
 */
package app.util.function;

public interface ValueProvider<T> {
    T get();
}
