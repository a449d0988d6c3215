@file:JvmName("CollectionsKt")

package kotlin.collections

import kotlin.sequences.Sequence

/**
 * Creates a new array list with the specified [elements].
 */
public fun <T> arrayListOf(vararg elements: T): ArrayList<T> {
    return CollectionsKt__CollectionsKt.arrayListOf(*elements)
}

/**
 * Appends all elements of the given [iterable] collection to this collection.
 */
public fun <T> MutableCollection<in T>.addAll(iterable: Iterable<T>): Boolean {
    // Returns true only if the receiver changed. Adding elements a set already holds returns
    // false.
    return CollectionsKt__MutableCollectionsKt.addAll(this, iterable)
}

/**
 * Returns a [Sequence] from the given collection.
 */
public fun <T> Iterable<T>.asSequence(): Sequence<T> {
    return CollectionsKt___CollectionsKt.asSequence(this)
}

/**
 * Returns the size of this iterable if it is a collection, or the given [default] value otherwise.
 */
public fun <T> Iterable<T>.collectionSizeOrDefault(default: Int): Int {
    // A Collection reports its own size, while any other Iterable gives default. Example: a
    // 3-element list gives 3, and a lazy Iterable with default 10 gives 10.
    return CollectionsKt__IterablesKt.collectionSizeOrDefault(this, default)
}

/**
 * Returns an empty read-only list.
 */
public fun <T> emptyList(): List<T> {
    return CollectionsKt__CollectionsKt.emptyList()
}

/**
 * Returns first element.
 */
public fun <T> List<T>.first(): T {
    // Throws NoSuchElementException on an empty list.
    return CollectionsKt___CollectionsKt.first(this)
}

/**
 * Returns the last valid index for the collection.
 */
public val <T> List<T>.lastIndex: Int
    get() = CollectionsKt__CollectionsKt.getLastIndex(this)

/**
 * Returns the element at the given [index] in the list or `null` if the [index]
 * is out of bounds of this list.
 */
public fun <T> List<T>.getOrNull(index: Int): T? {
    // Both negative and too-large indices give null. Example: listOf(1, 2).getOrNull(2) is null.
    return CollectionsKt___CollectionsKt.getOrNull(this, index)
}

/**
 * Creates a string from all the elements separated using [separator] and using the given [prefix] and [postfix] if supplied.
 *
 * If the collection could be huge, you can specify a non-negative value of [limit], in which case only the first [limit]
 * elements will be appended, followed by the [truncated] string (which defaults to "...").
 */
public fun <T> Iterable<T>.joinToString(separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = "", limit: Int = -1, truncated: CharSequence = "...", transform: ((T) -> CharSequence)? = null): String {
    // A negative limit means no limit. Example: listOf(1, 2, 3).joinToString(limit = 0) gives
    // "...".
    return CollectionsKt___CollectionsKt.joinToString(this, separator, prefix, postfix, limit, truncated, transform)
}

/**
 * Returns the last element, or `null` if the collection is empty.
 */
public fun <T> Iterable<T>.lastOrNull(): T? {
    // A null result can mean an empty collection or a null last element.
    return CollectionsKt___CollectionsKt.lastOrNull(this)
}

/**
 * Returns a list containing only the specified [element].
 */
public fun <T> listOf(element: T): List<T> {
    // The list is read-only, and attempts to change it throw UnsupportedOperationException.
    return CollectionsKt__CollectionsJVMKt.listOf(element)
}

/**
 * Returns a list of the given [elements].
 */
public fun <T> listOf(vararg elements: T): List<T> {
    return CollectionsKt__CollectionsKt.listOf(*elements)
}

/**
 * Returns an immutable list of non-null `elements`.
 *
 * Elements of the list are iterated in the same order as they were specified.
 */
public fun <T> listOfNotNull(element: T?): List<T> {
    // A null element gives an empty list, and a non-null one gives a one-element list.
    return CollectionsKt__CollectionsKt.listOfNotNull(element)
}

/**
 * Returns an immutable list of non-null `elements`.
 *
 * Elements of the list are iterated in the same order as they were specified.
 */
public fun <T> listOfNotNull(vararg elements: T?): List<T> {
    // Example: listOfNotNull(1, null, 2) gives [1, 2].
    return CollectionsKt__CollectionsKt.listOfNotNull(*elements)
}

/**
 * Returns the smallest element or `null` if there are no elements.
 */
public fun <T> Iterable<T>.minOrNull(): T? where T : Comparable<T> {
    // An empty iterable gives null. Among equal minimal elements, the first one is returned.
    return CollectionsKt___CollectionsKt.minOrNull(this)
}

/**
 * Returns a new [MutableList] with the given elements.
 */
public fun <T> mutableListOf(vararg elements: T): MutableList<T> {
    return CollectionsKt__CollectionsKt.mutableListOf(*elements)
}

/**
 * Optimizes read-only lists.
 *
 * Detects the case when the returned list contains just one element and returns its representation with less memory footprint.
 */
public fun <T> List<T>.optimizeReadOnlyList() = CollectionsKt__CollectionsKt.optimizeReadOnlyList(this)

/**
 * Returns a list containing all elements of the original collection and then all elements of the given [elements] collection.
 */
public operator fun <T> Collection<T>.plus(elements: Iterable<T>): List<T> {
    // Builds a new list and leaves both inputs unchanged. Example: [1, 2] plus [3] gives [1, 2,
    // 3].
    return CollectionsKt___CollectionsKt.plus(this, elements)
}

/**
 * Returns a list containing all elements of the original collection and then the given [element].
 */
public operator fun <T> Collection<T>.plus(element: T): List<T> {
    // Always returns a new list of size + 1.
    return CollectionsKt___CollectionsKt.plus(this, element)
}

/**
 * Returns the single element, or throws an exception if the collection is empty or contains more than one element.
 */
public fun <T> Iterable<T>.single(): T {
    // Throws NoSuchElementException when empty and IllegalArgumentException when there are two or
    // more elements.
    return CollectionsKt___CollectionsKt.single(this)
}

/**
 * Returns single element, or throws an exception if the list is empty or has more than one element.
 */
public fun <T> List<T>.single(): T {
    // The same rules hold for lists. The size is read directly instead of iterating.
    return CollectionsKt___CollectionsKt.single(this)
}

/**
 * Throws the exception for an overflowing index; never returns.
 */
public fun throwIndexOverflow(): Nothing {
    // The Nothing return type lets callers place it in expressions. Code after the call is treated
    // as unreachable.
    CollectionsKt__CollectionsKt.throwIndexOverflow()
}

/**
 * Returns a [List] containing all elements.
 */
public fun <T> Iterable<T>.toList(): List<T> {
    return CollectionsKt___CollectionsKt.toList(this)
}

/**
 * Returns a mutable set containing all distinct elements from the given collection.
 *
 * The returned set preserves the element iteration order of the original collection.
 */
public fun <T> Iterable<T>.toMutableSet(): MutableSet<T> {
    // Always returns a new set, even for empty input, so callers may modify it.
    return CollectionsKt___CollectionsKt.toMutableSet(this)
}

/**
 * Returns a set containing all distinct elements from the given collection.
 *
 * The returned set preserves the element iteration order of the original collection.
 */
public fun <T> Iterable<T>.toSet(): Set<T> {
    // The first occurrence of each duplicate fixes its position. Example: [b, a, b] gives {b, a}.
    return CollectionsKt___CollectionsKt.toSet(this)
}
