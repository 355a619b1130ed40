/*
 * Hears whether connecting a service worked; onFailure carries the cause.
 */
package com.galvera.Galvera.account;

public interface ConnectionListener {
   void onConnected();

   void onFailure(Exception error);
}
