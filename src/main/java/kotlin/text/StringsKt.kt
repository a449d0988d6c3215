@file:JvmName("StringsKt")

package kotlin.text

import java.io.IOException
import kotlin.ranges.IntRange

/**
 * Appends the given [value] to this [Appendable], using [function] to turn it into a CharSequence.
 */
@Throws(IOException::class)
public fun <T> Appendable.appendElement(value: T, function: (T) -> CharSequence) {
    // @Throws lets Java callers catch the IOException an Appendable may raise.
    return StringsKt__AppendableKt.appendElement(this, value, function)
}

/**
 * Appends the line separator to this StringBuilder and returns this instance.
 */
public fun StringBuilder.appendln(): StringBuilder {
    // Appends the platform line separator, which need not be "\n".
    StringsKt__StringBuilderJVMKt.appendln(this)
    return this
}

/**
 * Returns `true` if this character sequence contains the specified character.
 *
 * @param ignoreCase `true` to ignore character case when matching the character. By default `false`.
 */
public fun CharSequence.contains(char: Char, ignoreCase: Boolean = false): Boolean 
{
    // Example: "Kotlin".contains('k', ignoreCase = true) is true, and without ignoreCase it is
    // false.
    return StringsKt__StringsKt.contains(this, char, ignoreCase)
}

/**
 * Returns `true` if this character sequence ends with the specified character.
 *
 * @param ignoreCase `true` to ignore character case when matching the character. By default `false`.
 */
public fun CharSequence.endsWith(char: Char, ignoreCase: Boolean = false): Boolean 
{
    // An empty sequence always gives false.
    return StringsKt__StringsKt.endsWith(this, char, ignoreCase)
}

/**
 * Returns the first character, or `null` if the char sequence is empty.
 */
public fun CharSequence.firstOrNull(): Char? 
{
    // An empty sequence gives null.
    return StringsKt___StringsKt.firstOrNull(this)
}

/**
 * Returns the index of the first occurrence of the specified character within this character sequence, or `-1` if it does not occur.
 *
 * @param ignoreCase `true` to ignore character case when matching the char sequence. By default `false`.
 */
public fun CharSequence.indexOf(char: Char, startIndex: Int = 0, ignoreCase: Boolean = false): Int 
{
    // Example: "banana".indexOf('a', 2) is 3. A startIndex at or past the length gives -1.
    return StringsKt__StringsKt.indexOf(this, char, startIndex, ignoreCase)
}

/**
 * Returns the last character, or `null` if the char sequence is empty.
 */
public fun CharSequence.lastOrNull(): Char? 
{
    return StringsKt___StringsKt.lastOrNull(this)
}

/**
 * Returns the range of valid character indices for this char sequence.
 */
public val CharSequence.indices: IntRange
    get() = StringsKt__StringsKt.getIndices(this)

/**
 * Splits this char sequence around matches of the specified delimiter characters.
 *
 * @param delimiters One or more characters to be used as delimiters between substrings in the result.
 * @param ignoreCase `true` to ignore character case when matching delimiter. By default `false`.
 * @param limit The maximum number of substrings to return. Zero by default means no limit is set.
 * @return List of strings.
 */
public fun CharSequence.split(vararg delimiters: Char, ignoreCase: Boolean = false, limit: Int = 0): List<String> 
{
    // Empty fields are kept. Example: "a,b,,c".split(',') gives [a, b, "", c], and with limit = 2
    // it gives [a, "b,,c"]. A negative limit throws IllegalArgumentException, and an empty input
    // gives [""].
    return StringsKt__StringsKt.split(this, delimiters, ignoreCase, limit)
}

/**
 * Splits this char sequence around matches of the specified delimiter strings.
 *
 * @param delimiters One or more strings to be used as delimiters between substrings in the result.
 * @param ignoreCase `true` to ignore character case when matching delimiter. By default `false`.
 * @param limit The maximum number of substrings to return. Zero by default means no limit is set.
 * @return List of strings.
 */
public fun CharSequence.split(vararg delimiters: String, ignoreCase: Boolean = false, limit: Int = 0): List<String> 
{
    // At each position the first delimiter in the array that matches is used. Example:
    // "a--b".split("-", "--") gives [a, "", b].
    return StringsKt__StringsKt.split(this, delimiters, ignoreCase, limit)
}

/**
 * Returns `true` if this character sequence starts with the specified character.
 *
 * @param ignoreCase `true` to ignore character case when matching a character. By default `false`.
 */
public fun CharSequence.startsWith(char: Char, ignoreCase: Boolean = false): Boolean 
{
    // An empty sequence always gives false.
    return StringsKt__StringsKt.startsWith(this, char, ignoreCase)
}

/**
 * Returns `true` if the string starts with the string [prefix],
 * and `false` otherwise.
 *
 * @param ignoreCase `true` to ignore character case when comparing characters.
 */
public fun String.startsWith(prefix: String, ignoreCase: Boolean = false): Boolean 
{
    // An empty prefix always gives true.
    return StringsKt__StringsJVMKt.startsWith(this, prefix, ignoreCase)
}

/**
 * Returns the substring after the specified delimiter or the entire string if
 * this string does not contain the delimiter.
 *
 * @param missingDelimiterValue value to return if the delimeter not found.
 * @return the substring after the first occurrence of string delimiter.
 */
