/*
 * Annotation with no members for type uses, dropped after compilation.
 */
package c5

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class f
