package com.galvera.Galvera.communication.api;

/**
 * Gets the answer parsed as a JSONArray.
 */
public interface JsonArrayCallback extends ApiCallback {
}
