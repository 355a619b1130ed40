package com.galvera.Galvera.account;

/**
 * Told of each sign-in and sign-in error; returning true removes the listener.
 */
public interface LoginListener {
   boolean onLogin(Account account);

   /**
    * Told of a failed sign-in. The return value decides removal, as for onLogin.
    */
   boolean onError(Exception error);
}
