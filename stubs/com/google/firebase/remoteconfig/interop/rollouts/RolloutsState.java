// Stand-in for Firebase Remote Config's RolloutsState (firebase-remoteconfig-interop), which is not
// served here: the set of rollouts a listener is told about; no rollout is ever delivered.
package com.google.firebase.remoteconfig.interop.rollouts;

public abstract class RolloutsState {
}
