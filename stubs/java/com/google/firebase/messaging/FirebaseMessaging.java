// Stand-in for Firebase Cloud Messaging (an outside push service): the token task completes at once
// with the token made on this machine (see FirebaseInstanceId).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        // The task never fails here; Firebase's task fails when no token can be had.
        return Tasks.forResult(FirebaseInstanceId.getInstance().getToken());
    }
}
