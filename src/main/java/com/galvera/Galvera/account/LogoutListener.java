package com.galvera.Galvera.account;

/**
 * Told of each logout; returning true removes the listener.
 */
public interface LogoutListener {
   /**
    * Given the account that the logout ends. True removes the listener.
    */
   boolean onLogout(Account account);
}
