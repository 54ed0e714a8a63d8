/*
 * Callback receiving a rollouts-state subscription filter string and a RolloutsState, both
 * non-null.
 */
package app.rollout;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;

public interface RolloutsListener {
    void onRolloutUpdated(@NonNull String rolloutsStateSubscriptionFilter, @NonNull RolloutsState rollouts);
}
