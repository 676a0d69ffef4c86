/*
 * An empty utility class with no fields or methods.
 */
package com.lorvatec.delivery.utils;

public class HttpOkGo {
}
