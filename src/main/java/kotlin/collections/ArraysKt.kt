@file:JvmName("ArraysKt")

package kotlin.collections

import java.util.Comparator
import kotlin.sequences.Sequence

/**
 * Returns an [Iterable] that wraps the original array.
 */
public fun <T> Array<out T>.asIterable(): Iterable<T> {
    return ArraysKt___ArraysKt.asIterable(this)
}

/**
 * Returns a [List] that wraps the original array.
 */
public fun <T> Array<out T>.asList(): List<T> {
    // The list writes through to the array and sees its later changes. Its size is fixed.
    return ArraysKt___ArraysJvmKt.asList(this)
}

/**
 * Returns a [Sequence] that wraps the original array.
 */
public fun <T> Array<out T>.asSequence(): Sequence<T> {
    return ArraysKt___ArraysKt.asSequence(this)
}

/**
 * Returns `true` if [element] is found in the array.
 */
public operator fun <T> Array<out T>.contains(element: T): Boolean {
    return ArraysKt___ArraysKt.contains(this, element)
}

/**
 * Copies this array or its subrange to the [destination] array and returns that array.
 *
 * @param startIndex the start (inclusive) of the subrange to be copied, 0 by default.
 * @param endIndex the end (exclusive) of the subrange to be copied, size of this array by default.
 * @param destinationOffset the start offset in the [destination] array from where to copy, 0 by default.
 *
 * @return the [destination] array.
 */
public fun <T> Array<out T>.copyInto(
        destination: Array<T>,
        destinationOffset: Int = 0,
        startIndex: Int = 0,
        endIndex: Int = size
): Array<out T> {
    // The destination is returned, not this. Example: arrayOf(a, b, c, d).copyInto(dest, 1, 1, 3)
    // puts b and c into dest[1] and dest[2]. Ranges that fall outside either array throw
    // IndexOutOfBoundsException.
    ArraysKt___ArraysJvmKt.copyInto(this, destination, destinationOffset, startIndex, endIndex)
    return destination
}

/**
 * Returns a list containing all elements except first [n] elements.
 */
public fun <T> Array<out T>.drop(n: Int): List<T> {
    // Example: [1, 2, 3].drop(2) gives [3]. An n of at least size gives an empty list, and a
    // negative n throws IllegalArgumentException.
    return ArraysKt___ArraysKt.drop(this, n)
}

/**
 * Fills original array with the provided value.
 *
 * @param fromIndex the start index (inclusive) of the subrange to fill, 0 by default.
 * @param toIndex the end index (exclusive) of the subrange to fill, size of this array by default.
 */
public fun <T> Array<out T>.fill(element: T, fromIndex: Int = 0, toIndex: Int = size) {
    // Example: fill(x, 1, 3) on a 4-element array sets indices 1 and 2 only.
    ArraysKt___ArraysJvmKt.fill(this, element, fromIndex, toIndex)
}

/**
 * Returns the first element, or `null` if the array is empty.
 */
public fun <T> Array<out T>.firstOrNull(): T? {
    // A null result can mean an empty array or a null first element.
    return ArraysKt___ArraysKt.firstOrNull(this)
}

/**
 * Creates a string from all the elements separated using [separator] and using the given [prefix] and [postfix] if supplied.
 *
 * If the array could be huge, you can specify a non-negative value of [limit], in which case only the first [limit]
 * elements will be appended, followed by the [truncated] string (which defaults to "...").
 */
public fun <T> Array<out T>.joinToString(separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = "", limit: Int = -1, truncated: CharSequence = "...", transform: ((T) -> CharSequence)? = null): String {
    // Example: arrayOf(1, 2, 3).joinToString(limit = 2) gives "1, 2, ...". A negative limit means
    // no limit.
    return ArraysKt___ArraysKt.joinToString(this, separator, prefix, postfix, limit, truncated, transform)
}

/**
 * Returns the single character, or throws an exception if the array is empty or has more than one element.
 */
public fun CharArray.single(): Char {
    return ArraysKt___ArraysKt.single(this)
}

/**
 * Returns the single element, or throws an exception if the array is empty or has more than one element.
 */
public fun <T> Array<out T>.single(): T {
    // Throws NoSuchElementException when the array is empty and IllegalArgumentException when it
    // has two or more elements.
    return ArraysKt___ArraysKt.single(this)
}

/**
 * Returns the single element, or `null` if the array is empty or has more than one element.
 */
public fun <T> Array<out T>.singleOrNull(): T? {
    // Returns null for both empty and multi-element arrays, and also for a single null element.
    return ArraysKt___ArraysKt.singleOrNull(this)
}

/**
 * Returns an array with all elements of this array sorted according to their natural sort order.
 */
public fun <T> Array<out T>.sortedArray(): Array<out T> where T : Comparable<T> {
    return ArraysKt___ArraysKt.sortedArray(this)
}

/**
 * Returns a list of all elements sorted according to the specified [comparator].
 */
public fun <T> Array<out T>.sortedWith(comparator: Comparator<in T>): List<T> {
    return ArraysKt___ArraysKt.sortedWith(this, comparator)
}

/**
 * Returns a [List] containing all elements.
 */
public fun <T> Array<out T>.toList(): List<T> {
    return ArraysKt___ArraysKt.toList(this)
}

/**
 * Returns a [Set] of all elements.
 */
public fun <T> Array<out T>.toSet(): Set<T> {
    // Duplicates keep their first position. Example: [b, a, b] gives {b, a}.
    return ArraysKt___ArraysKt.toSet(this)
}
