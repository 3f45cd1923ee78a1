// Stand-in for Firebase's InstanceIdResult: the token FirebaseInstanceId hands out.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
