package com.britero.vivaronaldo.game.event;

/**
 * Posted once the end-of-match summary is cached; carries no data.
 */
public class MatchGameEndEvent {
}
