package com.britero.vivaronaldo.core.api.model.social;

/**
 * Post comment
 */
public class  PostComment {
}
