// Stands in for Firebase Instance ID's InstanceIdResult (com.google.firebase:firebase-iid 21.1.0): the token a successful request carries.
package com.google.firebase.iid;

/**
 * Gives only the token; the library's result also gives getId.
 */
public interface InstanceIdResult {
    String getToken();
}
