/*
 * Empty subclass of Firebase's messaging service; all behaviour is inherited.
 */
package com.belravan.photofilters.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
}
