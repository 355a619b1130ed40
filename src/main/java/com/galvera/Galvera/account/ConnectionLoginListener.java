/*
 * Waits for a sign-in, then retries connecting the service; a sign-in error becomes the
 * connection's failure.
 */
package com.galvera.Galvera.account;

/**
 * Connects the service once the sign-in that connectService started has ended.
 */
final class ConnectionLoginListener implements LoginListener {
   final String service;
   final ConnectionListener listener;

   ConnectionLoginListener(String service, ConnectionListener listener) {
      this.service = service;
      this.listener = listener;
   }

   @Override
   public final boolean onLogin(Account account) {
      // Returning true removes the listener, per LoginListener, so it acts on only this sign-in.
      AccountManager.connectService(this.service, this.listener);
      return true;
   }

   @Override
   public final boolean onError(Exception error) {
      this.listener.onFailure(error);
      return true;
   }
}
