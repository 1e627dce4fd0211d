/*
 * Declares an empty public class with no fields or methods.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils;

public class AminUtils {
}
