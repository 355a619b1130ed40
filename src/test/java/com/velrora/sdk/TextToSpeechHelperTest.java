/*
 * Checks TextToSpeechHelper against Robolectric's shadow engine. Text given before the engine
 * reports its start is held, then spoken in order. A failed start shuts that engine down and drops
 * the held text. Speaking after a shutdown or a failure starts a new engine.
 */
package com.velrora.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class TextToSpeechHelperTest
{
	/**
	 * Kept so restoreLocale can undo the JVM-wide default locale that the first test changes,
	 * which would otherwise carry into later tests.
	 */
	private final Locale defaultLocale = Locale.getDefault();
	private final TextToSpeechHelper helper = new TextToSpeechHelper(RuntimeEnvironment.getApplication());

	@After
	public void restoreLocale()
	{
		Locale.setDefault(defaultLocale);
	}

	@Test
	public void textWaitsForTheEngineAndIsSpokenInTheFirstAcceptedLanguage()
	{
		Locale.setDefault(Locale.GERMANY);
		// Germany is the default but only the UK is made available, so the engine must end up set
		// to the UK.
		ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
		helper.speak("Hello");
		helper.speak("World");
		TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// Nothing may be spoken while onInit has not yet been called.
		assertNull(shadowOf(engine).getLastSpokenText());
		shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(Arrays.asList("Hello", "World"), shadowOf(engine).getSpokenTextList());
		assertEquals(Locale.UK, shadowOf(engine).getCurrentLanguage());

		helper.shutdown();
		assertTrue(shadowOf(engine).isShutdown());
		helper.speak("Again");
		assertNotSame(engine, ShadowTextToSpeech.getLastTextToSpeechInstance());
	}

	@Test
	public void aFailedStartDropsTheQueue()
	{
		ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
		helper.speak("Lost");
		TextToSpeech failed = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(failed).getOnInitListener().onInit(TextToSpeech.ERROR);
		assertTrue(shadowOf(failed).isShutdown());

		helper.speak("Next");
		TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		// Only the text given after the failure is spoken; "Lost" is not replayed on the new
		// engine.
		assertEquals(Arrays.asList("Next"), shadowOf(engine).getSpokenTextList());
	}
}
