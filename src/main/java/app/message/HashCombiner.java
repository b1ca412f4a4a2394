/*
 * Adds an object's hash to an accumulator, then multiplies the sum by a given prime.
 */
package app.message;

public final class HashCombiner {
    public static int combineHash(Object obj, int acc, int prime) {
        return (obj.hashCode() + acc) * prime;
    }
}
