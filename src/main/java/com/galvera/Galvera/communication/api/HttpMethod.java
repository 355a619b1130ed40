/*
 * The request methods; send passes each constant's name as the HTTP method.
 */
package com.galvera.Galvera.communication.api;

public enum HttpMethod {
   GET,
   POST
}
