/*
 * Speaks queued text through Android TextToSpeech, creating the engine lazily. speak appends to
 * mQueue and calls performTextToSpeech. While no engine exists, that call creates one, and texts
 * only accumulate until the asynchronous onInit picks a language, sets mTextToSpeechInitialized
 * and re-enters performTextToSpeech to flush the queue.
 */
package com.velrora.sdk;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Utility class for running native text-to-speech on the device. The text-to-speech library is initialized the first 
 * time you call speak() and after any call to shutdown() to free the resources
 */
class TextToSpeechHelper
{
	/**
	 * Holds texts until the engine is ready; emptied after they are spoken or when initialization
	 * fails.
	 */
	private List<String> mQueue = new ArrayList<String>();
	private TextToSpeech mTextToSpeech;
	private Context mContext;
	/**
	 * Set only after a successful onInit, so speak calls made before then just enqueue.
	 */
	private boolean mTextToSpeechInitialized = false;

	TextToSpeechHelper(Context context)
	{
		mContext = context;
	}

	private void performTextToSpeech()
	{
		try
		{
			if (mTextToSpeech == null)
			{
				mTextToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener()
				{
					@Override
					public synchronized void onInit(int status)
					{
						// If shutdown ran before initialization finished, the engine is null and
						// the callback does nothing.
						if (mTextToSpeech != null)
						{
							boolean success = status == TextToSpeech.SUCCESS;
							if (success)
							{
								// Set the default language if supported
								Locale[] preferedLangs = {
									Locale.getDefault(), 
									Locale.UK, 
									Locale.US 
								};
								
								// Becomes true at the first locale not reported missing or
								// unsupported: if the default fails and UK is accepted, the loop
								// stops at UK.
								success = false;
								for (int i = 0; i < preferedLangs.length; i++)
								{
									int langResult = mTextToSpeech.setLanguage(preferedLangs[i]);
									if ((langResult == TextToSpeech.LANG_MISSING_DATA) || (langResult == TextToSpeech.LANG_NOT_SUPPORTED))
									{
										VelroraDebug.log(Log.ERROR, "Failed to set text-to-speech language to " + preferedLangs[i].getDisplayName() + " (unsupported or missing TTS data)" + (i == 0 ? "" : " (fallback)") + " (result=" + langResult + ")");
									}
									else
									{
										success = true;
										break;
									}
								}
							}

							if (!success)
							{
								VelroraDebug.log(Log.ERROR, "Text-to-speech functionality failed to initialize, see potential errors above");

								// Disable text-to-speech
								mQueue.clear();
								// Leaves the engine null, so a later speak builds a new one and
								// tries again.
								if (mTextToSpeech != null)
								{
									mTextToSpeech.shutdown();
									mTextToSpeech = null;
								}

								return;
							}

							mTextToSpeechInitialized = true;
							// The engine is now set and flagged ready, so this call takes the
							// else-if branch and speaks the queue.
							performTextToSpeech();
						}
					}
				});
			}
			else if (mTextToSpeechInitialized)
			{
				// Speak and empty the queue
				for (String text : mQueue)
					mTextToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
				mQueue.clear();
			}
		}
		catch (Exception e)
		{
			// Exceptions are only logged; queued text stays for the next attempt.
			VelroraDebug.log(Log.ERROR, e.getMessage());
		}
	}
	
	public void shutdown()
	{
		if (mTextToSpeech != null)
		{
			mTextToSpeech.shutdown();
			mTextToSpeech = null;
		}
		// The queue is kept, so texts still pending are spoken once a later speak re-creates the
		// engine.
		mTextToSpeechInitialized = false;
	}

	public void speak(String text)
	{
		mQueue.add(text);
		performTextToSpeech();
	}
};
