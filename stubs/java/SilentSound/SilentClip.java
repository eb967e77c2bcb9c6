// Stand-in for a sound card, for machines that have none: a clip that plays
// nothing but keeps time. open() reads the whole stream to learn its length;
// the position runs with the clock from start() to the end, stop() freezes it.
package SilentSound;

import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;

public class SilentClip implements Clip {

	private AudioFormat format;
	private int frameSize = 1;
	private boolean open;

	private long frames;
	private long lengthUs;

	// position when last started or stopped, and when it was started
	private long offsetUs;
	private long startNanos;
	private boolean running;

	public void open(AudioInputStream stream) throws IOException {
		format = stream.getFormat();
		frameSize = Math.max(1, format.getFrameSize());
		// read it all, as a real clip would
		long bytes = 0;
		byte[] buf = new byte[frameSize * 4096];
		int n;
		while ((n = stream.read(buf)) > 0) {
			bytes += n;
		}
		long known = stream.getFrameLength();
		setLength(known != AudioSystem.NOT_SPECIFIED ? known : bytes / frameSize);
	}

	/**
	 * The data and offset are ignored, and only bufferSize sets the length, whereas a Java Sound
	 * clip loads those bytes.
	 */
	public void open(AudioFormat format, byte[] data, int offset, int bufferSize) {
		this.format = format;
		frameSize = Math.max(1, format.getFrameSize());
		setLength(bufferSize / frameSize);
	}

	public void open() {
		setLength(0);
	}

	private void setLength(long frames) {
		this.frames = frames;
		lengthUs = toMicros(frames);
		offsetUs = 0;
		running = false;
		open = true;
	}

	private long toMicros(long frames) {
		float rate = format == null ? 0 : format.getFrameRate();
		return rate > 0 ? (long) (frames * 1000000.0 / rate) : 0;
	}

	private long toFrames(long micros) {
		float rate = format == null ? 0 : format.getFrameRate();
		return rate > 0 ? (long) (micros * rate / 1000000.0) : 0;
	}

	public void close() {
		running = false;
		open = false;
	}

	public boolean isOpen() { return open; }

	// the clock
	public void start() {
		if (open && !running) {
			startNanos = System.nanoTime();
			running = true;
		}
	}

	public void stop() {
		offsetUs = getMicrosecondPosition();
		running = false;
	}

	public long getMicrosecondPosition() {
		if (!running) {
			return offsetUs;
		}
		long now = offsetUs + (System.nanoTime() - startNanos) / 1000;
		return Math.min(now, lengthUs);
	}

	public void setMicrosecondPosition(long micros) {
		offsetUs = Math.max(0, Math.min(micros, lengthUs));
		startNanos = System.nanoTime();
	}

	public void setFramePosition(int frame) {
		setMicrosecondPosition(toMicros(frame));
	}

	public boolean isRunning() {
		return running && getMicrosecondPosition() < lengthUs;
	}

	public boolean isActive() { return isRunning(); }

	public long getMicrosecondLength() { return lengthUs; }

	public int getFrameLength() { return (int) Math.min(frames, Integer.MAX_VALUE); }

	public long getLongFramePosition() { return toFrames(getMicrosecondPosition()); }

	public int getFramePosition() { return (int) getLongFramePosition(); }

	// the rest does nothing
	public void loop(int count) { start(); }

	/**
	 * Loop points are ignored, and loop just starts a single pass, whereas a Java Sound clip
	 * repeats the part between them count times.
	 */
	public void setLoopPoints(int start, int end) {}

	public void drain() {}

	public void flush() {}

	public AudioFormat getFormat() { return format; }

	public int getBufferSize() { return (int) Math.min(frames * frameSize, Integer.MAX_VALUE); }

	public int available() { return 0; }

	public float getLevel() { return AudioSystem.NOT_SPECIFIED; }

	public Line.Info getLineInfo() { return SilentMixer.CLIP_INFO; }

	public Control[] getControls() { return new Control[0]; }

	public boolean isControlSupported(Control.Type type) { return false; }

	public Control getControl(Control.Type type) {
		throw new IllegalArgumentException("no controls");
	}

	/**
	 * Listeners are dropped, so none receives the STOP event that a Java Sound clip sends when it
	 * reaches its end.
	 */
	public void addLineListener(LineListener listener) {}

	public void removeLineListener(LineListener listener) {}

}
