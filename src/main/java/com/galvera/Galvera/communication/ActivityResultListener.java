/*
 * Receives a finished screen's result code, its result intent and that intent's extras.
 */
package com.galvera.Galvera.communication;

import android.content.Intent;
import android.os.Bundle;

public interface ActivityResultListener {
   void onResult(int resultCode, Intent intent, Bundle extras);
}
