/*
 * Repeatable annotation with no members for classes and properties, kept only in source.
 */
package c5

@Repeatable
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class e
