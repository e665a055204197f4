/*
 * Wraps one Reward object passed in at construction and returns it unchanged from getReward.
 */
package com.britero.vivaronaldo.ui.events;

import com.britero.vivaronaldo.core.api.model.match.Reward;

public class RewardEvent {

    Reward reward;

    public RewardEvent(Reward reward) {
        this.reward = reward;
    }

    public Reward getReward() {
        return reward;
    }

}
