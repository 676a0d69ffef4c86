/*
 * Declares a member-less marker annotation kept at runtime, so reflection can read it.
 */
package com.lorvatec.delivery.annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class Poko
