package com.SolmeFen;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the game under Robolectric and plays the actions read from standard input, one
 * a line (tap X Y, drag X1 Y1 X2 Y2 ..., wait S, back, leave, return), printing what the screen
 * shows after each, then a line "--".
 */
public class Start {
	public static void main(final String[] pArguments) {
		// Run as a JUnit test so the Robolectric runner sets up Android. A failure prints its
		// trace and exits with 1.
		final Result result = new JUnitCore().run(Session.class);
		for (final Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Session {
		@Test
		public void play() throws Exception {
			final Host host = new Host();
			// The screen as first drawn, after the first frame.
			host.waitSeconds(0.02f);
			System.out.print(host.screen() + "--\n");
			final BufferedReader input = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
			String line;
			// Ends when the activity finishes (QUIT, or back on the title) or the input runs out.
			while (!host.activity.isFinishing() && (line = input.readLine()) != null) {
				// A blank line splits to one empty word and no numbers, and is skipped below.
				final String[] words = line.trim().split("\\s+");
				final float[] numbers = new float[words.length - 1];
				for (int i = 1; i < words.length; i++) {
					// A word that is not a number, or too few numbers for the action, throws and
					// fails the run.
					numbers[i - 1] = Float.parseFloat(words[i]);
				}
				switch (words[0]) {
				case "tap":
					host.tap(numbers[0], numbers[1]);
					break;
				case "drag":
					host.drag(numbers);
					break;
				case "wait":
					host.waitSeconds(numbers[0]);
					break;
				case "back":
					host.back();
					break;
				case "leave":
					host.leave();
					break;
				case "return":
					host.comeBack();
					break;
				case "":
					continue;
				default:
					System.out.println("unknown action: " + line);
					// An unknown action prints no screen and no "--".
					continue;
				}
				System.out.print(host.screen() + "--\n");
			}
			host.close();
		}
	}
}
