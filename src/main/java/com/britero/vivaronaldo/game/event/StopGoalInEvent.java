package com.britero.vivaronaldo.game.event;

/**
 * Posted when a goal-in prediction runs out of time without a goal; carries no data.
 */
public class StopGoalInEvent {
}
