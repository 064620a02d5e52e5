/*
 * Empty subclass of Firebase's instance ID service; all behaviour is inherited.
 */
package com.belravan.photofilters.firebase;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
}
