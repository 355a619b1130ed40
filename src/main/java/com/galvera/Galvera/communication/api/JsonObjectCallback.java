package com.galvera.Galvera.communication.api;

/**
 * Gets the answer parsed as a JSONObject.
 */
public interface JsonObjectCallback extends ApiCallback {
}