public fun String.substringAfter(delimiter: String, missingDelimiterValue: String = this): String 
{
    // Splits at the first occurrence. Example: "a.b.c".substringAfter(".") gives "b.c", and "abc"
    // gives "abc".
    return StringsKt__StringsKt.substringAfter(this, delimiter, missingDelimiterValue)
}

/**
 * Returns the substring before the last occurrence of the
 * specified delimiter string or the entire string if
 * this string does not contain the delimiter.
 *
 * @param missingDelimiterValue value to return if the delimiter not found.
 * @return the substring before the last occurrence of string delimiter.
 */
public fun String.substringBeforeLast(delimiter: String, missingDelimiterValue: String = this): String 
{
    // Example: "a.b.c".substringBeforeLast(".") gives "a.b".
    return StringsKt__StringsKt.substringBeforeLast(this, delimiter, missingDelimiterValue)
}

/**
 * Returns the substring after the last occurrence of the
 * specified character or the entire string if
 * this string does not contain the character.
 *
 * @param missingDelimiterValue value to return if the delimeted character not found.
 * @return the substring of string after the last occurrence of specified character.
 */
public fun String.substringAfterLast(delimiter: Char, missingDelimiterValue: String = this): String 
{
    // Example: "dir/file.txt".substringAfterLast('/') gives "file.txt", and "file" gives "file".
    return StringsKt__StringsKt.substringAfterLast(this, delimiter, missingDelimiterValue)
}

/**
 * Returns the substring before the first occurrence of the
 * specified character or the entire string if
 * this string does not contain the character.
 *
 * @param missingDelimiterValue value to return if the delimeted character not found.
 * @return the substring of string before the first occurrence of specified character.
 */
public fun String.substringBefore(delimiter: Char, missingDelimiterValue: String = this): String 
{
    // Example: "a/b/c".substringBefore('/') gives "a".
    return StringsKt__StringsKt.substringBefore(this, delimiter, missingDelimiterValue)
}

/**
 * Returns the substring before the first occurrence of the
 * specified delimiter string or the entire string if
 * this string does not contain the delimiter.
 *
 * @param missingDelimiterValue value to return if the delimiter not found.
 * @return the substring before the first occurrence of string delimiter.
 */
public fun String.substringBefore(delimiter: String, missingDelimiterValue: String = this): String 
{
    // Example: "key=value=x".substringBefore("=") gives "key".
    return StringsKt__StringsKt.substringBefore(this, delimiter, missingDelimiterValue)
}

/**
 * Returns an integer value represented by this [String],
 * or `null` if this [String] does not contain a parsable integer.
 */
public fun String.toIntOrNull():Int? 
{
    // Overflow gives null rather than a wrapped value. Example: "2147483647" gives Int.MAX_VALUE,
    // "2147483648" gives null, "+5" gives 5, and " 5" gives null.
    return StringsKt__StringNumberConversionsKt.toIntOrNull(this)
}

/**
 * Returns a long value represented by this [String],
 * or `null` if this [String] does not contain a parsable long.
 */
public fun String.toLongOrNull():Long? 
{
    // Same rules as toIntOrNull, over the Long range. Example: "9223372036854775808" gives null.
    return StringsKt__StringNumberConversionsKt.toLongOrNull(this)
}

/**
 * Returns `true` if this string is empty or consists solely of whitespace characters.
 */
public fun CharSequence.isBlank(): Boolean 
{
    // An empty sequence counts as blank, so "" and "  " both give true.
    return StringsKt__StringsJVMKt.isBlank(this)
}

/**
 * Returns the index of the last occurrence of the specified [string] within this character sequence,
 * searching backward from [startIndex], or `-1` if it does not occur.
 */
public fun CharSequence.lastIndexOf(string: String, startIndex: Int = this.lastIndex, ignoreCase: Boolean = false): Int 
{
    // Example: "abcabc".lastIndexOf("bc") is 4, and with startIndex = 3 it is 1.
    return StringsKt__StringsKt.lastIndexOf(this, string, startIndex, ignoreCase)
}

/**
 * Returns a character at the given [index] or `null` if the [index] is out of bounds of this char sequence.
 */
public fun CharSequence.getOrNull(index: Int): Char? 
{
    // Example: "ab".getOrNull(2) and "ab".getOrNull(-1) are both null.
    return StringsKt___StringsKt.getOrNull(this, index)
}

/**
 * Returns `true` if this character sequence contains the specified substring as a subsequence.
 *
 * @param ignoreCase `true` to ignore character case when matching a character. By default `false`.
 */
public fun CharSequence.contains(other: CharSequence, ignoreCase: Boolean = false): Boolean 
{
    // The characters must be adjacent. Example: "kotlin".contains("tl") is true, while
    // "kotlin".contains("kn") is false.
    return StringsKt__StringsKt.contains(this, other, ignoreCase)
}

/**
 * Returns this char sequence with leading and trailing whitespace removed.
 */
public fun CharSequence.trim(): CharSequence 
{
    // Whitespace is judged by Char.isWhitespace. Example: "  a b  " gives "a b". The result is a
    // CharSequence, not a String.
    return StringsKt__StringsKt.trim(this)
}
