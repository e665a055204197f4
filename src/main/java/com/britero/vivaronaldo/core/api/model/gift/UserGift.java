package com.britero.vivaronaldo.core.api.model.gift;

/**
 * A gift a user received. No field is read yet.
 */
public class UserGift {
}
