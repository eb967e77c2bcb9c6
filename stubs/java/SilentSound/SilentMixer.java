// Stand-in for a sound card, for machines that have none: a mixer whose only
// line is a SilentClip, of any PCM format and as many as asked for.
package SilentSound;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;

public class SilentMixer implements Mixer {

	public static final Mixer.Info INFO = new Mixer.Info(
			"Silent mixer", "SilentSound", "plays nothing, keeps time", "1.0") {};

	// any PCM format: every field left unspecified
	private static final int ANY = AudioSystem.NOT_SPECIFIED;
	public static final DataLine.Info CLIP_INFO = new DataLine.Info(
			Clip.class,
			new AudioFormat[] {
					new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, ANY, ANY, ANY, ANY, ANY, false),
					new AudioFormat(AudioFormat.Encoding.PCM_UNSIGNED, ANY, ANY, ANY, ANY, ANY, false)
			},
			ANY,
			ANY
	);

	private boolean open;

	public Mixer.Info getMixerInfo() { return INFO; }

	public Line.Info[] getSourceLineInfo() { return new Line.Info[] { CLIP_INFO }; }

	public Line.Info[] getTargetLineInfo() { return new Line.Info[0]; }

	public Line.Info[] getSourceLineInfo(Line.Info info) {
		return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0];
	}

	public Line.Info[] getTargetLineInfo(Line.Info info) { return new Line.Info[0]; }

	// a Clip, or any of its supertypes (DataLine, Line), in any format
	public boolean isLineSupported(Line.Info info) {
		return info != null && info.getLineClass().isAssignableFrom(Clip.class);
	}

	public Line getLine(Line.Info info) {
		if (!isLineSupported(info)) {
			throw new IllegalArgumentException("only clips: " + info);
		}
		return new SilentClip();
	}

	public int getMaxLines(Line.Info info) { return isLineSupported(info) ? ANY : 0; }

	/**
	 * Clips handed out by getLine are not tracked, so this list stays empty, unlike a Java Sound
	 * mixer, which lists its open source lines.
	 */
	public Line[] getSourceLines() { return new Line[0]; }

	public Line[] getTargetLines() { return new Line[0]; }

	public void synchronize(Line[] lines, boolean maintainSync) {
		throw new IllegalArgumentException("no synchronization");
	}

	public void unsynchronize(Line[] lines) {}

	public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) { return false; }

	// the mixer as a line
	public Line.Info getLineInfo() { return new Line.Info(Mixer.class); }

	public void open() { open = true; }

	public void close() { open = false; }

	public boolean isOpen() { return open; }

	public Control[] getControls() { return new Control[0]; }

	public boolean isControlSupported(Control.Type type) { return false; }

	public Control getControl(Control.Type type) {
		throw new IllegalArgumentException("no controls");
	}

	/**
	 * Listeners are dropped, so no OPEN or CLOSE events are sent, unlike Java Sound lines.
	 */
	public void addLineListener(LineListener listener) {}

	public void removeLineListener(LineListener listener) {}

}
