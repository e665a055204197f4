/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.britero.vivaronaldo.core.api;

public class AuthManager {
}
