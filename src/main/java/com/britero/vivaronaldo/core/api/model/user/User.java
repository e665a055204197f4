package com.britero.vivaronaldo.core.api.model.user;

/**
 * User information
 */
public class User {
}
