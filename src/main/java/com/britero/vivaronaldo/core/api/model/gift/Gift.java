package com.britero.vivaronaldo.core.api.model.gift;

/**
 * A gift of the gift list. No field is read yet.
 */
public class Gift {
}
