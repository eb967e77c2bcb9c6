package Audio;

import java.io.BufferedInputStream;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Wraps one Clip. Every method does nothing when loading failed, so callers never need to check
 * whether sound is available.
 */
public class AudioPlayer {

	// null when the sound could not be loaded: then nothing plays
	private Clip clip;

	// a machine without a sound card is reported once, not per sound
	private static boolean warned;

	public AudioPlayer(String resource) {

		try (InputStream in = getClass().getResourceAsStream(resource)) {

			if (in == null) {
				System.err.println("AudioPlayer: no resource " + resource);
				return;
			}

			// decode the mp3 into 16-bit PCM
			AudioInputStream ais = AudioSystem.getAudioInputStream(new BufferedInputStream(in));
			AudioFormat base = ais.getFormat();
			AudioFormat decodeFormat = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED,
					base.getSampleRate(), 16, base.getChannels(),
					base.getChannels() * 2, base.getSampleRate(), false);
			AudioInputStream dais = AudioSystem.getAudioInputStream(decodeFormat, ais);

			Clip c = AudioSystem.getClip();
			c.open(dais);
			clip = c;
			// The clip has taken in the decoded data on open, so the stream is no longer needed.
			dais.close();

		} catch (Exception e) {
			// no sound card or no decodable sound: stay silent
			if (!warned) {
				warned = true;
				System.err.println("AudioPlayer: no sound (" + e + ")");
			}
		}

	}

	public void play() {
		if (clip == null || !clip.isOpen()) {
			return;
		}
		// Stopping first lets a sound that is still playing restart from the beginning.
		stop();
		clip.setFramePosition(0);
		clip.start();
	}

	public void stop() {
		if (clip != null && clip.isRunning()) {
			clip.stop();
		}
	}

	public void close() {
		if (clip == null) {
			return;
		}
		stop();
		clip.close();
	}

	// microseconds
	public long getPosition() {
		return clip == null ? 0 : clip.getMicrosecondPosition();
	}

	// microseconds
	public long getLength() {
		return clip == null ? 0 : clip.getMicrosecondLength();
	}

}
