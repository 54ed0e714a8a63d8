package app.rollout;

import androidx.annotation.O_2;

import com.google.firebase.remoteconfig.interop.rollouts.f_2;

public interface RolloutsListener {
    /**
     * Receives the subscription filter string along with the rollouts object for it.
     */
    void onRolloutUpdated(@O_2 String rolloutsStateSubscriptionFilter, @O_2 f_2 rollouts);
}
